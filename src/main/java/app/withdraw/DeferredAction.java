/*
 * Runs one of five deferred jobs picked by kind, with target cast to the type that job expects
 * when run() is called rather than when the object is built.
 */
package app.withdraw;

import android.content.Intent;

import io.sentry.android.core.AppLifecycleIntegration;

import java.util.Objects;

// Runs the deferred action selected by kind.
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: com.binance.custody.asset.activity.RefreshLoadMoreListener.hideLoadingDelayed((com.binance.custody.asset.activity.TransactionApprovalPolicyActivity) target); break;
            case 1: app.base.DelayRunnableInitializer.callDelayLambda((app.base.BaseActivity) target); break;
            case 2: com.veldetix.hybrid.activity.PutImageCallback.hideProgressDialogOnResponse((com.veldetix.hybrid.activity.BardActivity) target); break;
            // Requires a non-null target and builds an Intent with the SCAN action and TIMEOUT set
            // to true. It passes that Intent with result code 0 to setResult on the target's field
            // a, then calls the target's method a().
            case 3: { com.journeyapps.barcodescanner.a_2 scanner = (com.journeyapps.barcodescanner.a_2) target; Objects.requireNonNull(scanner); Intent resultIntent = new Intent("com.google.zxing.client.android.SCAN"); resultIntent.putExtra("TIMEOUT", true); scanner.a.setResult(0, resultIntent); scanner.a(); break; }
            default: AppLifecycleIntegration.a((AppLifecycleIntegration) target); break;
        }
    }
}
