/*
 * Callback interface that reports a selected item's position as an Int.
 */
package app.wheel

interface ItemSelectedListener {
    fun onItemSelected(position: Int)
}
