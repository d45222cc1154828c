/*
 * Gives each color resource of the app a named int ID, so code can refer to a color through a
 * compile-checked constant and fetch the actual color from Resources at runtime. The class has no
 * methods, instances or mutable state; it is only a table of static final int constants. Every
 * value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x06 for
 * this color table, and a 16-bit entry index. An ID only has meaning when it agrees with the
 * resource table packaged in the same build, so values must change only together with that table.
 */
package com.veldetix.walletconnect;

/**
 * Declared final with only static members, so it is never subclassed and never needs an instance;
 * callers read the fields statically. Because every field is a constant, reading one runs no
 * initialisation code and is safe from any thread.
 */
public final class R$color {

    /**
     * Worked split of 0x7f060000: package 0x7f, type 0x06, entry 0x0000, so this is entry 0 of the
     * color type. The int is a lookup key, not an ARGB value; pass it to Resources.getColor or
     * ContextCompat.getColor to get the color itself, and never draw with the raw number, which
     * would show as an unrelated near-opaque color.
     */
    public static final int Blue_100=0x7f060000;

    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant: javac
     * copies the number into every class that reads it. A changed value here therefore reaches a
     * caller only after that caller is recompiled as well. Being constants, these fields are also
     * valid as switch case labels.
     */
    public static final int Blue_200=0x7f060001;

    public static final int Blue_300=0x7f060002;

    public static final int Blue_400=0x7f060003;

    /**
     * Fields are ordered by name as text, not by the number inside the name. "Blue_50" sorts after
     * "Blue_400" because '5' follows '4' at the first differing character, which is why it holds
     * entry 4 (0x7f060004) and not entry 0. Shade order cannot be read from ID order.
     */
    public static final int Blue_50=0x7f060004;

    public static final int Blue_500=0x7f060005;

    public static final int Blue_600=0x7f060006;

    public static final int Blue_700=0x7f060007;

    public static final int Blue_800=0x7f060008;

    public static final int Blue_900=0x7f060009;

    /**
     * Entries run without a break from 0x0000 to 0x000a, ending at Color_Bg, but the next field,
     * Color_Card, is 0x7f060012, eight indices further on. IDs are therefore not contiguous across
     * the class, and no code should derive one color's ID by adding an offset to another's.
     */
    public static final int Color_Bg=0x7f06000a;

    public static final int Color_Card=0x7f060012;

    public static final int Color_CardBg=0x7f060013;

    public static final int Color_Disable=0x7f060014;

    public static final int Color_DisableBtn=0x7f060015;

    public static final int Color_DisableText=0x7f060016;

    /**
     * An ID is valid only for the resource table of one build. Writing it to storage or sending it
     * elsewhere and reading it back after an update can resolve to a different color or throw
     * Resources.NotFoundException, so keep the resolved color or the resource name if a value must
     * outlive the process.
     */
    public static final int Color_Error=0x7f060017;

    public static final int Color_Green=0x7f060018;

    public static final int Color_Grids=0x7f060019;

    /**
     * Color_Indicator at 0x7f06001b follows Color_Grids at 0x7f060019, skipping 0x1a. A single
     * skipped index is as possible as a long run, so even names that sit next to each other here
     * carry no promise of adjacent IDs.
     */
    public static final int Color_Indicator=0x7f06001b;

    public static final int Color_IndicatorText=0x7f06001c;

    public static final int Color_Input=0x7f06001d;

    public static final int Color_Line=0x7f06001e;

    public static final int Color_PlaceHolder=0x7f06001f;

    public static final int Color_PrimaryText=0x7f060020;

    public static final int Color_PrimaryYellow=0x7f060021;

    public static final int Color_Process=0x7f060022;

    public static final int Color_Red=0x7f060023;

    public static final int Color_RedAndGreenBgText=0x7f060024;

    public static final int Color_SecondaryBtn=0x7f060025;

    public static final int Color_SecondaryText=0x7f060026;

    /**
     * Worked gap: Color_SecondaryText holds 0x7f060026 and this field 0x7f060029, so two entries,
     * 0x27 and 0x28, lie between these neighbours.
     */
    public static final int Color_SliderTickText=0x7f060029;

    public static final int Color_Success=0x7f06002a;

    public static final int Color_TabBg=0x7f06002b;

    public static final int Color_TertiaryText=0x7f06002c;

    public static final int Color_Text=0x7f06002d;

    public static final int Color_TextLink=0x7f06002e;

    public static final int Color_TextOnGray=0x7f06002f;

