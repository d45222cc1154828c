/*
 * A single tab cell that shows a title with a divider under it. Selecting the cell turns the text
 * white and shows the divider; deselecting it turns the text gray and hides the divider. init
 * inflates the layout and builds the binding, and the other methods go through that binding.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.DividerTextBinding
import com.binance.custody.launcher.R

class FinanceMarketDetailTabWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: DividerTextBinding? = null

    /**
     * The binding is null until init finishes, so an earlier call only updates the view's own
     * selected state.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding?.apply {
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.app_main_text_white else R.color.app_main_text_gray
                )
            )
            dividerView.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    init {
        // Attaches the inflated layout to this view, so the child lookups below search under this.
        inflate(context, R.layout.app_list_price_indicator_item_layout, this)
        // A missing child throws with its resource name, so construction fails instead of leaving
        // the binding null.
        val textView = ViewBindings.findChildViewById<TextView>(this, R.id.text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.text_view)
            )
        val dividerView = ViewBindings.findChildViewById<View>(this, R.id.divider_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.divider_view)
            )
        // The colours are only applied by setSelected, so the layout defaults show until the owner
        // sets isSelected.
        binding = DividerTextBinding(this, textView, dividerView)
    }

    fun setWidgetTitle(title: String) {
        // Does nothing while the binding is null.
        binding?.textView?.text = title
    }
}
