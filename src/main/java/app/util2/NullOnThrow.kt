package app.util2

/*
 * Runs func and returns its result, or null
 * if it throws an Exception.
 * */
fun <T> nullOnThrow(func: () -> T?): T? = try {
    // A null returned by func cannot be told apart from a caught exception.
    func()
} catch (e: Exception) {
    null
}
