/*
 * Adapts one stored target object to many callback interfaces: each callback method casts target
 * to the type it expects and forwards the call, usually to a static handler on that type. The kind
 * field, fixed at construction, picks the branch only in then and onClicked; every other method
 * ignores it. A dispatcher works only through the interface that matches its target, since any
 * other callback fails with a ClassCastException.
 */
package ui.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import ui.recycler.DataListAdapter;
import api.response.ResponseWrapper;
import app.eventbus.EventCallback;
import app.wallet.adapters.DeviceAdapter;
import channel.MessageChannel;
import combine.BiCombiner;
import com.binance.custody.asset.dialog.AddressBottomDialog;
import com.binance.custody.launcher.activity.DeviceManagementActivity;
import com.binance.custody.market.fragment.MarketHomeFragment;
import com.binance.custody.trade.ui.spotsearch.TradeSearchActivity;
import com.binance.hydrogen.storage.security.KeystoreManager;
import com.veldetix.launcher.bean.DeviceInfoBean;
import com.veldetix.launcher.viewmodel.MirrorViewModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import forwarding.ResultForwarder;
import handlers.KeyResponseHandler;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import json.JsonObject2;

import keys.KeyEventSender;

import logging.CrashLog;

import org.json.JSONException;

import reporting.QueuedReport;
import reporting.ReportCoordinator;
import reporting.TaskUtils;

import results.ResultBus;

import storage.LocalStore;

import sync.SyncGuard;

import text.StringBuilders;

import work.WorkRunner;
import work.WorkState;

public final class CallbackDispatcher implements DataListAdapter.ItemClickListener, KeystoreManager.KeyStoreListener,
        DeviceAdapter.DeviceDeleteListener, TabLayoutMediator.TabConfigurationStrategy, EventCallback,
        SyncGuard.Action, BiCombiner, Continuation, ResultBus.Listener, OnCompleteListener,
        MessageChannel.Reply {
    /**
     * Read only by then (7 versus anything else) and onClicked (0 versus anything else).
     */
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must match the callback invoked.
     */
    public final Object target;

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        ((ResultForwarder) this.target).listener.onFragmentResult(str, bundle);
    }

    @Override
    public void onKeyEventReply(Object obj) {
        KeyEventSender.ResponseHandler handler = (KeyEventSender.ResponseHandler) this.target;
        // Stays false for a null reply or one whose JSON cannot be read, so the callback still
        // receives an answer.
        boolean handled = false;
        if (obj != null) {
            try {
                handled = ((JsonObject2) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((io.flutter.embedding.android.c_2.b_2.a_2) ((KeyResponseHandler) handler).callback).a(Boolean.valueOf(handled));
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 7:
                ReportCoordinator coordinator = (ReportCoordinator) this.target;
                Objects.requireNonNull(coordinator);
                boolean enqueued;
                // When task.n() is true, task.j() is taken as the report; its file is then
                // deleted, and a failed delete only logs a warning, so the result is still true.
                if (task.n()) {
                    QueuedReport report = (QueuedReport) task.j();
                    CrashLog log = CrashLog.DEFAULT;
                    StringBuilder message = StringBuilders.newBuilder("Crashlytics report successfully enqueued to DataTransport: ");
                    message.append(report.getId());
                    log.debug(message.toString());
                    File reportFile = report.getReportFile();
                    if (reportFile.delete()) {
                        log.debug(StringBuilders.newBuilder("Deleted report file: ").append(reportFile.getPath()).toString());
                    } else {
                        log.warn(StringBuilders.newBuilder("Crashlytics could not delete report file: ").append(reportFile.getPath()).toString());
                    }
                    enqueued = true;
                } else {
                    // The exception from task.i() is logged, and false is returned instead of
                    // throwing.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
                    enqueued = false;
                }
                return Boolean.valueOf(enqueued);
            default:
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                ExecutorService executorService = TaskUtils.executor;
                // Mirrors the task: task.j() goes to source.b when task.n() is true, otherwise
                // task.i() goes to source.a.
                if (task.n()) {
                    source.b(task.j());
                } else {
                    Exception exception = task.i();
                    // Throws NullPointerException if a task that is not n() has no exception,
                    // rather than passing null on.
                    Objects.requireNonNull(exception);
                    source.a(exception);
                }
                return null;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Calls onFinished whatever the task's outcome; the task itself is not inspected.
        WorkRunner.Callback callback = (WorkRunner.Callback) this.target;
        int pending = WorkState.pending;
        callback.onFinished();
    }

    @Override
    public Object createMirror(Object obj, Object obj2) {
        // target must be a String and both arguments ResponseWrapper instances; the combined value
        // is returned as is.
        return MirrorViewModel.combineMirrorInfo((String) this.target, (ResponseWrapper) obj, (ResponseWrapper) obj2);
    }

    @Override
    public Object execute() {
        return ((LocalStore) this.target).read();
    }

    @Override
    public void onClick(DeviceInfoBean deviceInfoBean) {
        DeviceManagementActivity.onDeleteDeviceClicked((DeviceManagementActivity) this.target, deviceInfoBean);
    }

    @Override
    public void onClicked(View view, int i) {
        // Kind 0 routes to the address dialog; any other kind, not only 1, routes to the trade
        // search screen.
        switch (this.kind) {
            case 0:
                AddressBottomDialog.onAddressClicked((AddressBottomDialog) this.target, view, i);
                return;
            default:
                TradeSearchActivity.onSearchItemClicked((TradeSearchActivity) this.target, view, i);
                return;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // target is the List given at construction, handed to the tab setup with each tab and its
        // position.
        MarketHomeFragment.onTabConfigure((List) this.target, tab, i);
    }

    /**
     * Neither value is checked, so a wrong target for the kind fails only when a callback fires.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
