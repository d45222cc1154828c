package app.withdraw;

/**
 * Injector interface for AddAddressBaseActivity
 */
public interface AddAddressInjector {
    /**
     * Called once from AddAddressBaseActivity.inject with the activity itself.
     */
    void injectAddAddress(com.binance.custody.asset.activity.AddAddressActivity activity);
}
