package event

import app.event.BaseEvent

/**
 * Posted to ask the spot screen to open its trading-wallet picker.
 */
class SelectWalletEvent : BaseEvent()
