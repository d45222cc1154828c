package app.action

/**
 * @description: a runnable init with action
 */
class ActionRunnable(private val action: () -> Unit) : Runnable {
    /**
     * Runs the wrapped lambda on whatever thread executes this runnable.
     */
    override fun run() {
        action()
    }
}
