/*
 * Index-based source from which a wheel picker reads its items by position.
 */
package picker

/**
 * Supplies the items of a wheel picker; each item is shown by its toString().
 */
interface PickerAdapter<T> {
    fun getItemsCount(): Int

    fun getItem(index: Int): T
}
