package app.config2

import app.event.BaseEvent

/**
 * Carries an optional string payload.
 */
class DefaultConfig : BaseEvent<String?>()
