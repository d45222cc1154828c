/*
 * Callback that receives the clicked view and the item bound to it.
 */
package app.paging.adapter

import android.view.View

interface OnItemClickListener<T> {

    fun onItemClick(
        view: View,
        item: T
    )

}
