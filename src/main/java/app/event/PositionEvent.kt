/*
 * BaseEvent with mutable position and subPosition, both starting at zero.
 */
package app.event

class PositionEvent : BaseEvent() {
    var position: Int =0
    var subPosition: Int =0
}
