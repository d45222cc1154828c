/*
 * Declares a one-method contract for logging a text message; ConsoleLogger is its implementation.
 */
package app.logging2

interface Logger {
    fun log(msg: String)
}
