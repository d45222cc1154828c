/*
 * Lists the dialog sizes a caller can ask for, including NONE.
 */
package app.alert

enum class DialogSize {
    SMALL, MEDIUM, NONE
}
