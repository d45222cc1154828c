/*
 * Shows a one-button guide sheet whose button stores the flag that the convert guide was seen and
 * then closes the sheet.
 */
package com.veldetix.launcher.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.binance.custody.launcher.dialog.BaseBottomDialog
import app.ui.binding.RelativeButtonBinding
import app.prefs.ext.setConvertFirstShowGuide
import app.storage.StorageManager

class ConvertFirstGuideBottomDialog : BaseBottomDialog<RelativeButtonBinding>() {
    /**
     * Inflated once, on the first read of binding, from the fragment's context; later reads return
     * the same views.
     */
    private val lazyBinding by lazy { RelativeButtonBinding.inflate(LayoutInflater.from(context)) }

    override val binding: RelativeButtonBinding
        get() = lazyBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener { v: View -> onGuideButtonClick(v) }
    }

    // Remembers that the guide was shown, then closes the dialog
    private fun onGuideButtonClick(view: View) {
        StorageManager.get().setConvertFirstShowGuide(true)
        dismiss()
    }
}