    public static final int Color_TextOnYellow=0x7f060030;

    public static final int Color_ToastBg=0x7f060031;

    public static final int Color_Track=0x7f060032;

    public static final int Color_Vessel=0x7f060033;

    public static final int Color_Warning=0x7f060034;

    /**
     * The Gray entries show the text ordering again: Gray_0, Gray_10, Gray_100, Gray_1000 and
     * Gray_200 take entries 0x35 to 0x39, while Gray_5 lands at 0x3d, after Gray_400, because "5"
     * compares greater than "4".
     */
    public static final int Gray_0=0x7f060035;

    public static final int Gray_10=0x7f060036;

    public static final int Gray_100=0x7f060037;

    public static final int Gray_1000=0x7f060038;

    public static final int Gray_200=0x7f060039;

    /**
     * Gray_300 is 0x7f06003b, not the 0x3a that would follow Gray_200's 0x39, another single-entry
     * skip.
     */
    public static final int Gray_300=0x7f06003b;

    public static final int Gray_400=0x7f06003c;

    public static final int Gray_5=0x7f06003d;

    public static final int Gray_50=0x7f06003e;

    public static final int Gray_500=0x7f06003f;

    public static final int Gray_600=0x7f060040;

    public static final int Gray_700=0x7f060041;

    public static final int Gray_800=0x7f060042;

    public static final int Gray_850=0x7f060043;

    public static final int Gray_900=0x7f060044;

    public static final int Green_100=0x7f060045;

    public static final int Green_200=0x7f060046;

    public static final int Green_300=0x7f060047;

    public static final int Green_400=0x7f060048;

    public static final int Green_50=0x7f060049;

    public static final int Green_500=0x7f06004a;

    public static final int Green_600=0x7f06004b;

    public static final int Green_700=0x7f06004c;

    public static final int Green_800=0x7f06004d;

    public static final int Green_900=0x7f06004e;

    public static final int Red_100=0x7f06004f;

    public static final int Red_200=0x7f060050;

    public static final int Red_300=0x7f060051;

    public static final int Red_400=0x7f060052;

    public static final int Red_50=0x7f060053;

    public static final int Red_500=0x7f060054;

    public static final int Red_600=0x7f060055;

    public static final int Red_700=0x7f060056;

    public static final int Red_800=0x7f060057;

    public static final int Red_900=0x7f060058;

    /**
     * A lookup with any of these IDs goes through the Resources of the Context used, and Android
     * chooses among any alternative definitions for the current configuration at that moment. The
     * same ID can thus give different colors under different configurations, so a resolved color
     * should be cached only while the configuration stays the same.
     */
    public static final int Transparent=0x7f060059;

    public static final int Yellow_100=0x7f06005b;

    public static final int Yellow_200=0x7f06005c;

    public static final int Yellow_300=0x7f06005d;

    public static final int Yellow_400=0x7f06005e;

    public static final int Yellow_50=0x7f06005f;

    public static final int Yellow_500=0x7f060060;

    public static final int Yellow_600=0x7f060061;

    public static final int Yellow_700=0x7f060062;

    public static final int Yellow_800=0x7f060063;

    public static final int Yellow_900=0x7f060064;

    /**
     * Lower-case names begin here because sorting is by character code: upper-case 'Y' is 0x59 and
     * lower-case 'a' is 0x61, so every capitalised name comes before every lower-case one.
     * Yellow_900 holds 0x7f060064 and this field takes the next entry, 0x65.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f060065;

    public static final int abc_background_cache_hint_selector_material_light=0x7f060066;

    public static final int abc_btn_colored_borderless_text_material=0x7f060067;

    /**
     * An entry of the color type can be a single color or a color state list. getColorStateList
     * works for both kinds, while getColor on a state list yields only its default color, so a
     * view that must react to pressed or disabled states should be given the state list.
     */
    public static final int abc_btn_colored_text_material=0x7f060068;

    public static final int abc_color_highlight_material=0x7f060069;

    public static final int abc_decor_view_status_guard=0x7f06006a;

    public static final int abc_decor_view_status_guard_light=0x7f06006b;

    public static final int abc_hint_foreground_material_dark=0x7f06006c;

    public static final int abc_hint_foreground_material_light=0x7f06006d;

    public static final int abc_primary_text_disable_only_material_dark=0x7f06006e;

    public static final int abc_primary_text_disable_only_material_light=0x7f06006f;

