/*
 * Builds the JSON reply returned from a plugin, pairing a status message with an optional payload;
 * the factory methods set the message to "ok", to "cancel" or to a given error text.
 */
package com.binance.bard.bridge;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSPlugin默认回包格式
 */
@Keep
public class JSPluginResp<T> {

    /**
     * Gson skips this field because it is static; with HTML escaping off, characters such as < and
     * & stay literal in the output.
     */
    private static Gson sGson = new GsonBuilder().disableHtmlEscaping().create();

    @Expose
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    @Expose
    public T data;

    public JSPluginResp(String errMsg, T data) {
        this.errMsg = errMsg;
        this.data = data;
    }

    /**
     * Gson omits null fields by default, so success() serializes as {"errMsg":"ok"} with no data
     * key.
     */
    public String toJSon() {
        return sGson.toJson(this);
    }

    public static JSPluginResp success() {
        return new JSPluginResp<>("ok", null);
    }

    public static <T> JSPluginResp success(T data) {
        return new JSPluginResp<>("ok", data);
    }

    public static JSPluginResp error(String errorMsg) {
        return new JSPluginResp<>(errorMsg, null);
    }

    public static <T> JSPluginResp error(String errorMsg, T data) {
        return new JSPluginResp<>(errorMsg, data);
    }

    public static <T> JSPluginResp cancel(T data) {
        return new JSPluginResp<>("cancel", data);
    }


}
