/*
 * Callbacks a tab receives as paging moves. Enter and leave carry the offset and whether the user
 * caused it.
 */
package app.tabs

interface TabSelectionListener {
    /**
     * 刚进入时
     */
    fun onEnter(position: Int, lastPosition: Int, offset: Float, fromUser: Boolean)

    /**
     * 完全离开时
     */
    fun onLeave(position: Int, lastPosition: Int, offset: Float, fromUser: Boolean)

    /**
     * 滑动完成处于相对位置为Center时
     */
    fun onSelected(position: Int, lastPosition: Int)

    /**
     * 滑动完成处于相对位置不再为Center时
     */
    fun onUnselected(position: Int, lastPosition: Int)
}
