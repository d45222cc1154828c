package app.event

/** Posted when removing the authenticator is refused, for listeners outside the security screen. */
class TotpUnbindFailedEvent : BaseEvent()
