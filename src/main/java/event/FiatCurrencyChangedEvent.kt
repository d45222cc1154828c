package event

import app.event.BaseEvent

/** Posted after the display fiat currency is saved, for screens that show amounts in it. */
class FiatCurrencyChangedEvent : BaseEvent()
