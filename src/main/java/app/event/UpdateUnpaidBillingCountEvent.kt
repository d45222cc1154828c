/*
 * Data-class BaseEvent, so two instances with equal count compare equal.
 */
package app.event

data class UpdateUnpaidBillingCountEvent(val count: Int
) : BaseEvent()