    /**
     * The dark and light variants get consecutive IDs, 0x70 and 0x71, only because their names
     * differ first at "dark" versus "light" and 'd' sorts before 'l'. Pass the wanted ID directly
     * instead of adding 1 to the dark one.
     */
    public static final int abc_primary_text_material_dark=0x7f060070;

    public static final int abc_primary_text_material_light=0x7f060071;

    public static final int abc_search_url_text=0x7f060072;

    public static final int abc_search_url_text_normal=0x7f060073;

    public static final int abc_search_url_text_pressed=0x7f060074;

    public static final int abc_search_url_text_selected=0x7f060075;

    public static final int abc_secondary_text_material_dark=0x7f060076;

    public static final int abc_secondary_text_material_light=0x7f060077;

    public static final int abc_tint_btn_checkable=0x7f060078;

    public static final int abc_tint_default=0x7f060079;

    public static final int abc_tint_edittext=0x7f06007a;

    public static final int abc_tint_seek_thumb=0x7f06007b;

    public static final int abc_tint_spinner=0x7f06007c;

    public static final int abc_tint_switch_track=0x7f06007d;

    public static final int accent_material_dark=0x7f06007e;

    public static final int accent_material_light=0x7f06007f;

    public static final int androidx_core_ripple_material_light=0x7f060080;

    public static final int androidx_core_secondary_text_default_material_light=0x7f060081;

    public static final int background_floating_material_dark=0x7f060083;

    public static final int background_floating_material_light=0x7f060084;

    public static final int background_material_dark=0x7f060085;

    public static final int background_material_light=0x7f060086;

    /**
     * Worked gap: background_material_light is 0x7f060086 and this field is 0x7f0600c8, a jump of
     * 0x42, that is 66 entries, between two fields declared one after the other.
     */
    public static final int bright_foreground_disabled_material_dark=0x7f0600c8;

    public static final int bright_foreground_disabled_material_light=0x7f0600c9;

    public static final int bright_foreground_inverse_material_dark=0x7f0600ca;

    public static final int bright_foreground_inverse_material_light=0x7f0600cb;

    public static final int bright_foreground_material_dark=0x7f0600cc;

    public static final int bright_foreground_material_light=0x7f0600cd;

    public static final int button_material_dark=0x7f0600d2;

    public static final int button_material_light=0x7f0600d3;

    public static final int cardview_dark_background=0x7f0600d4;

    public static final int cardview_light_background=0x7f0600d5;

    public static final int cardview_shadow_end_color=0x7f0600d6;

    public static final int cardview_shadow_start_color=0x7f0600d7;

    public static final int checkbox_themeable_attribute_color=0x7f0600e0;

    /**
     * The name is used as it stands; its suffix is only part of the identifier, and the lookup
     * itself uses nothing but the int value.
     */
    public static final int color_202630_EAECEF=0x7f0600ef;

    public static final int color_B7BDC6_434C5A=0x7f0600f3;

    public static final int color_D89F00_F0B90B=0x7f0600f5;

    public static final int datepicker_option_color=0x7f06011c;

    public static final int design_bottom_navigation_shadow_color=0x7f060124;

    public static final int design_box_stroke_color=0x7f060125;

    public static final int design_dark_default_color_background=0x7f060126;

    public static final int design_dark_default_color_error=0x7f060127;

    public static final int design_dark_default_color_on_background=0x7f060128;

    public static final int design_dark_default_color_on_error=0x7f060129;

    public static final int design_dark_default_color_on_primary=0x7f06012a;

    public static final int design_dark_default_color_on_secondary=0x7f06012b;

    public static final int design_dark_default_color_on_surface=0x7f06012c;

    public static final int design_dark_default_color_primary=0x7f06012d;

    public static final int design_dark_default_color_primary_dark=0x7f06012e;

    public static final int design_dark_default_color_primary_variant=0x7f06012f;

    public static final int design_dark_default_color_secondary=0x7f060130;

    public static final int design_dark_default_color_secondary_variant=0x7f060131;

    public static final int design_dark_default_color_surface=0x7f060132;

    public static final int design_default_color_background=0x7f060133;

    public static final int design_default_color_error=0x7f060134;

    public static final int design_default_color_on_background=0x7f060135;

    public static final int design_default_color_on_error=0x7f060136;

    public static final int design_default_color_on_primary=0x7f060137;

    public static final int design_default_color_on_secondary=0x7f060138;

    public static final int design_default_color_on_surface=0x7f060139;

    public static final int design_default_color_primary=0x7f06013a;

    public static final int design_default_color_primary_dark=0x7f06013b;

