/*
 * Each constant's value is its own name, so value and name() always match for these six states.
 */
package app.bean

/**
 * Order states as the order endpoints and the listen-key execution reports spell them; FAIL is
 * the custody server's state for an order the exchange refused.
 */
enum class OrderStatus(val value: String) {
    NEW("NEW"),
    PARTIALLY_FILLED("PARTIALLY_FILLED"),
    FILLED("FILLED"),
    CANCELED("CANCELED"),
    EXPIRED("EXPIRED"),
    FAIL("FAIL"),
}
