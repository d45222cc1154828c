/*
 * The connect base activity in this package casts its component to this interface to inject
 * itself.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ConnectBinanceActivity;

public interface ConnectBinanceInjector {
    void injectConnectBinance(ConnectBinanceActivity connectBinanceActivity);
}
