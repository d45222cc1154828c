/*
 * Names three horizontal alignment choices for text.
 */
package app.alert

enum class TextAlignment {
    START,
    END,
    CENTER
}
