package app.config2

import app.event.BaseEvent

/**
 * Posted when network detection ends, so screens reload against the chosen node.
 */
class DefaultConfig : BaseEvent()
