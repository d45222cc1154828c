/*
 * Declares the four TabPositionListener callbacks again as abstract members, so each implementer
 * must give bodies for enter, leave, select and unselect.
 */
package wheel

import evdador.TabPositionListener

interface ItemStateListener : TabPositionListener {
    override fun onEnter(curPosition: Int, nextPosition: Int, indicatorOffset: Float, isUser: Boolean)

    override fun onLeave(curPosition: Int, nextPosition: Int, indicatorOffset: Float, isUser: Boolean)

    override fun onUnselected(curPosition: Int, nextPosition: Int)

    override fun onSelected(curPosition: Int, nextPosition: Int)
}
