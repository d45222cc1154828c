/*
 * Loads native libraries on first use and exposes secret, a native call taking a buffer and its
 * length.
 */
package com.binance.hydrogen.storage.security;

class SSBN {

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("ssbn");
    }

    public static native void secret(byte[] buffer, int length);
}
