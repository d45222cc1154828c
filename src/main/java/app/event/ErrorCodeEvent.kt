/*
 * BaseEvent whose mutable errorCode starts empty until a sender assigns it.
 */
package app.event

class ErrorCodeEvent : BaseEvent() {
    var errorCode: String = ""
}
