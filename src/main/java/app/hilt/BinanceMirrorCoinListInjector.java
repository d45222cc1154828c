/*
 * Single-method contract for injecting a BinanceMirrorCoinListActivity instance.
 */
package app.hilt;

import com.binance.custody.launcher.activity.BinanceMirrorCoinListActivity;

public interface BinanceMirrorCoinListInjector {
  void injectBinanceMirrorCoinListActivity(BinanceMirrorCoinListActivity activity);
}
