package app.event

/**
 * Posted after the language changes, so open screens rebuild themselves with the new resources.
 */
class RecreateEvent : BaseEvent()
