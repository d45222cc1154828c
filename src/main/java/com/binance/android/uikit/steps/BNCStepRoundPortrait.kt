/*
 * Builds a vertical column of step rows from a list of ContentItem, inflating one layout per row
 * and styling it by its position relative to the current step. renderView checks the step number
 * against the list size, then addItem rebuilds every child from scratch, so repeated calls replace
 * the rows rather than append. Connector lines above and below each indicator are hidden at the
 * ends of the list. The indicator shows a checkmark for completed steps, a highlighted number for
 * the current one and a grey number for later ones, with dp sizes multiplied by the display
 * density.
 */
package com.binance.android.uikit.steps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.binance.binance.uikit.R

class BNCStepRoundPortrait constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Shadows View.getContext(); it is assigned in init and read only for the colour lookups,
     * which ?.let skips while it is null.
     */
    private var context: Context? = null
    /**
     * Dp sizes for the indicator text view: 11x8 when it shows the checkmark, 22x22 when it shows
     * a number. At density 2.0, 22 dp becomes 44 px.
     */
    private val checkMarkWidth = 11
    private val checkMarkHeight = 8
    private val numberWidth = 22
    private val numberHeight = 22
    private val density = resources.displayMetrics.density

    init {
        orientation = VERTICAL
        // EDGE_PADDING is 15 dp, so at density 3.0 this gives 45 px on the left and right and no
        // vertical padding.
        val padding = (EDGE_PADDING * density).toInt()
        setPadding(padding, 0, padding, 0)

        this.context = context
    }

    data class ContentItem(var tips: String, var description: String)

    private fun addItem(itemDataList: List<ContentItem>, currentIndex: Int) {
        if (childCount > 0) {
            // Every call starts from an empty column, and freshly inflated rows carry no text or
            // sizes from an earlier step.
            removeAllViews()
        }

        /**
         * Rows are inflated with a null parent, so the item root's own layout_* attributes are
         * ignored and addView gives it the default LinearLayout params.
         */
        itemDataList.forEachIndexed { index, item ->
            val itemView: View =
                LayoutInflater.from(getContext()).inflate(
                    R.layout.uikit_steps_round_portrait_item,
                    null
                )

            // The !! asserts that each id exists in the item layout; a missing view throws
            // NullPointerException while rendering.
            val viewLineTop = itemView.findViewById<View>(R.id.v_step_indicate_line_top)!!
            val viewLineBottom = itemView.findViewById<View>(R.id.v_step_indicate_line_bottom)!!
            val bgTv = itemView.findViewById<TextView>(R.id.tv_step_indicate_bg)!!
            val numTv = itemView.findViewById<TextView>(R.id.tv_step_indicate_num)!!
            val tipTv = itemView.findViewById<TextView>(R.id.tv_step_indicate_tip)!!
            val desTv = itemView.findViewById<TextView>(R.id.tv_step_indicate_des)!!

            tipTv.text = item.tips
            desTv.text = item.description

            "Visible Or Invisible".also {
                // A single row has no neighbours, so both lines go. With 3 items, index 0 shows
                // only the bottom line, index 1 shows both and index 2 shows only the top.
                if (itemDataList.size === 1) {
                    viewLineTop.visibility = View.GONE
                    viewLineBottom.visibility = View.GONE
                } else {
                    if (index === 0) {
                        viewLineTop.visibility = View.GONE
                        viewLineBottom.visibility = View.VISIBLE
                    } else if (index === itemDataList.size - 1) {
                        viewLineTop.visibility = View.VISIBLE
                        viewLineBottom.visibility = View.GONE
                    } else {
                        viewLineTop.visibility = View.VISIBLE
                        viewLineBottom.visibility = View.VISIBLE
                    }
                }
            }

            "Style".also {
                // currentIndex is 1-based and index is 0-based. With stepNumber 2, index 1 is
                // current, index 0 is done and indices 2 and up are pending.
                if (currentIndex - 1 == index) {
                    bgTv.setBackgroundResource(R.drawable.uikit_step_round_enable_bg)
                    numTv.text = "${index + 1}"
                    context?.let {
                        numTv.setTextColor(ContextCompat.getColor(it, R.color.Color_TextOnYellow))
                    }
                    "num layout".also {
                        val params = numTv.layoutParams
                        params.width = (numberWidth * density).toInt()
                        params.height = (numberHeight * density).toInt()
                        numTv.layoutParams = params
                    }
                } else if (currentIndex - 1 > index) {
                    bgTv.setBackgroundResource(R.drawable.uikit_step_round_enable_bg)
                    // A done step shows the checkmark as the text view's background with no text,
                    // shrunk to 11x8 dp instead of the 22 dp used for numbers.
                    numTv.setBackgroundResource(R.drawable.uikit_step_portrait_check_mark)

                    "checkmark layout".also {
                        val params = numTv.layoutParams
                        params.width = (checkMarkWidth * density).toInt()
                        params.height = (checkMarkHeight * density).toInt()
                        numTv.layoutParams = params
                    }
                } else {
                    bgTv.setBackgroundResource(R.drawable.uikit_step_round_disable_bg)
                    numTv.text = "${index + 1}"

                    context?.let {
                        numTv.setTextColor(ContextCompat.getColor(it, R.color.Color_SecondaryText))
                    }
                    val params = numTv.layoutParams
                    params.width = (numberWidth * density).toInt()
                    params.height = (numberHeight * density).toInt()
                    numTv.layoutParams = params
                }

            }

            addView(itemView)
        }

    }

    /**
     * @param itemDataList to contain all of required single item (e.g. item title, item description)
     * @param stepNumber to define current step, its first step is 1
     */
    fun renderView(itemDataList: List<ContentItem>, stepNumber: Int): Boolean {

        // stepNumber may equal the size, which makes the last row current; a larger value returns
        // false and leaves existing rows untouched. Zero or a negative number passes the check and
        // marks every row pending, because currentIndex - 1 is then below every index.
        return if (itemDataList.size >= stepNumber) {
            //check index exist
            addItem(itemDataList, stepNumber)
            true
        } else {
            false
        }
    }


    companion object {
        private const val EDGE_PADDING = 15
    }
}
