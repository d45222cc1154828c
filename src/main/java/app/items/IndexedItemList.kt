/*
 * Declares read access to items by position, plus reverse lookup.
 */
package app.items

interface IndexedItemList<T> {

    val itemsCount: Int

    fun getItem(index: Int): T

    fun indexOf(item: T): Int

}
