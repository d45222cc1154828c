/*
 * Immutable row model for one approval process step, assembled through the mutable Builder.
 */
package approval.process

import app.adapter2.StatusColor
import app.approval2.ListItem

data class ApprovalProcessItem(
    val processType: StatusColor,
    val title: String,
    val itemList: List<ListItem>,
    val isLast: Boolean,
) {

    /**  ApprovalProcessItem 用的Builder class */
    class Builder {
        var title: String? = null
        var isLast: Boolean = false
        var processType: StatusColor = StatusColor.GRAY
        var itemList: List<ListItem> = emptyList()

        fun build(): ApprovalProcessItem {
            // A null title becomes an empty string, and unset fields default to GRAY, an empty
            // list and not last.
            return ApprovalProcessItem(processType, title ?: "", itemList, isLast)
        }
    }
}
