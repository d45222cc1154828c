/*
 * Contract between a tab layout and its indicator: tab bounds arrive as PositionData, and page
 * movement arrives through the inherited pager callbacks.
 */
package layout

import evdador.PageChangeCallback
import indicator.PositionData

/**
 * An indicator drawn under (or over) the tabs of a tab layout. The layout passes it the tab
 * bounds after each layout pass and forwards every pager callback to it.
 */
interface TabIndicator : PageChangeCallback {
    fun onPositionDataProvide(dataList: List<PositionData>)
}
