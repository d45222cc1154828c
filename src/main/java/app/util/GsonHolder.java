/*
 * Holds one shared Gson instance built with default GsonBuilder settings, for reuse.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
    public static final Gson GSON = new GsonBuilder().create();
}
