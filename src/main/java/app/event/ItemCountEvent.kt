/*
 * BaseEvent with a mutable count that starts at zero.
 */
package app.event

class ItemCountEvent : BaseEvent() {
    var count: Int = 0
}
