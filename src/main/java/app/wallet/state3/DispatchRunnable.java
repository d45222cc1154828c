/*
 * Carries a target, an argument and a kind, and run performs one of five unrelated tasks chosen by
 * kind. The types that target and argument must have depend on the kind, and a mismatch fails the
 * cast when run is called.
 */
package app.wallet.state3;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.binance.android.uikit.input.BNCInputText;
import com.binance.custody.wallet.AddOrEditWalletActivity;
import com.google.android.gms.tasks.h_2;

import app.webview2.AppWebViewClient;
import app.webview.inject.WebJSInjectManager;

import ff.b_2;

import he.p_2;

import java.util.Objects;

import mf.u_2;

public final class DispatchRunnable implements Runnable {

    // selects which of the tasks below run() performs
    public final int kind;
    public final Object target, argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AddOrEditWalletActivity.focusWalletInput((BNCInputText) target, (AddOrEditWalletActivity) argument);
                break;
            case 1:
                AppWebViewClient.injectBridgeJs((WebView) target, (String) argument);
                break;
            case 2:
                WebJSInjectManager.injectJsBridge((WebView) target, (WebJSInjectManager) argument);
                break;
            case 3:
                p_2 set = (p_2) target;
                b_2 item = (b_2) argument;
                // Holding the set's lock keeps the check of b and the add atomic. While b is null
                // the item itself is queued in a; after that, item.get() is added to b directly.
                synchronized (set) {
                    if (set.b == null)
                        set.a.add(item);
                    else
                        set.b.add(item.get());
                }
                break;
            // Any kind outside 0 to 3 takes a bitmap from source.a() and passes it to holder.a.q.
            // An exception from either call goes to holder.a.p instead.
            default:
                u_2 source = (u_2) target;
                h_2 holder = (h_2) argument;
                Objects.requireNonNull(source);
                try {
                    Bitmap bitmap = source.a();
                    holder.a.q(bitmap);
                } catch (Exception exception) {
                    holder.a.p(exception);
                }
                break;
        }
    }

}
