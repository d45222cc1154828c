/*
 * Maps font resource names to int ids of type 0x09: fourteen constants, 0x7f090000 to 0x7f09000d,
 * with no gaps. An id is only a key; loading the Typeface needs a Context lookup such as
 * ResourcesCompat.getFont.
 */
package com.veldetix.base;

public final class R$font {
  public static final int binance_plex_light = 0x7f090000;

  public static final int binance_plex_medium = 0x7f090001;

  public static final int binance_plex_regular = 0x7f090002;

  public static final int binance_plex_semi_bold = 0x7f090003;

  public static final int din_pro_regular = 0x7f090004;

  public static final int number_font = 0x7f090005;

  public static final int plex_light = 0x7f090006;

  public static final int plex_medium = 0x7f090007;

  public static final int plex_regular = 0x7f090008;

  public static final int plex_semi_bold = 0x7f090009;

  public static final int uikit_plex_light = 0x7f09000a;

  public static final int uikit_plex_medium = 0x7f09000b;

  public static final int uikit_plex_regular = 0x7f09000c;

  public static final int uikit_plex_semi_bold = 0x7f09000d;
}
