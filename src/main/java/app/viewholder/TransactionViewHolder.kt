/*
 * Caches the views of one transaction row from item_transaction_list for an adapter to fill:
 * container, type icon and name, date, amount, and status text and icon. Every lookup is asserted
 * with !!, so a missing id fails at construction.
 */
package app.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.recycler.BaseViewHolder

class TransactionViewHolder(parent:ViewGroup) : BaseViewHolder(R.layout.item_transaction_list,parent){
    val  itemContainer: ConstraintLayout = itemView.findViewById(R.id.item_container)!!
    val  ivType: ImageView = itemView.findViewById(R.id.iv_transaction_type)!!
    val tvTypeName: TextView = itemView.findViewById(R.id.tv_transaction_type_name)!!
    val tvDate: TextView = itemView.findViewById(R.id.tv_transaction_date)!!
    val tvAssetAmount: TextView = itemView.findViewById(R.id.tv_transaction_asset_amount)!!
    val tvStatus: TextView = itemView.findViewById(R.id.tv_transaction_status)!!
    val ivStatus: ImageView = itemView.findViewById(R.id.iv_transaction_status)!!
}
