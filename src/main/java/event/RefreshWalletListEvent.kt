package event

import app.event.BaseEvent

/**
 * Posted when the company's wallet list changed on another screen, so the wallet tab fetches it
 * again.
 */
class RefreshWalletListEvent : BaseEvent()
