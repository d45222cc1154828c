/*
 * Holds a status color, title, optional step contents and last-flag; Builder collects them as
 * mutable fields before build.
 */
package com.veldetix.launcher.model

import app.adapter2.StatusColor

data class ProcessItem(
    val processType: StatusColor,
    val title: String,
    val itemList: MutableList<ProcessStepContentItem>?,
    val isLast:Boolean
) {

    class Builder {
        var processType: StatusColor = StatusColor.GRAY
        var title: String? = null
        var itemList: MutableList<ProcessStepContentItem>? = null
        var isLast:Boolean = false

        /**
         * A title left null becomes an empty string, while itemList may stay null.
         */
        fun build(): ProcessItem{
            return ProcessItem(
                processType, title?:"",itemList,isLast);
        }
    }
}