    public static final int design_default_color_primary_variant=0x7f06013c;

    public static final int design_default_color_secondary=0x7f06013d;

    public static final int design_default_color_secondary_variant=0x7f06013e;

    public static final int design_default_color_surface=0x7f06013f;

    public static final int design_error=0x7f060140;

    public static final int design_fab_shadow_end_color=0x7f060141;

    public static final int design_fab_shadow_mid_color=0x7f060142;

    public static final int design_fab_shadow_start_color=0x7f060143;

    public static final int design_fab_stroke_end_inner_color=0x7f060144;

    public static final int design_fab_stroke_end_outer_color=0x7f060145;

    public static final int design_fab_stroke_top_inner_color=0x7f060146;

    public static final int design_fab_stroke_top_outer_color=0x7f060147;

    public static final int design_icon_tint=0x7f060148;

    public static final int design_snackbar_background_color=0x7f060149;

    public static final int dim_foreground_disabled_material_dark=0x7f06014a;

    public static final int dim_foreground_disabled_material_light=0x7f06014b;

    public static final int dim_foreground_material_dark=0x7f06014c;

    public static final int dim_foreground_material_light=0x7f06014d;

    public static final int error_color_material_dark=0x7f060152;

    public static final int error_color_material_light=0x7f060153;

    public static final int foreground_material_dark=0x7f06015d;

    public static final int foreground_material_light=0x7f06015e;

    public static final int highlighted_text_material_dark=0x7f060171;

    public static final int highlighted_text_material_light=0x7f060172;

    /**
     * Each constant is a plain int, so nothing here can be reassigned at runtime; a different
     * color for the same name needs a change to the resource itself, not to this field.
     */
    public static final int material_blue_grey_800=0x7f06018d;

    public static final int material_blue_grey_900=0x7f06018e;

    public static final int material_blue_grey_950=0x7f06018f;

    public static final int material_cursor_color=0x7f060190;

    public static final int material_deep_teal_200=0x7f060191;

    public static final int material_deep_teal_500=0x7f060192;

    public static final int material_grey_100=0x7f060193;

    public static final int material_grey_300=0x7f060194;

    public static final int material_grey_50=0x7f060195;

    public static final int material_grey_600=0x7f060196;

    public static final int material_grey_800=0x7f060197;

    public static final int material_grey_850=0x7f060198;

    public static final int material_grey_900=0x7f060199;

    public static final int material_on_background_disabled=0x7f06019a;

    public static final int material_on_background_emphasis_high_type=0x7f06019b;

    public static final int material_on_background_emphasis_medium=0x7f06019c;

    public static final int material_on_primary_disabled=0x7f06019d;

    public static final int material_on_primary_emphasis_high_type=0x7f06019e;

    public static final int material_on_primary_emphasis_medium=0x7f06019f;

    public static final int material_on_surface_disabled=0x7f0601a0;

    public static final int material_on_surface_emphasis_high_type=0x7f0601a1;

    public static final int material_on_surface_emphasis_medium=0x7f0601a2;

    public static final int material_on_surface_stroke=0x7f0601a3;

    public static final int material_slider_active_tick_marks_color=0x7f0601a4;

    public static final int material_slider_active_track_color=0x7f0601a5;

    public static final int material_slider_halo_color=0x7f0601a6;

    public static final int material_slider_inactive_tick_marks_color=0x7f0601a7;

    public static final int material_slider_inactive_track_color=0x7f0601a8;

    public static final int material_slider_thumb_color=0x7f0601a9;

    public static final int material_timepicker_button_background=0x7f0601aa;

    public static final int material_timepicker_button_stroke=0x7f0601ab;

    public static final int material_timepicker_clock_text_color=0x7f0601ac;

    public static final int material_timepicker_clockface=0x7f0601ad;

    public static final int material_timepicker_modebutton_tint=0x7f0601ae;

    public static final int mtrl_btn_bg_color_selector=0x7f0601b5;

    public static final int mtrl_btn_ripple_color=0x7f0601b6;

    public static final int mtrl_btn_stroke_color_selector=0x7f0601b7;

    public static final int mtrl_btn_text_btn_bg_color_selector=0x7f0601b8;

    public static final int mtrl_btn_text_btn_ripple_color=0x7f0601b9;

    public static final int mtrl_btn_text_color_disabled=0x7f0601ba;

    public static final int mtrl_btn_text_color_selector=0x7f0601bb;

    public static final int mtrl_btn_transparent_bg_color=0x7f0601bc;

