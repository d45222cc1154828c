/*
 * A sealed root, so popup entries form a closed set of variants.
 */
package ui.popup

sealed class PopupEntity
