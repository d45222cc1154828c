/*
 * Integer resource IDs for the bundled fonts. Code passes these constants when loading a font by
 * resource.
 */
package com.binance.ui.fonts;

public final class R$font {
    public static final int binance_plex_light = 2131296256;
    public static final int binance_plex_medium = 2131296257;
    public static final int binance_plex_regular = 2131296258;
    public static final int binance_plex_semi_bold = 2131296259;
    public static final int plex_light = 2131296262;
    public static final int plex_medium = 2131296263;
    public static final int plex_regular = 2131296264;
    public static final int plex_semi_bold = 2131296265;
}
