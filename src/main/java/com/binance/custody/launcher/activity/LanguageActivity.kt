/*
 * Shows a vertical list of languages; when the adapter reports a chosen entry, it switches the app
 * language, announces a recreate and closes. The binding is created in createViewDelegate and used
 * in setUpViews, so that order is needed; work does nothing.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.RecreateEvent
import app.hilt.LanguageActivityBase
import app.locale.LanguageManager
import app.ui.binding.RecyclerBinding3
import app.wallet.adapters.LanguageAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.R
import org.greenrobot.eventbus.EventBus

@Route(path = "/launcher/language")
class LanguageActivity : LanguageActivityBase() {

    override var layoutResId: Int = R.layout.activity_language

    /**
     * Set only in createViewDelegate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerBinding3

    override fun createViewDelegate(): View {
        binding = RecyclerBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        binding.list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = LanguageAdapter().also {
            // The adapter passes the chosen entry here: the language is stored first, then a
            // RecreateEvent goes out on the default EventBus, and the screen closes.
            it.deleteCallback = { languageEntity ->
                LanguageManager.instance.updateLanguage(this, languageEntity)
                EventBus.getDefault().post(RecreateEvent())
                finish()
            }
        }
        binding.list.adapter = adapter
    }

    override fun work(savedInstanceState: Bundle?) {

    }
}
