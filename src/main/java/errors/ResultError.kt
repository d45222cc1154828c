package errors

/**
 * Errors a Failure can carry.
 */
sealed class ResultError {

    /** Holds the exception a piece of work threw. */
    class ErrorHolder<T : Throwable>(val throwable: T) : ResultError()
}
