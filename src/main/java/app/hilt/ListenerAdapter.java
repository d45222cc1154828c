/*
 * One class adapts several unrelated callback interfaces, keeping the callback target as an Object
 * and a kind number. Each callback casts target to the type it needs, so an instance works only
 * for the interface that matches what it was built with. Only onVisibilityChanged and apply read
 * kind. The callbacks start a TopicsSyncer sync, set up Sentry options, reschedule stored event
 * contexts, cancel a ScheduledFuture, forward scroll changes, and map EventDatabase cursors.
 */
package app.hilt;

import android.app.Application;
import android.database.Cursor;

import androidx.core.widget.NestedScrollView;

import com.binance.custody.launcher.activity.MainActivity;
import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment;
import com.veldetix.base.widget.ShadowScrollView;
import com.google.firebase.messaging.FirebaseMessaging;

import app.telemetry.SentryTelemetry;
import encoding.PayloadEncoding;
import eventstore.EventDatabase;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import keyboard.KeyboardVisibilityCallback;
import locking.DatabaseGuard;
import messaging.TopicsSyncer;
import metrics.DroppedEventLog;
import scheduling.PendingWorkInitializer;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

public final class ListenerAdapter implements KeyboardVisibilityCallback, Sentry.OptionsConfiguration, NestedScrollView.OnScrollChangeListener,
		DatabaseGuard.GuardedWork, EventDatabase.CursorFunction, com.google.android.gms.tasks.e_2, com.google.android.gms.tasks.c_2 {
	
	/**
	 * Chooses the branch in onVisibilityChanged (0 versus any other) and in apply (6 versus any
	 * other); every other callback ignores it.
	 */
	public final int kind;
	/**
	 * Cast to a different type in each callback, so a mismatched target fails with
	 * ClassCastException only when that callback runs.
	 */
	public final Object target;
	
	public ListenerAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void a(Object result) {
		FirebaseMessaging messaging = (FirebaseMessaging) target;
		TopicsSyncer syncer = (TopicsSyncer) result;
		// Syncs only when the check on messaging passes and the syncer has a queued operation;
		// syncing is read under the syncer's monitor, so a sync already running is not started
		// twice.
		if (messaging.g.b() && syncer.pendingStore.peekOperation() != null) {
			boolean syncing;
			synchronized (syncer) {
				syncing = syncer.syncing;
			}
			if (!syncing) {
				syncer.startSync(0L);
			}
		}
	}
	
	@Override
	public void configure(SentryOptions options) {
		// All option setup is delegated to SentryTelemetry; options must be SentryAndroidOptions,
		// or the cast throws.
		SentryTelemetry.initializeSentry((Application) target, (SentryAndroidOptions) options);
	}

	@Override
	public Object execute() {
		PendingWorkInitializer initializer = (PendingWorkInitializer) target;
		// Every context loaded from the event store is scheduled with argument 1; null is returned
		// because the work yields no value.
		for (com.google.android.datatransport.runtime.p_2 context : initializer.eventStore.loadContexts()) {
			initializer.scheduler.schedule(context, 1);
		}
		return null;
	}

	/**
	 * The task argument is ignored; cancel(false) stops the future if it has not started and
	 * leaves a running one uninterrupted.
	 */
	@Override
	public void g(com.google.android.gms.tasks.g_2 task) {
		((ScheduledFuture) target).cancel(false);
	}
	
	@Override
	public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Forwards the view and all four scroll coordinates unchanged to the static
		// ShadowScrollView helper for the stored target.
		ShadowScrollView.setObserverOnScrollChangeListener((ShadowScrollView) target, view, scrollX, scrollY, oldScrollX, oldScrollY);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// Only 0 goes to MainActivity; every other kind goes to ZenveFenFragment.
		switch (kind) {
		case 0:
			MainActivity.onKeyboardVisibilityChanged((MainActivity) target, visible);
			return;
		default:
			ZenveFenFragment.onKeyboardVisibilityChanged((ZenveFenFragment) target, visible);
			return;
		}
	}
	
	@Override
	public Object apply(Object result) {
		switch (kind) {
		// Each row gives a count in column 0 and a source in column 1; a row with count 3 logs
		// three dropped events for that source with reason MESSAGE_TOO_OLD.
		case 6:
			{
				EventDatabase eventDatabase = (EventDatabase) target;
				Cursor cursor = (Cursor) result;
				PayloadEncoding encoding = EventDatabase.DEFAULT_ENCODING;
				// Throws NullPointerException before any row is read if the target is null.
				Objects.requireNonNull(eventDatabase);
				while (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					String source = cursor.getString(1);
					eventDatabase.logDroppedEvent(count, DroppedEventLog.Reason.MESSAGE_TOO_OLD, source);
				}
				return null;
			}
		default:
			{
				// Groups rows by the id in column 0; two rows with id 7 both go into the one set
				// stored under key 7, made on first sight.
				Map metadataById = (Map) target;
				Cursor cursor = (Cursor) result;
				PayloadEncoding encoding = EventDatabase.DEFAULT_ENCODING;
				while (cursor.moveToNext()) {
					long id = cursor.getLong(0);
					// The long id is boxed to Long here, so the map's keys must be Long for
					// lookups to match the sets already stored.
					Set set = (Set) metadataById.get(id);
					if (set == null) {
						set = new HashSet<>();
						metadataById.put(id, set);
					}
					set.add(new EventDatabase.EventMetadata(cursor.getString(1), cursor.getString(2), null));
				}
				return null;
			}
		}
	}
	
}
