/*
 * Declares the one method used to inject dependencies into a MainActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.MainActivity;

public interface MainActivityInjector {
    void injectMain(MainActivity mainActivity);
}
