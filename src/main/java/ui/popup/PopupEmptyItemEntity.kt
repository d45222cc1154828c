/*
 * A popup entry variant that carries no data at all.
 */
package ui.popup

class PopupEmptyItemEntity : PopupEntity()
