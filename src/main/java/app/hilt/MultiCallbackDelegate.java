/*
 * Adapts one stored target object to several callback interfaces. Each method casts target to the
 * type it needs, so only callbacks matching the target's actual type run without
 * ClassCastException. handle registers a listener on the provided connector, trying two origins.
 * then turns a Firebase Messaging response Bundle into a string or an IOException. The remaining
 * methods forward to static screen or dialog handlers.
 */
package app.hilt;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.wallet.adapters.DeviceAdapter;
import com.binance.custody.launcher.activity.DeviceManagementActivity;
import com.veldetix.base.widget.BNCTabBar;
import com.veldetix.launcher.bean.DeviceInfoBean;
import com.veldetix.twofa.dialog.VerificationDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class MultiCallbackDelegate implements DeviceAdapter.DeviceLongClickListener, BNCTabBar.OnTabClickListener, TabLayoutMediator.TabConfigurationStrategy, qc.a_2.a_3, Deferred.DeferredHandler, Continuation {
    public final Object target;

    public MultiCallbackDelegate(Object target) {
        this.target = target;
    }

    @Override
    public void handle(Provider provider) {
        ie.a_2 proxy = (ie.a_2) this.target;
        Objects.requireNonNull(proxy);
        h8.c_2 logger = h8.c_2.d;
        logger.u("AnalyticsConnector now available.");
        fe.a_2 connector = (fe.a_2) provider.get();
        ke.e_2 connectorLogger = new ke.e_2(connector);
        ie.b_2 originListener = new ie.b_2();
        // Tries origin "clx" first; on null it logs at debug level and retries with "crash", where
        // a success only adds a warning.
        fe.a_2.a_3 registration = connector.a("clx", originListener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = connector.a("crash", originListener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // Null here means both registrations failed, which skips to the final warning.
        if (registration != null) {
            logger.u("Registered Firebase Analytics listener.");
            ke.d_2 eventReceiver = new ke.d_2();
            ke.c_2 timedLogger = new ke.c_2(connectorLogger, 500, TimeUnit.MILLISECONDS);
            // Under the proxy's lock, each handler held in proxy.d is added to the new receiver.
            // The receiver and the 500 ms logger are then stored on both the origin listener and
            // the proxy, so both refer to the same pair.
            synchronized (proxy) {
                for (le.a_2 handler : proxy.d) {
                    eventReceiver.a(handler);
                }
                originListener.b = eventReceiver;
                originListener.a = timedLogger;
                proxy.c = eventReceiver;
                proxy.b = timedLogger;
            }
            return;
        }
        logger.N("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    /**
     * Calls a() on the target's i field and always returns null.
     */
    @Override
    public Object execute() {
        ((oc.j_2) this.target).i.a();
        return null;
    }

    @Override
    public Object then(Task task) throws Exception {
        Objects.requireNonNull((mf.t_2) this.target);
        // getResult rethrows a task failure of type IOException directly; a null Bundle is
        // reported as SERVICE_NOT_AVAILABLE.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Precedence is registration_id, then unregistered, then error, and an unregistered value
        // is returned as the result. A Bundle holding only error=RST throws INSTANCE_ID_RESET. Any
        // other error text becomes the exception message. A Bundle with none of the three keys is
        // logged and reported as SERVICE_NOT_AVAILABLE.
        String string = bundle.getString("registration_id");
        if (string == null) {
            string = bundle.getString("unregistered");
            if (string == null) {
                String error = bundle.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return string;
    }

    @Override
    public boolean onLongClick(DeviceInfoBean deviceInfoBean, View view) {
        return DeviceManagementActivity.onDeviceLongClicked((DeviceManagementActivity) this.target, deviceInfoBean, view);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        VerificationDialog.setTabTitle((VerificationDialog) this.target, tab, i);
    }
}
