// Stand-in for the MMKV key-value store. The served library keeps its data through a native
// library built for Android devices, which this host cannot load; this one keeps each store in the
// platform's SharedPreferences under the same id, and writes at once. Each call goes to the
// preferences of the application last passed to initialize, as the files of one installed app.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
    }

    /** Returns the folder the stores live in. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * The mode is ignored here: stores are plain SharedPreferences files, whereas real MMKV with
     * MULTI_PROCESS_MODE lets several processes share one store.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    @Override public Map<String, ?> getAll() { return prefs().getAll(); }
    @Override public String getString(String key, String defValue) { return prefs().getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs().getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs().getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs().getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs().getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs().getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs().contains(key); }
    @Override public Editor edit() { return this; }
    /**
     * Change listeners are passed on to SharedPreferences here; real MMKV throws
     * UnsupportedOperationException for them.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs().registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs().unregisterOnSharedPreferenceChangeListener(listener); }

    @Override public Editor putString(String key, String value) { prefs().edit().putString(key, value).commit(); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { prefs().edit().putStringSet(key, values).commit(); return this; }
    @Override public Editor putInt(String key, int value) { prefs().edit().putInt(key, value).commit(); return this; }
    @Override public Editor putLong(String key, long value) { prefs().edit().putLong(key, value).commit(); return this; }
    @Override public Editor putFloat(String key, float value) { prefs().edit().putFloat(key, value).commit(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { prefs().edit().putBoolean(key, value).commit(); return this; }
    @Override public Editor remove(String key) { prefs().edit().remove(key).commit(); return this; }
    @Override public Editor clear() { prefs().edit().clear().commit(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
