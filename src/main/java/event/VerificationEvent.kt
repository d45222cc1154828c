/*
 * Success is one shared object, while each Error carries the failure it reports.
 */
package event

/**
 * Outcome of asking the server to mail a 2FA code.
 */
sealed class VerificationEvent {
    object Success : VerificationEvent()

    class Error(val error: Throwable) : VerificationEvent()
}
