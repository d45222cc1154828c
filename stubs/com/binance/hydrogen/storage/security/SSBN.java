// Stand-in for the native "ssbn" library behind SSBN.java, which the first commit does not hold and
// which would not load on this host: it hands out a random key made once per process, so data it
// protects can be read back for as long as the process lives. SSBN.java itself stays out of the
// build (see the README).
package com.binance.hydrogen.storage.security;

import java.security.SecureRandom;

class SSBN {

    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    /**
     * Fills the first length bytes of buffer in place.
     */
    public static void secret(byte[] buffer, int length) {
        System.arraycopy(KEY, 0, buffer, 0, Math.min(length, KEY.length));
    }
}
