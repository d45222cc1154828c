/*
 * Lists the two horizontal sides a popup arrow can point toward.
 */
package ui.popup

enum class ArrowDirection {
    RightArrow, LeftArrow
}
