/*
 * Typed access to the action_button layout. inflate creates the layout unattached, adds it to the
 * parent when asked, and passes it to bind. bind resolves the four child views and returns them,
 * with the root, as fields.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.binance.android.uikit.button.BNCButton
import com.veldetix.base.R

/**
 * View binding for action_button.xml: a row of up to two buttons with a tips line under it.
 */
class ActionButtonBinding private constructor(
    private val rootView: LinearLayout,
    val btnNegative: BNCButton,
    val vSpace: View,
    val btnPositive: BNCButton,
    val tvBottomTips: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActionButtonBinding {
            val root = inflater.inflate(R.layout.action_button, parent, false)
            if (attachToParent) {
                // A null parent makes attachToParent a no-op; the view is still bound and
                // returned.
                parent?.addView(root)
            }
            return bind(root)
        }

        /**
         * Throws naming the first id the view does not hold, as generated bindings do.
         */
        @JvmStatic
        fun bind(rootView: View): ActionButtonBinding {
            // Unlike findChildViewById, findViewById also matches rootView itself. Each elvis
            // throws at the first absent id, so later ids are never looked up.
            val btnNegative = rootView.findViewById<BNCButton>(R.id.btn_negative)
                ?: throw missing(rootView, R.id.btn_negative)
            val vSpace = rootView.findViewById<View>(R.id.v_space)
                ?: throw missing(rootView, R.id.v_space)
            val btnPositive = rootView.findViewById<BNCButton>(R.id.btn_positive)
                ?: throw missing(rootView, R.id.btn_positive)
            val tvBottomTips = rootView.findViewById<TextView>(R.id.tv_bottom_tips)
                ?: throw missing(rootView, R.id.tv_bottom_tips)
            // The cast requires the layout root to be a LinearLayout.
            return ActionButtonBinding(rootView as LinearLayout, btnNegative, vSpace, btnPositive, tvBottomTips)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
