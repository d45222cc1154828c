package app.withdraw;

/**
 * Injector interface for CoinChooseBaseActivity
 */
public interface CoinChooseInjector {
    /**
     * Called once from CoinChooseBaseActivity.inject with the activity itself.
     */
    void injectCoinChoose(com.binance.custody.asset.activity.CoinChooseActivity activity);
}
