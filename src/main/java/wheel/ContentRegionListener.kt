/*
 * Extends ItemStateListener with four Int content bounds that implementers must supply. It
 * declares the same four callbacks again without bodies, so every implementer writes all of them.
 */
package wheel

interface ContentRegionListener : ItemStateListener {
    val contentLeft:Int
    val contentTop:Int
    val contentRight:Int
    val contentBottom:Int

    override fun onEnter(curPosition: Int, nextPosition: Int, indicatorOffset: Float, isUser: Boolean)

    override fun onLeave(curPosition: Int, nextPosition: Int, indicatorOffset: Float, isUser: Boolean)

    override fun onUnselected(curPosition: Int, nextPosition: Int)

    override fun onSelected(curPosition: Int, nextPosition: Int)
}
