/*
 * Activity base that requests field injection once from the generated component when its context
 * first becomes available.
 */
package com.binance.custody.asset.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import app.withdraw.ConvertCoinChooseInjector;

/*
 * Injects ConvertCoinChooseActivity through the generated component once a context is available.
 */
public abstract class InjectableCoinChooseActivity extends CoinChooseActivity {
    public boolean injected2 = false;

    public InjectableCoinChooseActivity() {
        // Registered in the constructor so injection runs as soon as the context becomes
        // available.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // inject() can be reached both from the context listener and from other callers; the flag
        // limits injection to the first call.
        if (!injected2) {
            injected2 = true;
            ((ConvertCoinChooseInjector) generatedComponent()).injectConvertCoinChoose((ConvertCoinChooseActivity) this);
        }
    }

}
