package result

/**
 * A piece of work that ended with error instead of a value.
 */
class Failure<E>(val error: E)
