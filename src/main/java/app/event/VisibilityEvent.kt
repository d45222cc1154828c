/*
 * BaseEvent holding one immutable isVisible flag, set at construction.
 */
package app.event

class VisibilityEvent(val isVisible: Boolean) : BaseEvent()
