/*
 * Declares one method through which a component injects a ConvertCoinChooseActivity.
 */
package app.withdraw;

/**
 * Injector interface for ConvertCoinChooseActivity
 */
public interface ConvertCoinChooseInjector {
    void injectConvertCoinChoose(com.binance.custody.asset.activity.ConvertCoinChooseActivity activity);
}
