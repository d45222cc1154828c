/*
 * BaseEvent carrying a URI as a nullable, unparsed string.
 */
package app.event

class UriEvent(val uri: String?) : BaseEvent()
