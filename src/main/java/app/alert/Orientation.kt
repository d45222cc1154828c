/*
 * Picks side-by-side or stacked placement for the two dialog buttons.
 */
package app.alert

enum class Orientation {
    HORIZONTAL,
    VERTICAL
}
