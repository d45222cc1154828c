/*
 * Tab callbacks for selection changes and for entering or leaving, each carrying both a tab index
 * and an adapter position.
 */
package evdador

interface TabPositionListener {
    fun onSelected(index: Int, adapterPosition: Int)

    fun onUnselected(index: Int, adapterPosition: Int)
    
    fun onEnter(index: Int, adapterPosition: Int, fromPositiveOffset: Float, selectedVisually: Boolean)

    fun onLeave(index: Int, adapterPosition: Int, fromPositiveOffset: Float, selectedVisually: Boolean)
}
