package event

import app.event.BaseEvent

/**
 * Tells an open 2FA dialog to enable its submit button again, whatever has been typed.
 */
class EnableSubmitEvent : BaseEvent()
