/*
 * AddressManagerBaseActivity casts its component to this interface to inject an
 * AddressManagerActivity.
 */
package app.withdraw;

/**
 * Injector interface for AddressManagerBaseActivity
 */
public interface AddressManagerInjector {
    void injectAddressManager(com.binance.custody.asset.activity.AddressManagerActivity activity);
}
