package event

import app.event.BaseEvent

/**
 * Posted by a screen once its guarded action has gone through with the entered codes, so the
 * open 2FA dialog closes.
 */
class DismissEvent : BaseEvent()
