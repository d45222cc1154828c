/*
 * Maps font resource names to int IDs of the form 0x7F09NNNN, with entries running without gaps
 * from 0 (2131296256, which is 0x7F090000) to 13 (2131296269).
 */
package com.veldetix.twofa;

/**
 * Each field is a compile-time constant, so callers embed the number when compiled and must be
 * rebuilt if any value here changes.
 */
public final class R$font {
    public static final int binance_plex_light = 2131296256;
    public static final int binance_plex_medium = 2131296257;
    public static final int binance_plex_regular = 2131296258;
    public static final int binance_plex_semi_bold = 2131296259;
    public static final int din_pro_regular = 2131296260;
    public static final int number_font = 2131296261;
    public static final int plex_light = 2131296262;
    public static final int plex_medium = 2131296263;
    public static final int plex_regular = 2131296264;
    public static final int plex_semi_bold = 2131296265;
    public static final int uikit_plex_light = 2131296266;
    public static final int uikit_plex_medium = 2131296267;
    public static final int uikit_plex_regular = 2131296268;
    public static final int uikit_plex_semi_bold = 2131296269;
}
