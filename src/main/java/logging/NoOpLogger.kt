/*
 * A Logger whose log call discards every message and has no effect.
 */
package logging

class NoOpLogger:Logger{
    override fun log(msg: String) {
    }

}
