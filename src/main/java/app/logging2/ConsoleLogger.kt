/*
 * Implements Logger with an empty log body, so every message passed in produces no output.
 */
package app.logging2

class ConsoleLogger : Logger {
    override fun log(msg: String) {
    }
}
