/*
 * A text tab that shows its selected state by recolouring its title and showing or hiding a
 * divider view. init inflates the layout and builds the binding from the title and divider
 * children, throwing if either is missing. Because setSelected is overridden, the look follows the
 * standard selected flag, so a tab strip only needs to set isSelected.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.TextRowBinding

/**
 * 选中时带下划线指示的文字 tab
 */
class ZenveFenTabWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned at the end of init; the setters below skip their work while it is null.
     */
    var binding: TextRowBinding? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.text_row, this)
        val titleText = ViewBindings.findChildViewById<TextView>(this, R.id.title_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.title_text)
            )
        val dividerView = ViewBindings.findChildViewById<View>(this, R.id.divider_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.divider_view)
            )
        binding = TextRowBinding(this, titleText, dividerView)
    }

    fun setWidgetTitle(title: String) {
        // Does nothing while the binding is unset.
        binding?.titleText?.text = title
    }


    override fun setSelected(select: Boolean) {
        super.setSelected(select)
        // super still stores the flag when the binding is unset; only the styling is skipped.
        binding?.let { binding ->
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (select) R.color.Primary else R.color.TextPrimary
                )
            )
            // GONE frees the divider's space in layout, unlike INVISIBLE.
            binding.dividerView.visibility = if (select) VISIBLE else GONE
        }
    }
}
