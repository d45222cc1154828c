/*
 * Nothing is returned; whatever inject provides is set on the fragment passed in.
 */
package app.listeners;

import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment;

/**
 * Callers hand over a fragment so its dependencies can be filled in.
 */
public interface ZenveFenFragmentInjector {
    void inject(ZenveFenFragment fragment);
}
