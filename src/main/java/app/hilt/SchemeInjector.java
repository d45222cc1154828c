/*
 * Declares the injection entry point for a SchemeActivity's dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.SchemeActivity;

public interface SchemeInjector {
    void inject(SchemeActivity schemeActivity);
}
