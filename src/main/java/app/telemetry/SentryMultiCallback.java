/*
 * Bundles several unrelated callbacks behind shared instances that choose their behaviour by kind:
 * a Sentry before-send hook, cursor readers, a payload-to-bytes encoder, a device-type probe and a
 * JSON record reader. execute and b ignore kind, while apply and a(JsonReader) branch on it. So
 * the same instance can answer differently depending on which interface the caller goes through.
 * Any kind without its own case falls to the default branch of that method.
 */
package app.telemetry;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import bf.g_2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import fc.b_2;
import fc.e_2;

import io.sentry.SentryEvent;
import io.sentry.SentryOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import mf.y_2;

import oe.a0_2;
import oe.n_2;

import of.f_2;

import pc.q_2;

import pe.a_2;

import text.StringBuilders;

public final class SentryMultiCallback implements SentryOptions.BeforeSendCallback, q_2.b_2, f_2.a_2, pe.a_2.a_3, e_2 {

    /**
     * Kind 0 has no case in apply or a(JsonReader), so this instance takes the default branch of
     * both: payload encoding and record parsing.
     */
    public static final SentryMultiCallback PARSER = new SentryMultiCallback(0);

    public static final SentryMultiCallback CURSOR_MOVE_NEXT = new SentryMultiCallback(2);
    public static final SentryMultiCallback CURSOR_FIRST_LONG = new SentryMultiCallback(3);

    /**
     * Kinds 4, 6 and 7 also have no case of their own, so like kind 0 they encode payloads in
     * apply and parse records in a(JsonReader).
     */
    public static final SentryMultiCallback JSON_OR_BLOB = new SentryMultiCallback(4);
    public static final SentryMultiCallback JSON_READER_DELEGATE = new SentryMultiCallback(5);
    public static final SentryMultiCallback BYTE_STREAM = new SentryMultiCallback(6);
    public static final SentryMultiCallback DEVICE_TYPE = new SentryMultiCallback(7);

    // selects the behaviour of apply() and a(JsonReader) for this shared instance
    public final int kind;

    public SentryMultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public SentryEvent execute(SentryEvent event, Object hint) {
        // The event is kept or changed entirely by SentryTelemetry.filterBeforeSend, whatever this
        // instance's kind is.
        return SentryTelemetry.filterBeforeSend(event, hint);
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            // Kind 1 never returns a value: it wraps the given throwable in a
            // SynchronizationException with a fixed timeout message and throws it.
            case 1:
                Throwable th = (Throwable) obj;
                b_2 ignored = q_2.f;
                throw new SynchronizationException("Timed out while trying to open db.", th);
            case 2:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            // Only column 0 of the next row is read; an empty or exhausted cursor gives null
            // rather than a number, so callers must handle null.
            case 3:
                Cursor cursor = (Cursor) obj;
                b_2 ignoredField = q_2.f;
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            // Every kind other than 1, 2 and 3 expects a non-null nf.b_2 here; any other argument
            // type fails the cast.
            default:
                nf.b_2 payload = (nf.b_2) obj;
                Objects.requireNonNull(payload);
                g_2 encoder = y_2.a;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // An IOException from the encoder is swallowed, so the caller gets whatever bytes
                // were written before the failure, possibly an empty array.
                try {
                    encoder.a(payload, outputStream);
                } catch (IOException e) {
                }
                return outputStream.toByteArray();
        }
    }

    @Override
    public String b(Object obj) {
        // Ignores kind and checks features in a fixed order, so a device reporting both television
        // and watch gives "tv". Automotive is checked only from API 23 and embedded only from API
        // 26. A device matching none of them gives the empty string.
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television")
                ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                ? "watch"
                : i >= 23 && context.getPackageManager().hasSystemFeature(
                        "android.hardware.type.automotive")
                ? "auto"
                : i >= 26 && context.getPackageManager().hasSystemFeature(
                        "android.hardware.type.embedded")
                ? "embedded"
                : "";
    }

    @Override
    public Object a(JsonReader reader) throws IOException {
        switch (kind) {
            case 5:
                return a_2.b(reader);
            // Every kind but 5 parses one JSON object here. The reader must be positioned at the
            // start of the object and is left just past its end.
            default:
                ye.a_2 ignoredConfig = a_2.a;
                Long valueLong = null;
                String valueStr = null;
                String uuid = null;
                Long baseAddress = null;
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    Objects.requireNonNull(name);
                    // match the property name by hash first, then confirm with equals
                    char c = 65535;
                    switch (name.hashCode()) {
                        case 3373707:
                            if (name.equals("name")) {
                                c = 0;
                                break;
                            }
                            break;
                        case 3530753:
                            if (name.equals("size")) {
                                c = 1;
                                break;
                            }
                            break;
                        case 3601339:
                            if (name.equals("uuid")) {
                                c = 2;
                                break;
                            }
                            break;
                        case 1153765347:
                            if (name.equals("baseAddress")) {
                                c = 3;
                                break;
                            }
                            break;
                        default:
                            c = 65535;
                            break;
                    }
                    switch (c) {
                        case 0:
                            valueStr = reader.nextString();
                            Objects.requireNonNull(valueStr, "Null name");
                            break;
                        case 1:
                            valueLong = Long.valueOf(reader.nextLong());
                            break;
                        case 2:
                            // The uuid arrives Base64-encoded and is decoded with flag 2, which is
                            // Base64.NO_WRAP. The decoded bytes become a string in charset a0_2.a.
                            String encoded = reader.nextString();
                            byte[] decoded = Base64.decode(encoded, 2);
                            uuid = new String(decoded, a0_2.a);
                            break;
                        case 3:
                            baseAddress = Long.valueOf(reader.nextLong());
                            break;
                        // Properties other than the four known names are skipped together with
                        // their values, so extra fields do not break parsing.
                        default:
                            reader.skipValue();
                    }
                }
                reader.endObject();
                // Collects the names of missing required properties; uuid is optional. For
                // {"name":"a"} this becomes " baseAddress size", and the thrown message reads
                // "Missing required properties: baseAddress size".
                String empty = "";
                if (baseAddress == null) {
                    empty = StringBuilders.concat(empty, " baseAddress");
                }
                if (valueLong == null) {
                    empty = StringBuilders.concat(empty, " size");
                }
                if (valueStr == null) {
                    empty = StringBuilders.concat(empty, " name");
                }
                if (!empty.isEmpty()) {
                    throw new IllegalStateException(
                            StringBuilders.concat("Missing required properties:", empty));
                }
                return new n_2(baseAddress, valueLong, valueStr, uuid, null);
        }
    }
}
