/*
 * Shows a dialog pinned to the bottom of the screen that lists five roles, each with a title and
 * description, and highlights the one passed in. A caller creates it through newInstance with the
 * current role key and sets onRoleSelectCallback before showing it. Tapping a role row reports
 * that role's key through the callback. Picking a role does not close the dialog; only a tap on
 * the title calls dismiss.
 */
package com.veldetix.launcher.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import com.veldetix.launcher.R
import app.ui.binding.FiveItemBinding

class SelectRoleBottomDialog : AppCompatDialogFragment() {

    /**
     * Inflated on first access, which happens in onCreateView, so the same root view is returned
     * there and filled in by onViewCreated.
     */
    private val binding by lazy { FiveItemBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Compared against the five literal keys in onViewCreated; null or any other value leaves
     * every role label in its default color.
     */
    private var role: String? = null

    /**
     * Receives exactly the key of the tapped row: "admin", "approver", "trader", "auditor" or
     * "spender".
     */
    var onRoleSelectCallback: ((String) -> Unit)? = null

    private fun setRoleTextColor(view: TextView) {
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.tv_green))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {

            window?.apply {
                // A fresh LayoutParams replaces the window's whole attribute set, so only gravity,
                // the fullscreen flag and the animation differ from LayoutParams defaults.
                val params = WindowManager.LayoutParams()
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                params.windowAnimations = R.style.Animation_BottomDialogAnim
                attributes = params
                // A transparent window background leaves only the inflated layout's own drawing
                // visible around the content.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root.apply {
            // The 0×0 fallback only supplies an object when the root has no params; both sizes are
            // overwritten, giving full screen width (for example 1080 pixels on a 1080-wide
            // display) and wrap-content height.
            layoutParams = (layoutParams ?: ViewGroup.LayoutParams(0, 0)).also {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.width = resources.displayMetrics.widthPixels
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = getContext()

        // The color is applied before the label text is set below; setText does not reset the text
        // color, so the highlight stays.
        role?.let {
            when (it) {
                "admin" -> {
                    setRoleTextColor(binding.itemAdmin.tvRole)
                }
                "auditor" -> {
                    setRoleTextColor(binding.itemAuditor.tvRole)
                }
                "trader" -> {
                    setRoleTextColor(binding.itemTrader.tvRole)
                }
                "spender" -> {
                    setRoleTextColor(binding.itemSpender.tvRole)

                }
                "approver" -> {
                    setRoleTextColor(binding.itemApproval.tvRole)
                }
            }

        }


        binding.itemAdmin.tvRole.setText(R.string.admin_role)
        binding.itemAdmin.changeText.setText(R.string.admin_role_desc)
        binding.itemAdmin.content.setOnClickListener {
            onRoleSelectCallback?.invoke("admin")
        }

        binding.itemApproval.tvRole.setText(R.string.approval_role)
        binding.itemApproval.changeText.setText(R.string.approval_role_desc)
        binding.itemApproval.content.setOnClickListener {
            onRoleSelectCallback?.invoke("approver")
        }

        binding.itemTrader.tvRole.setText(R.string.trader_role)
        binding.itemTrader.changeText.setText(R.string.trader_role_desc)
        binding.itemTrader.content.setOnClickListener {
            onRoleSelectCallback?.invoke("trader")
        }


        binding.itemAuditor.tvRole.setText(R.string.role_auditor)
        binding.itemAuditor.changeText.setText(R.string.role_auditor_desc)
        binding.itemAuditor.content.setOnClickListener {
            onRoleSelectCallback?.invoke("auditor")
        }


        binding.itemSpender.tvRole.setText(R.string.role_trader_spender)
        binding.itemSpender.changeText.setText(R.string.role_trader_spender_desc)
        binding.itemSpender.content.setOnClickListener {
            onRoleSelectCallback?.invoke("spender")
        }


        // Closing the dialog is left to this title tap and to the dialog's standard cancel
        // behavior; the row listeners above never dismiss.
        binding.title.setOnClickListener {
            dismiss()
        }

    }

    companion object {

        /**
         * The role is assigned straight to the new instance's field, which onViewCreated later
         * reads to pick the highlighted row.
         */
        fun newInstance(role: String?): SelectRoleBottomDialog {
            val dialog = SelectRoleBottomDialog()
            dialog.role = role
            return dialog
        }

    }
}
