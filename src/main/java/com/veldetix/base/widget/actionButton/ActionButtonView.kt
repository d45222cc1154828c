/*
 * A FrameLayout that holds a negative button, a positive button, a spacer between them and a
 * bottom tips text, and configures them from a DialogButtons value. setup picks which views show
 * by the variant: NoButtons hides both buttons, SingleButton fills only the positive one, and
 * TwoButton fills both and shows the spacer. Each shown button then takes its text, enabled state,
 * type and click callback from its ActionButtonData. clear runs setup with NoButtons, and the
 * enable getters and setters act straight on the buttons after that.
 */
package com.veldetix.base.widget.actionButton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import bindings.ActionButtonBinding
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import com.binance.android.uikit.button.BNCButton
import dimension.dp

class ActionButtonView : FrameLayout {
    /**
     * Inflated with attach set to true while properties initialize, so the child views exist
     * before either constructor body runs.
     */
    private val binding = ActionButtonBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    companion object {
        private fun handleClick(buttonData: ActionButtonData, view: View) {
            buttonData.callback(view)
        }
    }

    private fun updateButton(button: BNCButton, buttonData: ActionButtonData) {
        button.text = buttonData.text
        button.isEnabled = buttonData.isEnabled
        button.updateType(buttonData.type)
        // Each call replaces the listener, so the most recent buttonData's callback is the one
        // that runs.
        button.setOnClickListener { view -> handleClick(buttonData, view) }
    }

    fun clear() {
        setup(DialogButtons.NoButtons)
    }

    fun isNegativeButtonEnable(): Boolean{
        return binding.btnNegative.isEnabled
    }

    fun isPositiveButtonEnable(): Boolean{
        return binding.btnPositive.isEnabled
    }

    fun setNegativeButtonEnable(value: Boolean){
        binding.btnNegative.isEnabled = value
    }

    fun setPositiveButtonEnable(value: Boolean){
        binding.btnPositive.isEnabled = value
    }

    fun setup(type: DialogButtons) {
        val hasButton = type !is DialogButtons.NoButtons
        if (hasButton) {
            // Padding is only ever set here and never reset, so after clear() the 16dp padding
            // from an earlier setup stays.
            binding.root.setPadding(16.dp, 16.dp, 16.dp, 16.dp)
        }
        binding.vSpace.isVisible = type is DialogButtons.TwoButton
        binding.btnNegative.isVisible = type is DialogButtons.TwoButton
        binding.btnPositive.isVisible = hasButton
        if (hasButton){
            when (type) {
                is DialogButtons.SingleButton -> updateButton(binding.btnPositive, type.buttonData)
                is DialogButtons.TwoButton -> {
                    updateButton(binding.btnNegative, type.negativeButton)
                    updateButton(binding.btnPositive, type.positiveButton)
                }
                is DialogButtons.NoButtons -> {
                }
            }
        }
    }

    /**
     * Nothing hides the tips again, and an empty string still leaves the view visible.
     */
    fun setupTips(text: String){
        binding.tvBottomTips.text = text
        binding.tvBottomTips.visibility = View.VISIBLE
    }


}
