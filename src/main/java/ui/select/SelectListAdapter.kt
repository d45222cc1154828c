/*
 * Feeds a list of strings to a picker, handing back each item by position.
 */
package ui.select

import picker.PickerAdapter

/**
 * 选项列表adapter
 */
class SelectListAdapter(
    var selectList: List<String>,
) :
    PickerAdapter<Any> {
    override fun getItem(position: Int): Any {
        return selectList[position]
    }

    override fun getItemsCount(): Int {
        // The count tracks selectList, so assigning a new list changes it.
        return selectList.size
    }

    fun indexOf(o: Any): Int {
        return -1
    }
}
