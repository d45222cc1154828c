/*
 * A single-method sink for log messages that components can depend on.
 */
package logging

interface Logger{
    fun log(msg:String)
}
