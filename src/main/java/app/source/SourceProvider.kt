/*
 * Implemented by anything that can report the source location it came from.
 */
package app.source

interface SourceProvider {

    val source : SourceLocation
}
