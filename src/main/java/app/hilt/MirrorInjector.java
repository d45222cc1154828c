/*
 * Cast target of MirrorActivityBase.inject for filling a MirrorActivity's dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.MirrorActivity;

public interface MirrorInjector {
    void inject(MirrorActivity mirrorActivity);
}