    public static final int mtrl_calendar_item_stroke_color=0x7f0601bd;

    public static final int mtrl_calendar_selected_range=0x7f0601be;

    public static final int mtrl_card_view_foreground=0x7f0601bf;

    public static final int mtrl_card_view_ripple=0x7f0601c0;

    public static final int mtrl_chip_background_color=0x7f0601c1;

    public static final int mtrl_chip_close_icon_tint=0x7f0601c2;

    public static final int mtrl_chip_surface_color=0x7f0601c3;

    public static final int mtrl_chip_text_color=0x7f0601c4;

    public static final int mtrl_choice_chip_background_color=0x7f0601c5;

    public static final int mtrl_choice_chip_ripple_color=0x7f0601c6;

    public static final int mtrl_choice_chip_text_color=0x7f0601c7;

    public static final int mtrl_error=0x7f0601c8;

    public static final int mtrl_fab_bg_color_selector=0x7f0601c9;

    public static final int mtrl_fab_icon_text_color_selector=0x7f0601ca;

    public static final int mtrl_fab_ripple_color=0x7f0601cb;

    public static final int mtrl_filled_background_color=0x7f0601cc;

    public static final int mtrl_filled_icon_tint=0x7f0601cd;

    public static final int mtrl_filled_stroke_color=0x7f0601ce;

    public static final int mtrl_indicator_text_color=0x7f0601cf;

    public static final int mtrl_navigation_bar_colored_item_tint=0x7f0601d0;

    public static final int mtrl_navigation_bar_colored_ripple_color=0x7f0601d1;

    public static final int mtrl_navigation_bar_item_tint=0x7f0601d2;

    public static final int mtrl_navigation_bar_ripple_color=0x7f0601d3;

    public static final int mtrl_navigation_item_background_color=0x7f0601d4;

    public static final int mtrl_navigation_item_icon_tint=0x7f0601d5;

    public static final int mtrl_navigation_item_text_color=0x7f0601d6;

    public static final int mtrl_on_primary_text_btn_text_color_selector=0x7f0601d7;

    public static final int mtrl_on_surface_ripple_color=0x7f0601d8;

    public static final int mtrl_outlined_icon_tint=0x7f0601d9;

    public static final int mtrl_outlined_stroke_color=0x7f0601da;

    public static final int mtrl_popupmenu_overlay_color=0x7f0601db;

    public static final int mtrl_scrim_color=0x7f0601dc;

    public static final int mtrl_tabs_colored_ripple_color=0x7f0601dd;

    public static final int mtrl_tabs_icon_color_selector=0x7f0601de;

    public static final int mtrl_tabs_icon_color_selector_colored=0x7f0601df;

    public static final int mtrl_tabs_legacy_text_color_selector=0x7f0601e0;

    public static final int mtrl_tabs_ripple_color=0x7f0601e1;

    public static final int mtrl_text_btn_text_color_selector=0x7f0601e2;

    public static final int mtrl_textinput_default_box_stroke_color=0x7f0601e3;

    public static final int mtrl_textinput_disabled_color=0x7f0601e4;

    public static final int mtrl_textinput_filled_box_default_background_color=0x7f0601e5;

    public static final int mtrl_textinput_focused_box_stroke_color=0x7f0601e6;

    public static final int mtrl_textinput_hovered_box_stroke_color=0x7f0601e7;

    public static final int navigation_text_color=0x7f0601e8;

    public static final int notification_action_color_filter=0x7f0601e9;

    public static final int notification_icon_bg_color=0x7f0601eb;

    public static final int notification_material_background_media_default_color=0x7f0601ec;

    /**
     * The pickerview entries, 0x202 through 0x20a, are nine consecutive indices with no gap,
     * matching the nine fields declared here.
     */
    public static final int pickerview_bgColor_default=0x7f060202;

    public static final int pickerview_bgColor_overlay=0x7f060203;

    public static final int pickerview_bg_topbar=0x7f060204;

    public static final int pickerview_timebtn_nor=0x7f060205;

    public static final int pickerview_timebtn_pre=0x7f060206;

    public static final int pickerview_topbar_title=0x7f060207;

    public static final int pickerview_wheelview_textcolor_center=0x7f060208;

    public static final int pickerview_wheelview_textcolor_divider=0x7f060209;

    public static final int pickerview_wheelview_textcolor_out=0x7f06020a;

    public static final int primary_dark_material_dark=0x7f06020d;

    public static final int primary_dark_material_light=0x7f06020e;

