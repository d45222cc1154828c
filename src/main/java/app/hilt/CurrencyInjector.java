/*
 * CurrencyBaseActivity casts its component to this interface to inject a CurrencyActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.CurrencyActivity;

public interface CurrencyInjector {
    void injectCurrency(CurrencyActivity currencyActivity);
}
