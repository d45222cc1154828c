package app.event

/**
 * Common type of the app's EventBus events, so one subscriber can take them all and tell them
 * apart with is-checks.
 */
open class BaseEvent