    public static final int primary_material_dark=0x7f060216;

    public static final int primary_material_light=0x7f060217;

    public static final int primary_text_default_material_dark=0x7f06021a;

    public static final int primary_text_default_material_light=0x7f06021b;

    public static final int primary_text_disabled_material_dark=0x7f06021c;

    public static final int primary_text_disabled_material_light=0x7f06021d;

    public static final int radiobutton_themeable_attribute_color=0x7f060222;

    public static final int ripple_material_dark=0x7f060223;

    public static final int ripple_material_light=0x7f060224;

    public static final int secondary_text_default_material_dark=0x7f06022b;

    public static final int secondary_text_default_material_light=0x7f06022c;

    public static final int secondary_text_disabled_material_dark=0x7f06022d;

    public static final int secondary_text_disabled_material_light=0x7f06022e;

    public static final int switch_thumb_disabled_material_dark=0x7f06023a;

    public static final int switch_thumb_disabled_material_light=0x7f06023b;

    public static final int switch_thumb_material_dark=0x7f06023c;

    public static final int switch_thumb_material_light=0x7f06023d;

    public static final int switch_thumb_normal_material_dark=0x7f06023e;

    public static final int switch_thumb_normal_material_light=0x7f06023f;

    /**
     * test_mtrl_calendar_day at 0x244 and test_mtrl_calendar_day_selected at 0x245 are one apart
     * because the shorter name is a prefix of the longer one, and a prefix always sorts directly
     * before its extensions when nothing else shares it.
     */
    public static final int test_mtrl_calendar_day=0x7f060244;

    public static final int test_mtrl_calendar_day_selected=0x7f060245;

    public static final int tooltip_background_dark=0x7f060254;

    public static final int tooltip_background_light=0x7f060255;

    /**
     * From uikit_actionsheet_grid_item_icon_mask at 0x26e to uikit_text_btn_text_pressed at 0x28b
     * the entries run without a break: 0x28b minus 0x26e is 0x1d, plus one gives 30 entries, and
     * exactly 30 uikit fields are declared.
     */
    public static final int uikit_actionsheet_grid_item_icon_mask=0x7f06026e;

    public static final int uikit_bottom_bar_background=0x7f06026f;

    public static final int uikit_bottom_bar_indicator=0x7f060270;

    public static final int uikit_btn_disable_bg=0x7f060271;

    public static final int uikit_btn_mode_dark=0x7f060272;

    public static final int uikit_btn_mode_dark_text=0x7f060273;

    public static final int uikit_btn_mode_dark_text_disabled=0x7f060274;

    public static final int uikit_btn_text_color=0x7f060275;

    public static final int uikit_color_accent=0x7f060276;

    public static final int uikit_cursor=0x7f060277;

    public static final int uikit_dialog_bg=0x7f060278;

    public static final int uikit_dialog_title=0x7f060279;

    public static final int uikit_lite_bnctabbar_bg=0x7f06027a;

    /**
     * uikit_muti_btn_bg and uikit_muti_btn_bg_pressed are adjacent only through name sorting; the
     * pair is not grouped by any rule, and code selecting between them should name each one.
     */
    public static final int uikit_muti_btn_bg=0x7f06027b;

    public static final int uikit_muti_btn_bg_pressed=0x7f06027c;

    public static final int uikit_muti_btn_text=0x7f06027d;

    public static final int uikit_search_ed_bg=0x7f06027e;

    public static final int uikit_secondary_button_color=0x7f06027f;

    public static final int uikit_select_btn_bg_disable=0x7f060280;

    public static final int uikit_select_btn_bg_normal=0x7f060281;

    public static final int uikit_select_btn_bg_pressed=0x7f060282;

    public static final int uikit_select_btn_bg_selected=0x7f060283;

    public static final int uikit_select_btn_text=0x7f060284;

    public static final int uikit_stepview_line_done=0x7f060285;

    public static final int uikit_stepview_text_next=0x7f060286;

    public static final int uikit_text_btn_bg=0x7f060287;

    public static final int uikit_text_btn_bg_pressed=0x7f060288;

    public static final int uikit_text_btn_text_disable=0x7f060289;

    public static final int uikit_text_btn_text_normal=0x7f06028a;

    /**
     * Last and largest value, 0x7f06028b, entry 0x28b, which is 651 in decimal. The class declares
     * 340 fields, so an entry index is neither a field's position in this list nor a count of the
     * colors defined here.
     */
    public static final int uikit_text_btn_text_pressed=0x7f06028b;
}
