/*
 * Callback notified with an integer step when a step is clicked.
 */
package step.listener

interface StepClickListener {
    fun onStepClick(step: Int)
}
