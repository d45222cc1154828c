/*
 * Groups a Sentry trace sampler, cursor readers, an installer-name probe and a JSON reader
 * delegate behind shared instances that choose their behaviour by kind. sample and b ignore kind;
 * apply and a(JsonReader) branch on it.
 */
package app.telemetry;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import fc.b_2;

import io.sentry.SamplingContext;
import io.sentry.SentryOptions;

import java.io.IOException;
import java.util.ArrayList;

import of.f_2;

import pc.q_2;

import pe.a_2;

public final class SentrySamplerCallback implements SentryOptions.TracesSamplerCallback, q_2.b_2, f_2.a_2, pe.a_2.a_3 {

    public static final SentrySamplerCallback BLOB_CONCATENATOR = new SentrySamplerCallback(0);
    public static final SentrySamplerCallback CURSOR_LONG = new SentrySamplerCallback(1);
    public static final SentrySamplerCallback BLOB_LIST_CONCATENATOR = new SentrySamplerCallback(2);
    public static final SentrySamplerCallback JSON_OR_DEFAULT_READER = new SentrySamplerCallback(3);

    // selects the behaviour of apply() and a(JsonReader) for this shared instance
    public final int kind;

    public SentrySamplerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Double sample(SamplingContext samplingContext) {
        // The rate is whatever SentryTelemetry.sampleTraces computes for the context, for every
        // kind.
        return SentryTelemetry.sampleTraces(samplingContext);
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            // Reads column 0 of the next row; an empty or exhausted cursor gives 0L, never null.
            case 1:
                Cursor cursor = (Cursor) obj;
                b_2 ignored = q_2.f;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : (Object) 0L;
            // Every other kind joins column 0 of all remaining rows. The first pass keeps each
            // blob and sums the lengths so the result is allocated once, and the second pass
            // copies the blobs in row order. Blobs of 3 and 5 bytes give 8 bytes, first blob
            // first; no rows give an empty array.
            default:
                Cursor cursor2 = (Cursor) obj;
                b_2 ignoredField = q_2.f;
                ArrayList blobs = new ArrayList();
                int length = 0;
                while (cursor2.moveToNext()) {
                    byte[] blob = cursor2.getBlob(0);
                    blobs.add(blob);
                    length += blob.length;
                }
                byte[] result = new byte[length];
                int offset = 0;
                for (int i2 = 0; i2 < blobs.size(); i2++) {
                    byte[] part = (byte[]) blobs.get(i2);
                    System.arraycopy(part, 0, result, offset, part.length);
                    offset += part.length;
                }
                return result;
        }
    }

    @Override
    public String b(Object obj) {
        Context context = (Context) obj;
        String installerPackageName =
                context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // If the package manager reports no installer the result is the empty string; otherwise
        // the name goes through FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Object a(JsonReader reader) throws IOException {
        // Kind 4 delegates to a_2.b; every other kind, including all four shared instances, uses
        // a_2.a.
        switch (kind) {
            case 4:
                return a_2.b(reader);
            default:
                return a_2.a(reader);
        }
    }
}
