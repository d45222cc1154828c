/*
 * Request and reset markers, a success carrying limit and available strings, and a failure
 * exposing its cause as e.
 */
package app.approval.state

sealed class MirrorInfoAction {

    object Request : MirrorInfoAction()

    data class MirrorInfoSuccess(val limit: String, val available: String) : MirrorInfoAction()

    sealed class MirrorFailure(val e: Throwable) : MirrorInfoAction() {

        data class MirrorInfoError(val throwable: Throwable) : MirrorFailure(throwable)
    }

    object Reset : MirrorInfoAction()
}
