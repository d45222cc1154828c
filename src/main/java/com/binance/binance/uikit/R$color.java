/*
 * Holds integer identifiers for color resources, one public static final int per color name, which
 * callers pass to Android resource lookups such as ContextCompat.getColor or
 * Resources.getColorStateList to get the actual color. The class has no state and no methods, and
 * every member is a compile-time constant. Because of that, Java copies each value into any class
 * that reads it when that class is built, so a changed value only reaches callers that are
 * rebuilt. Values rise steadily down the list, which is sorted by name as text with capitals
 * first. They are not consecutive, so no identifier can be worked out from another by arithmetic.
 */
package com.binance.binance.uikit;

/**
 * The class is final and holds only constants, so it is read statically and never subclassed. A
 * lookup that passes an int naming no color resource makes the Android Resources call throw
 * Resources.NotFoundException rather than return a default color.
 */
public final class R$color {
    /**
     * The Blue ramp fills 2131099648 to 2131099657 with no gaps, but it is ordered by name as
     * text. Blue_50 (2131099652) therefore falls between Blue_400 (2131099651) and Blue_500
     * (2131099653) instead of before Blue_100, so code that walks shades must list them by name,
     * not count up from Blue_100.
     */
    public static final int Blue_100 = 2131099648;
    public static final int Blue_200 = 2131099649;
    public static final int Blue_300 = 2131099650;
    public static final int Blue_400 = 2131099651;
    public static final int Blue_50 = 2131099652;
    public static final int Blue_500 = 2131099653;
    public static final int Blue_600 = 2131099654;
    public static final int Blue_700 = 2131099655;
    public static final int Blue_800 = 2131099656;
    public static final int Blue_900 = 2131099657;
    /**
     * Color_Bg is 2131099658 while Color_Card is 2131099666, a step of eight. Neighbours in this
     * block are not always adjacent values, so each must be referenced through its own constant.
     */
    public static final int Color_Bg = 2131099658;
    public static final int Color_Card = 2131099666;
    public static final int Color_CardBg = 2131099667;
    public static final int Color_Disable = 2131099668;
    public static final int Color_DisableBtn = 2131099669;
    public static final int Color_DisableText = 2131099670;
    public static final int Color_Error = 2131099671;
    public static final int Color_Green = 2131099672;
    public static final int Color_Grids = 2131099673;
    /**
     * Color_Grids is 2131099673 and Color_Indicator is 2131099675. One value is skipped here, so
     * Color_Indicator is not Color_Grids plus one.
     */
    public static final int Color_Indicator = 2131099675;
    public static final int Color_IndicatorText = 2131099676;
    public static final int Color_Input = 2131099677;
    public static final int Color_Line = 2131099678;
    public static final int Color_PlaceHolder = 2131099679;
    public static final int Color_PrimaryText = 2131099680;
    public static final int Color_PrimaryYellow = 2131099681;
    public static final int Color_Process = 2131099682;
    public static final int Color_Red = 2131099683;
    public static final int Color_RedAndGreenBgText = 2131099684;
    public static final int Color_SecondaryBtn = 2131099685;
    public static final int Color_SecondaryText = 2131099686;
    /**
     * Color_SecondaryText is 2131099686 and Color_SliderTickText is 2131099689, a step of three.
     */
    public static final int Color_SliderTickText = 2131099689;
    public static final int Color_Success = 2131099690;
    public static final int Color_TabBg = 2131099691;
    public static final int Color_TertiaryText = 2131099692;
    public static final int Color_Text = 2131099693;
    public static final int Color_TextLink = 2131099694;
    public static final int Color_TextOnGray = 2131099695;
    public static final int Color_TextOnYellow = 2131099696;
    public static final int Color_ToastBg = 2131099697;
    public static final int Color_Track = 2131099698;
    public static final int Color_Vessel = 2131099699;
    public static final int Color_Warning = 2131099700;
    /**
     * Text order puts Gray_0, Gray_10, Gray_100 and Gray_1000 first, at 2131099701 to 2131099704,
     * and places Gray_5 (2131099709) after Gray_400. Between Gray_200 (2131099705) and Gray_300
     * (2131099707) one value is skipped, so Gray_300 is not Gray_200 plus one.
     */
    public static final int Gray_0 = 2131099701;
    public static final int Gray_10 = 2131099702;
    public static final int Gray_100 = 2131099703;
    public static final int Gray_1000 = 2131099704;
    public static final int Gray_200 = 2131099705;
    public static final int Gray_300 = 2131099707;
    public static final int Gray_400 = 2131099708;
    public static final int Gray_5 = 2131099709;
    public static final int Gray_50 = 2131099710;
    public static final int Gray_500 = 2131099711;
    public static final int Gray_600 = 2131099712;
    public static final int Gray_700 = 2131099713;
    public static final int Gray_800 = 2131099714;
    public static final int Gray_850 = 2131099715;
    public static final int Gray_900 = 2131099716;
    /**
     * The Green ramp holds ten contiguous values, 2131099717 to 2131099726. Green_50 (2131099721)
     * again sorts after Green_400.
     */
    public static final int Green_100 = 2131099717;
    public static final int Green_200 = 2131099718;
    public static final int Green_300 = 2131099719;
    public static final int Green_400 = 2131099720;
    public static final int Green_50 = 2131099721;
    public static final int Green_500 = 2131099722;
    public static final int Green_600 = 2131099723;
    public static final int Green_700 = 2131099724;
    public static final int Green_800 = 2131099725;
    public static final int Green_900 = 2131099726;
    /**
     * The Red ramp follows Green directly, with ten contiguous values from 2131099727 to
     * 2131099736. Red_50 is 2131099731, between Red_400 and Red_500.
     */
    public static final int Red_100 = 2131099727;
    public static final int Red_200 = 2131099728;
    public static final int Red_300 = 2131099729;
    public static final int Red_400 = 2131099730;
    public static final int Red_50 = 2131099731;
    public static final int Red_500 = 2131099732;
    public static final int Red_600 = 2131099733;
    public static final int Red_700 = 2131099734;
    public static final int Red_800 = 2131099735;
    public static final int Red_900 = 2131099736;
    /**
     * Transparent is 2131099737 and Yellow_100 is 2131099739, so no constant in this class holds
     * 2131099738.
     */
    public static final int Transparent = 2131099737;
    /**
     * The Yellow ramp spans 2131099739 to 2131099748. Yellow_50 (2131099743) sits after
     * Yellow_400, following the same text order as the other ramps.
     */
    public static final int Yellow_100 = 2131099739;
    public static final int Yellow_200 = 2131099740;
    public static final int Yellow_300 = 2131099741;
    public static final int Yellow_400 = 2131099742;
    public static final int Yellow_50 = 2131099743;
    public static final int Yellow_500 = 2131099744;
    public static final int Yellow_600 = 2131099745;
    public static final int Yellow_700 = 2131099746;
    public static final int Yellow_800 = 2131099747;
    public static final int Yellow_900 = 2131099748;
    /**
     * Lower-case names follow every capitalised one because upper-case letters sort first. This
     * entry (2131099749) continues directly after Yellow_900 (2131099748). Since _dark sorts
     * before _light, each dark and light pair here sits on consecutive values, such as 2131099749
     * and 2131099750.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099749;
    public static final int abc_background_cache_hint_selector_material_light = 2131099750;
    public static final int abc_btn_colored_borderless_text_material = 2131099751;
    public static final int abc_btn_colored_text_material = 2131099752;
    public static final int abc_color_highlight_material = 2131099753;
    public static final int abc_decor_view_status_guard = 2131099754;
    public static final int abc_decor_view_status_guard_light = 2131099755;
    public static final int abc_hint_foreground_material_dark = 2131099756;
    public static final int abc_hint_foreground_material_light = 2131099757;
    public static final int abc_primary_text_disable_only_material_dark = 2131099758;
    public static final int abc_primary_text_disable_only_material_light = 2131099759;
    public static final int abc_primary_text_material_dark = 2131099760;
    public static final int abc_primary_text_material_light = 2131099761;
    public static final int abc_search_url_text = 2131099762;
    public static final int abc_search_url_text_normal = 2131099763;
    public static final int abc_search_url_text_pressed = 2131099764;
    public static final int abc_search_url_text_selected = 2131099765;
    public static final int abc_secondary_text_material_dark = 2131099766;
    public static final int abc_secondary_text_material_light = 2131099767;
    public static final int abc_tint_btn_checkable = 2131099768;
    public static final int abc_tint_default = 2131099769;
    public static final int abc_tint_edittext = 2131099770;
    public static final int abc_tint_seek_thumb = 2131099771;
    public static final int abc_tint_spinner = 2131099772;
    public static final int abc_tint_switch_track = 2131099773;
    public static final int accent_material_dark = 2131099774;
    public static final int accent_material_light = 2131099775;
    /**
     * androidx_core_secondary_text_default_material_light is 2131099777 and the next entry is
     * 2131099779, so one value is skipped.
     */
    public static final int androidx_core_ripple_material_light = 2131099776;
    public static final int androidx_core_secondary_text_default_material_light = 2131099777;
    public static final int background_floating_material_dark = 2131099779;
    public static final int background_floating_material_light = 2131099780;
    public static final int background_material_dark = 2131099781;
    public static final int background_material_light = 2131099782;
    /**
     * This entry jumps from background_material_light at 2131099782 to 2131099848, a gap of 66.
     * This shows that closeness in this list says nothing about closeness in value.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099848;
    public static final int bright_foreground_disabled_material_light = 2131099849;
    public static final int bright_foreground_inverse_material_dark = 2131099850;
    public static final int bright_foreground_inverse_material_light = 2131099851;
    public static final int bright_foreground_material_dark = 2131099852;
    public static final int bright_foreground_material_light = 2131099853;
    /**
     * button_material_dark (2131099858) and button_material_light (2131099859) form another
     * consecutive dark and light pair. The cardview entries then continue without a gap to
     * 2131099863.
     */
    public static final int button_material_dark = 2131099858;
    public static final int button_material_light = 2131099859;
    public static final int cardview_dark_background = 2131099860;
    public static final int cardview_light_background = 2131099861;
    public static final int cardview_shadow_end_color = 2131099862;
    public static final int cardview_shadow_start_color = 2131099863;
    public static final int checkbox_themeable_attribute_color = 2131099872;
    /**
     * These three names are used as they stand. Their values, 2131099887, 2131099891 and
     * 2131099893, are spaced apart, so none can be reached from another by an offset.
     */
    public static final int color_202630_EAECEF = 2131099887;
    public static final int color_B7BDC6_434C5A = 2131099891;
    public static final int color_D89F00_F0B90B = 2131099893;
    /**
     * datepicker_option_color is 2131099932, well above the previous entry at 2131099893.
     */
    public static final int datepicker_option_color = 2131099932;
    public static final int design_bottom_navigation_shadow_color = 2131099940;
    public static final int design_box_stroke_color = 2131099941;
    /**
     * The design_dark_default block (2131099942 to 2131099954) and the design_default block
     * (2131099955 to 2131099967) each hold thirteen names with the same suffixes in the same
     * order. As a result, every dark entry lies exactly 13 below its counterpart, for example
     * background at 2131099942 and 2131099955. This pattern is only a result of sorting and must
     * not be used to derive one value from another.
     */
    public static final int design_dark_default_color_background = 2131099942;
    public static final int design_dark_default_color_error = 2131099943;
    public static final int design_dark_default_color_on_background = 2131099944;
    public static final int design_dark_default_color_on_error = 2131099945;
    public static final int design_dark_default_color_on_primary = 2131099946;
    public static final int design_dark_default_color_on_secondary = 2131099947;
    public static final int design_dark_default_color_on_surface = 2131099948;
    public static final int design_dark_default_color_primary = 2131099949;
    public static final int design_dark_default_color_primary_dark = 2131099950;
    public static final int design_dark_default_color_primary_variant = 2131099951;
    public static final int design_dark_default_color_secondary = 2131099952;
    public static final int design_dark_default_color_secondary_variant = 2131099953;
    public static final int design_dark_default_color_surface = 2131099954;
    public static final int design_default_color_background = 2131099955;
    public static final int design_default_color_error = 2131099956;
    public static final int design_default_color_on_background = 2131099957;
    public static final int design_default_color_on_error = 2131099958;
    public static final int design_default_color_on_primary = 2131099959;
    public static final int design_default_color_on_secondary = 2131099960;
    public static final int design_default_color_on_surface = 2131099961;
    public static final int design_default_color_primary = 2131099962;
    public static final int design_default_color_primary_dark = 2131099963;
    public static final int design_default_color_primary_variant = 2131099964;
    public static final int design_default_color_secondary = 2131099965;
    public static final int design_default_color_secondary_variant = 2131099966;
    public static final int design_default_color_surface = 2131099967;
    public static final int design_error = 2131099968;
    /**
     * The design_fab entries run contiguously from 2131099969 to 2131099975, followed by
     * design_icon_tint at 2131099976.
     */
    public static final int design_fab_shadow_end_color = 2131099969;
    public static final int design_fab_shadow_mid_color = 2131099970;
    public static final int design_fab_shadow_start_color = 2131099971;
    public static final int design_fab_stroke_end_inner_color = 2131099972;
    public static final int design_fab_stroke_end_outer_color = 2131099973;
    public static final int design_fab_stroke_top_inner_color = 2131099974;
    public static final int design_fab_stroke_top_outer_color = 2131099975;
    public static final int design_icon_tint = 2131099976;
    public static final int design_snackbar_background_color = 2131099977;
    public static final int dim_foreground_disabled_material_dark = 2131099978;
    public static final int dim_foreground_disabled_material_light = 2131099979;
    public static final int dim_foreground_material_dark = 2131099980;
    public static final int dim_foreground_material_light = 2131099981;
    /**
     * error_color_material_dark (2131099986) and error_color_material_light (2131099987) are a
     * consecutive pair.
     */
    public static final int error_color_material_dark = 2131099986;
    public static final int error_color_material_light = 2131099987;
    public static final int foreground_material_dark = 2131099997;
    public static final int foreground_material_light = 2131099998;
    /**
     * highlighted_text_material_dark is 2131100017, a jump of 19 from foreground_material_light at
     * 2131099998.
     */
    public static final int highlighted_text_material_dark = 2131100017;
    public static final int highlighted_text_material_light = 2131100018;
    /**
     * The material_ block starts at 2131100045. After material_blue_grey_950 (2131100047) it skips
     * a value, so material_deep_teal_200 is 2131100049.
     */
    public static final int material_blue_grey_800 = 2131100045;
    public static final int material_blue_grey_900 = 2131100046;
    public static final int material_blue_grey_950 = 2131100047;
    public static final int material_deep_teal_200 = 2131100049;
    public static final int material_deep_teal_500 = 2131100050;
    public static final int material_grey_100 = 2131100051;
    public static final int material_grey_300 = 2131100052;
    public static final int material_grey_50 = 2131100053;
    public static final int material_grey_600 = 2131100054;
    public static final int material_grey_800 = 2131100055;
    public static final int material_grey_850 = 2131100056;
    public static final int material_grey_900 = 2131100057;
    public static final int material_on_background_disabled = 2131100058;
    public static final int material_on_background_emphasis_high_type = 2131100059;
    public static final int material_on_background_emphasis_medium = 2131100060;
    public static final int material_on_primary_disabled = 2131100061;
    public static final int material_on_primary_emphasis_high_type = 2131100062;
    public static final int material_on_primary_emphasis_medium = 2131100063;
    public static final int material_on_surface_disabled = 2131100064;
    public static final int material_on_surface_emphasis_high_type = 2131100065;
    public static final int material_on_surface_emphasis_medium = 2131100066;
    public static final int material_on_surface_stroke = 2131100067;
    /**
     * The six slider entries take contiguous values from 2131100068 to 2131100073.
     */
    public static final int material_slider_active_tick_marks_color = 2131100068;
    public static final int material_slider_active_track_color = 2131100069;
    public static final int material_slider_halo_color = 2131100070;
    public static final int material_slider_inactive_tick_marks_color = 2131100071;
    public static final int material_slider_inactive_track_color = 2131100072;
    public static final int material_slider_thumb_color = 2131100073;
    /**
     * The mtrl_ block runs contiguously from 2131100085 to 2131100111, which is twenty-seven names
     * for twenty-seven values.
     */
    public static final int mtrl_btn_bg_color_selector = 2131100085;
    public static final int mtrl_btn_ripple_color = 2131100086;
    public static final int mtrl_btn_stroke_color_selector = 2131100087;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100088;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100089;
    public static final int mtrl_btn_text_color_disabled = 2131100090;
    public static final int mtrl_btn_text_color_selector = 2131100091;
    public static final int mtrl_btn_transparent_bg_color = 2131100092;
    public static final int mtrl_calendar_item_stroke_color = 2131100093;
    public static final int mtrl_calendar_selected_range = 2131100094;
    public static final int mtrl_card_view_foreground = 2131100095;
    public static final int mtrl_card_view_ripple = 2131100096;
    public static final int mtrl_chip_background_color = 2131100097;
    public static final int mtrl_chip_close_icon_tint = 2131100098;
    public static final int mtrl_chip_surface_color = 2131100099;
    public static final int mtrl_chip_text_color = 2131100100;
    public static final int mtrl_choice_chip_background_color = 2131100101;
    public static final int mtrl_choice_chip_ripple_color = 2131100102;
    public static final int mtrl_choice_chip_text_color = 2131100103;
    public static final int mtrl_error = 2131100104;
    public static final int mtrl_fab_bg_color_selector = 2131100105;
    public static final int mtrl_fab_icon_text_color_selector = 2131100106;
    public static final int mtrl_fab_ripple_color = 2131100107;
    public static final int mtrl_filled_background_color = 2131100108;
    public static final int mtrl_filled_icon_tint = 2131100109;
    public static final int mtrl_filled_stroke_color = 2131100110;
    public static final int mtrl_indicator_text_color = 2131100111;
    /**
     * mtrl_navigation_item_background_color is 2131100116, a step of five from
     * mtrl_indicator_text_color at 2131100111.
     */
    public static final int mtrl_navigation_item_background_color = 2131100116;
    public static final int mtrl_navigation_item_icon_tint = 2131100117;
    public static final int mtrl_navigation_item_text_color = 2131100118;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100119;
    /**
     * mtrl_on_primary_text_btn_text_color_selector is 2131100119 and mtrl_outlined_icon_tint is
     * 2131100121, so one value is skipped before the block continues to 2131100135.
     */
    public static final int mtrl_outlined_icon_tint = 2131100121;
    public static final int mtrl_outlined_stroke_color = 2131100122;
    public static final int mtrl_popupmenu_overlay_color = 2131100123;
    public static final int mtrl_scrim_color = 2131100124;
    public static final int mtrl_tabs_colored_ripple_color = 2131100125;
    public static final int mtrl_tabs_icon_color_selector = 2131100126;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100127;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100128;
    public static final int mtrl_tabs_ripple_color = 2131100129;
    public static final int mtrl_text_btn_text_color_selector = 2131100130;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100131;
    public static final int mtrl_textinput_disabled_color = 2131100132;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100133;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100134;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100135;
    public static final int navigation_text_color = 2131100136;
    public static final int notification_action_color_filter = 2131100137;
    /**
     * notification_action_color_filter is 2131100137 and notification_icon_bg_color is 2131100139,
     * a step of two.
     */
    public static final int notification_icon_bg_color = 2131100139;
    /**
     * The nine pickerview entries fill 2131100162 to 2131100170 without gaps.
     */
    public static final int pickerview_bgColor_default = 2131100162;
    public static final int pickerview_bgColor_overlay = 2131100163;
    public static final int pickerview_bg_topbar = 2131100164;
    public static final int pickerview_timebtn_nor = 2131100165;
    public static final int pickerview_timebtn_pre = 2131100166;
    public static final int pickerview_topbar_title = 2131100167;
    public static final int pickerview_wheelview_textcolor_center = 2131100168;
    public static final int pickerview_wheelview_textcolor_divider = 2131100169;
    public static final int pickerview_wheelview_textcolor_out = 2131100170;
    /**
     * primary_dark_material_dark and primary_dark_material_light are 2131100173 and 2131100174.
     * The next pair, primary_material_dark and primary_material_light, jumps to 2131100182 and
     * 2131100183.
     */
    public static final int primary_dark_material_dark = 2131100173;
    public static final int primary_dark_material_light = 2131100174;
    public static final int primary_material_dark = 2131100182;
    public static final int primary_material_light = 2131100183;
    public static final int primary_text_default_material_dark = 2131100186;
    public static final int primary_text_default_material_light = 2131100187;
    public static final int primary_text_disabled_material_dark = 2131100188;
    public static final int primary_text_disabled_material_light = 2131100189;
    public static final int radiobutton_themeable_attribute_color = 2131100194;
    public static final int ripple_material_dark = 2131100195;
    public static final int ripple_material_light = 2131100196;
    public static final int secondary_text_default_material_dark = 2131100203;
    public static final int secondary_text_default_material_light = 2131100204;
    public static final int secondary_text_disabled_material_dark = 2131100205;
    public static final int secondary_text_disabled_material_light = 2131100206;
    /**
     * The six switch_thumb entries fill 2131100218 to 2131100223, each _dark one value below its
     * _light partner.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100218;
    public static final int switch_thumb_disabled_material_light = 2131100219;
    public static final int switch_thumb_material_dark = 2131100220;
    public static final int switch_thumb_material_light = 2131100221;
    public static final int switch_thumb_normal_material_dark = 2131100222;
    public static final int switch_thumb_normal_material_light = 2131100223;
    public static final int test_mtrl_calendar_day = 2131100228;
    public static final int test_mtrl_calendar_day_selected = 2131100229;
    /**
     * tooltip_background_dark (2131100244) and tooltip_background_light (2131100245) are a
     * consecutive pair. The next entry jumps to 2131100270.
     */
    public static final int tooltip_background_dark = 2131100244;
    public static final int tooltip_background_light = 2131100245;
    /**
     * The uikit_ entries run without gaps from 2131100270 to 2131100299, which is thirty values
     * for thirty names. Adding a name in the middle of this block would shift the value of every
     * later uikit_ name.
     */
    public static final int uikit_actionsheet_grid_item_icon_mask = 2131100270;
    public static final int uikit_bottom_bar_background = 2131100271;
    public static final int uikit_bottom_bar_indicator = 2131100272;
    public static final int uikit_btn_disable_bg = 2131100273;
    public static final int uikit_btn_mode_dark = 2131100274;
    public static final int uikit_btn_mode_dark_text = 2131100275;
    public static final int uikit_btn_mode_dark_text_disabled = 2131100276;
    public static final int uikit_btn_text_color = 2131100277;
    public static final int uikit_color_accent = 2131100278;
    public static final int uikit_cursor = 2131100279;
    public static final int uikit_dialog_bg = 2131100280;
    public static final int uikit_dialog_title = 2131100281;
    public static final int uikit_lite_bnctabbar_bg = 2131100282;
    /**
     * uikit_muti_btn_bg, uikit_muti_btn_bg_pressed and uikit_muti_btn_text are used as named.
     * Their values are 2131100283 to 2131100285.
     */
    public static final int uikit_muti_btn_bg = 2131100283;
    public static final int uikit_muti_btn_bg_pressed = 2131100284;
    public static final int uikit_muti_btn_text = 2131100285;
    public static final int uikit_search_ed_bg = 2131100286;
    public static final int uikit_secondary_button_color = 2131100287;
    /**
     * The uikit_select_btn group holds five consecutive values, 2131100288 to 2131100292. The _bg_
     * variants sort by their last word, so disable comes before normal, pressed and selected.
     */
    public static final int uikit_select_btn_bg_disable = 2131100288;
    public static final int uikit_select_btn_bg_normal = 2131100289;
    public static final int uikit_select_btn_bg_pressed = 2131100290;
    public static final int uikit_select_btn_bg_selected = 2131100291;
    public static final int uikit_select_btn_text = 2131100292;
    public static final int uikit_stepview_line_done = 2131100293;
    public static final int uikit_stepview_text_next = 2131100294;
    public static final int uikit_text_btn_bg = 2131100295;
    public static final int uikit_text_btn_bg_pressed = 2131100296;
    public static final int uikit_text_btn_text_disable = 2131100297;
    public static final int uikit_text_btn_text_normal = 2131100298;
    /**
     * This is the largest value in the class, 2131100299, while the smallest is Blue_100 at
     * 2131099648.
     */
    public static final int uikit_text_btn_text_pressed = 2131100299;
}
