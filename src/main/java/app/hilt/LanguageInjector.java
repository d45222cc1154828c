/*
 * Declares the one method used to inject dependencies into a LanguageActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.LanguageActivity;

public interface LanguageInjector {
    void injectLanguage(LanguageActivity languageActivity);
}
