/*
 * Shows an alert that has several headers as a list, with one RecyclerView row per DialogModel.
 * onCreateViewHolder inflates the row layout, and the holder caches its two TextViews.
 * onBindViewHolder then copies the model's title and dialogText into those views and sets the
 * title's top margin from the row position.
 */
package app.alert

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.binance.binance.uikit.R
import utils.DensityUtils

class MultiHeaderAlertAdapter(
    private val multiHeaderAlertDataList: List<DialogModel>,
    private val context: Context
) :
    RecyclerView.Adapter<MultiHeaderAlertAdapter.AlertItemViewHolder>() {

    override fun getItemCount() = multiHeaderAlertDataList.size


    override fun onBindViewHolder(holder: AlertItemViewHolder, position: Int) {
        val textTitle = holder.titleTv
        val textTxt = holder.txtTv

        val titleParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The first row gets no top gap and each later row gets 24dp, which spaces the sections
        // apart. New params are built on every bind, so a recycled row never keeps the margin from
        // its old position.
        if (position == 0) { //第一项
            titleParam.setMargins(0, DensityUtils.dp2px(context, 0f), 0, 0)
        } else {
            titleParam.setMargins(0, DensityUtils.dp2px(context, 24f), 0, 0)
        }
        textTitle.layoutParams = titleParam

        textTitle.text = multiHeaderAlertDataList[position].title
        textTxt.text = multiHeaderAlertDataList[position].dialogText
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.uikit_multi_header_alert_rvitem, parent, false)
        return AlertItemViewHolder(view)

    }

    class AlertItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The findViewById result is cast straight to TextView, so a layout without this id throws
         * when the holder is built.
         */
        val titleTv = itemView.findViewById<View>(R.id.uikit_alert_dialog_title_item_tv) as TextView
        val txtTv = itemView.findViewById<View>(R.id.uikit_alert_dialog_item_txt) as TextView
    }

}
