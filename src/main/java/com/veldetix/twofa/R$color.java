/*
 * Groups 648 named int constants under one final class, each a fixed identifier that other code
 * refers to by field name rather than by number. Nothing here runs: there are no methods and no
 * instance state, and every field is a static final int set from a literal, so each is a
 * compile-time constant that the Java compiler copies into any class that reads it. Editing a
 * value therefore reaches already-compiled callers only once they are compiled again. Values climb
 * down the file from 2131099648 to 2131100320, while names follow character-code order with
 * uppercase before lowercase.
 */
package com.veldetix.twofa;

/**
 * Declared final and with no constructor of its own, so it gets Java's implicit public no-argument
 * constructor; an instance would carry nothing, since every member is static, and the fields are
 * read through the class name.
 */
public final class R$color {
    /**
     * First field and lowest value. From here each field's value is larger than the one above it,
     * mostly by exactly one, so declaration order and numeric order agree throughout the file.
     */
    public static final int Blue_100 = 2131099648;
    /**
     * Like every field here, this is a constant expression and can serve as a switch case label.
     * Because the values strictly increase, no two fields share a value, so such labels never
     * collide.
     */
    public static final int Blue_200 = 2131099649;
    public static final int Blue_300 = 2131099650;
    public static final int Blue_400 = 2131099651;
    /**
     * Names sort as text, not as numbers, which puts Blue_50 after Blue_400. Comparing character
     * by character, '4' comes before '5', so Blue_400 (2131099651) precedes Blue_50 (2131099652),
     * which precedes Blue_500 (2131099653).
     */
    public static final int Blue_50 = 2131099652;
    public static final int Blue_500 = 2131099653;
    public static final int Blue_600 = 2131099654;
    public static final int Blue_700 = 2131099655;
    public static final int Blue_800 = 2131099656;
    public static final int Blue_900 = 2131099657;
    /**
     * The Color_ run holds 43 fields from 2131099658 to 2131099700 with no holes, continuing
     * straight on from Blue_900 at 2131099657. Capital letters have lower character codes than
     * lowercase ones, so this block comes long before the color_ fields further down.
     */
    public static final int Color_Bg = 2131099658;
    public static final int Color_Blind_Buy = 2131099659;
    public static final int Color_Blind_Error = 2131099660;
    public static final int Color_Blind_Sell = 2131099661;
    public static final int Color_Blind_Success = 2131099662;
    public static final int Color_BtnBg = 2131099663;
    public static final int Color_Buy = 2131099664;
    public static final int Color_Buy_Bar = 2131099665;
    public static final int Color_Card = 2131099666;
    public static final int Color_CardBg = 2131099667;
    public static final int Color_Disable = 2131099668;
    public static final int Color_DisableBtn = 2131099669;
    public static final int Color_DisableText = 2131099670;
    public static final int Color_Error = 2131099671;
    public static final int Color_Green = 2131099672;
    public static final int Color_Grids = 2131099673;
    public static final int Color_IconNormal = 2131099674;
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
    public static final int Color_Sell = 2131099687;
    public static final int Color_Sell_Bar = 2131099688;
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
     * The Gray run covers 2131099701 to 2131099716 in text order: Gray_0, Gray_10, Gray_100,
     * Gray_1000, Gray_200 and so on. Gray_5 (2131099709) lands just before Gray_50 (2131099710)
     * because a name that is a prefix of another sorts first.
     */
    public static final int Gray_0 = 2131099701;
    public static final int Gray_10 = 2131099702;
    public static final int Gray_100 = 2131099703;
    public static final int Gray_1000 = 2131099704;
    public static final int Gray_200 = 2131099705;
    public static final int Gray_250 = 2131099706;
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
     * The Green run (2131099717 to 2131099726) and the Red run after it (2131099727 to 2131099736)
     * follow the same text order as Blue, with each _50 placed between _400 and _500.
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
     * Java names are case-sensitive, so this field and the lowercase transparent further down are
     * separate constants with separate values, 2131099737 and 2131100263. Both are plain ints, so
     * the compiler accepts either one where the other was meant, and picking the wrong one just
     * passes the other number along.
     */
    public static final int Transparent = 2131099737;
    public static final int WalletConnect_Primary_Blue = 2131099738;
    /**
     * The Yellow run fills 2131099739 to 2131099748. Like Transparent, it has a lowercase
     * near-namesake, yellow, near the end of the file with an unrelated value.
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
     * The lowercase names begin here at 2131099749, one past Yellow_900, so there is no hole
     * between the two case groups.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099749;
    public static final int abc_background_cache_hint_selector_material_light = 2131099750;
    public static final int abc_btn_colored_borderless_text_material = 2131099751;
    public static final int abc_btn_colored_text_material = 2131099752;
    public static final int abc_color_highlight_material = 2131099753;
    public static final int abc_decor_view_status_guard = 2131099754;
    public static final int abc_decor_view_status_guard_light = 2131099755;
    /**
     * For dark/light pairs such as this one, "_dark" sorts before "_light", so the pair gets
     * consecutive values with the dark name first (2131099756, then 2131099757).
     */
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
    public static final int androidx_core_ripple_material_light = 2131099776;
    public static final int androidx_core_secondary_text_default_material_light = 2131099777;
    public static final int background_color = 2131099778;
    public static final int background_floating_material_dark = 2131099779;
    public static final int background_floating_material_light = 2131099780;
    public static final int background_material_dark = 2131099781;
    public static final int background_material_light = 2131099782;
    public static final int banner_indicator = 2131099783;
    public static final int base_text_color = 2131099784;
    public static final int bg_black = 2131099785;
    /**
     * This is the first hole in the sequence. bg_black is 2131099785 but bg_kLine is 2131099787,
     * so 2131099786 belongs to no field here. Code that takes a field's value plus one to reach
     * the next field gets a wrong number at this point.
     */
    public static final int bg_kLine = 2131099787;
    public static final int bg_margin_switch_root = 2131099788;
    public static final int bg_margin_switch_select = 2131099789;
    public static final int bg_search = 2131099790;
    public static final int bg_user_role = 2131099791;
    /**
     * There is another single hole here: bg_user_role ends at 2131099791 and black starts at
     * 2131099793, skipping 2131099792.
     */
    public static final int black = 2131099793;
    /**
     * The value follows the running sequence like its neighbours. The text after the underscore in
     * names like this one is not reflected in the stored number, so the number cannot be read off
     * the name.
     */
    public static final int black_030303 = 2131099794;
    public static final int black_191e21 = 2131099795;
    public static final int black_1A2028 = 2131099796;
    public static final int black_20272C = 2131099797;
    public static final int black_21272d_50 = 2131099798;
    public static final int black_323C45 = 2131099799;
    public static final int bnb_base_colorPrimary = 2131099800;
    /**
     * The bnc_ block runs without holes from 2131099801 to 2131099845. Text order puts bnc_bg10 to
     * bnc_bg16 (2131099808 to 2131099814) between bnc_bg1 and bnc_bg2, so bnc_bg2 is 2131099815,
     * not the value right after bnc_bg1.
     */
    public static final int bnc_1f2833 = 2131099801;
    public static final int bnc_1f2833_op = 2131099802;
    public static final int bnc_242d3d = 2131099803;
    public static final int bnc_828A98_op = 2131099804;
    public static final int bnc_848e8c = 2131099805;
    public static final int bnc_auxiliary1 = 2131099806;
    public static final int bnc_bg1 = 2131099807;
    public static final int bnc_bg10 = 2131099808;
    public static final int bnc_bg11 = 2131099809;
    public static final int bnc_bg12 = 2131099810;
    public static final int bnc_bg13 = 2131099811;
    public static final int bnc_bg14 = 2131099812;
    public static final int bnc_bg15 = 2131099813;
    public static final int bnc_bg16 = 2131099814;
    public static final int bnc_bg2 = 2131099815;
    public static final int bnc_bg3 = 2131099816;
    public static final int bnc_bg4 = 2131099817;
    public static final int bnc_bg5 = 2131099818;
    public static final int bnc_bg6 = 2131099819;
    public static final int bnc_bg7 = 2131099820;
    public static final int bnc_bg8 = 2131099821;
    public static final int bnc_bg9 = 2131099822;
    public static final int bnc_dbdbdb_op = 2131099823;
    public static final int bnc_divider_op = 2131099824;
    public static final int bnc_error_text = 2131099825;
    public static final int bnc_green = 2131099826;
    public static final int bnc_green_back = 2131099827;
    public static final int bnc_line1 = 2131099828;
    public static final int bnc_line2 = 2131099829;
    public static final int bnc_line3 = 2131099830;
    public static final int bnc_pink = 2131099831;
    public static final int bnc_pink_back = 2131099832;
    public static final int bnc_red = 2131099833;
    public static final int bnc_red_back = 2131099834;
    public static final int bnc_secondary_title_color = 2131099835;
    public static final int bnc_title1 = 2131099836;
    public static final int bnc_title2 = 2131099837;
    public static final int bnc_title3 = 2131099838;
    public static final int bnc_title4 = 2131099839;
    public static final int bnc_title5 = 2131099840;
    public static final int bnc_title6 = 2131099841;
    public static final int bnc_title7 = 2131099842;
    public static final int bnc_title8 = 2131099843;
    public static final int bnc_user_guide = 2131099844;
    public static final int bnc_yellow = 2131099845;
    public static final int borderColor = 2131099846;
    public static final int borderColorTrue = 2131099847;
    public static final int bright_foreground_disabled_material_dark = 2131099848;
    public static final int bright_foreground_disabled_material_light = 2131099849;
    public static final int bright_foreground_inverse_material_dark = 2131099850;
    public static final int bright_foreground_inverse_material_light = 2131099851;
    public static final int bright_foreground_material_dark = 2131099852;
    public static final int bright_foreground_material_light = 2131099853;
    public static final int btn_disable_bg = 2131099854;
    public static final int btn_disable_text = 2131099855;
    public static final int btn_enable_text = 2131099856;
    public static final int btn_gray_back = 2131099857;
    public static final int button_material_dark = 2131099858;
    public static final int button_material_light = 2131099859;
    public static final int cardview_dark_background = 2131099860;
    public static final int cardview_light_background = 2131099861;
    public static final int cardview_shadow_end_color = 2131099862;
    public static final int cardview_shadow_start_color = 2131099863;
    public static final int centralColorAccent = 2131099864;
    public static final int centralColorPrimary = 2131099865;
    public static final int centralColorPrimaryDark = 2131099866;
    public static final int centralTitleColor = 2131099867;
    public static final int centralToastBackground = 2131099868;
    public static final int centralToastTextColor = 2131099869;
    public static final int centralToolbarBottomLine = 2131099870;
    public static final int centralToolbarRightText = 2131099871;
    public static final int checkbox_themeable_attribute_color = 2131099872;
    public static final int colorAccent = 2131099873;
    /**
     * Because a name that is a prefix of another sorts first, colorAccent (2131099873) comes right
     * before colorAccent15 (2131099874).
     */
    public static final int colorAccent15 = 2131099874;
    public static final int colorControlActivated = 2131099875;
    public static final int colorControlNormal = 2131099876;
    public static final int colorForeground = 2131099877;
    public static final int colorPrimaryDark = 2131099878;
    /**
     * colorPrimaryDark (2131099878) comes before colorPrimary_2 (2131099879) because 'D' has a
     * lower character code than '_'. For the same reason, colorSwitchThumbNormal at 2131099885
     * comes before the color_ block that starts just below.
     */
    public static final int colorPrimary_2 = 2131099879;
    public static final int colorPrimary_20 = 2131099880;
    public static final int colorPrimary_30 = 2131099881;
    public static final int colorPrimary_50 = 2131099882;
    public static final int colorPrimary_50_2 = 2131099883;
    public static final int colorPrimary_50_3 = 2131099884;
    public static final int colorSwitchThumbNormal = 2131099885;
    /**
     * The color_ block runs without holes from 2131099886 to 2131099916 and ends at
     * color_up_press.
     */
    public static final int color_1af0b90b = 2131099886;
    public static final int color_202630_EAECEF = 2131099887;
    public static final int color_64f0b90b = 2131099888;
    public static final int color_66 = 2131099889;
    public static final int color_B7BDC6 = 2131099890;
    public static final int color_B7BDC6_434C5A = 2131099891;
    public static final int color_C99400 = 2131099892;
    public static final int color_D89F00_F0B90B = 2131099893;
    public static final int color_D8DCE1_434C5A = 2131099894;
    public static final int color_EAECEF_333B47 = 2131099895;
    public static final int color_FAFAFA_12161C = 2131099896;
    public static final int color_chart_line = 2131099897;
    public static final int color_colorblind_gt = 2131099898;
    public static final int color_colorblind_lt = 2131099899;
    public static final int color_common = 2131099900;
    public static final int color_confirmation_box_separator = 2131099901;
    public static final int color_fall_press = 2131099902;
    public static final int color_opt_ct = 2131099903;
    public static final int color_opt_ct_33 = 2131099904;
    public static final int color_opt_ct_50 = 2131099905;
    public static final int color_opt_ct_old = 2131099906;
    public static final int color_opt_gt = 2131099907;
    public static final int color_opt_gt_33 = 2131099908;
    public static final int color_opt_gt_50 = 2131099909;
    public static final int color_opt_gt_old = 2131099910;
    public static final int color_opt_lt = 2131099911;
    public static final int color_opt_lt_33 = 2131099912;
    public static final int color_opt_lt_50 = 2131099913;
    public static final int color_opt_lt_old = 2131099914;
    public static final int color_text_link_alpha = 2131099915;
    public static final int color_up_press = 2131099916;
    /**
     * This is the widest hole in the file. color_up_press is 2131099916 and covert_history_date
     * jumps to 2131099928, leaving the 11 values 2131099917 through 2131099927 with no field.
     */
    public static final int covert_history_date = 2131099928;
    public static final int cursor = 2131099929;
    public static final int dark_home_bottom = 2131099930;
    public static final int dashGap_line = 2131099931;
    public static final int datepicker_option_color = 2131099932;
    public static final int default_market_tab_baseline_color = 2131099933;
    public static final int default_market_tab_indicator_color = 2131099934;
    public static final int default_market_tab_text_selected_background_color = 2131099935;
    public static final int default_market_tab_text_selected_color = 2131099936;
    public static final int default_market_tab_text_unselected_background_color = 2131099937;
    public static final int default_market_tab_text_unselected_color = 2131099938;
    public static final int depth_list_amount = 2131099939;
    /**
     * The design_ fields fill 2131099940 to 2131099977 without holes. Within them, the
     * design_dark_default_ names sort ahead of design_default_ because 'd' comes before 'e'.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099940;
    public static final int design_box_stroke_color = 2131099941;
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
    public static final int disable_text = 2131099982;
    public static final int divider = 2131099983;
    public static final int divider_money_flow = 2131099984;
    public static final int equivalent_text_color = 2131099985;
    public static final int error_color_material_dark = 2131099986;
    public static final int error_color_material_light = 2131099987;
    /**
     * This is a single hole: error_color_material_light is 2131099987 and fifth_background is
     * 2131099989, skipping 2131099988.
     */
    public static final int fifth_background = 2131099989;
    public static final int filter_chip_bg_select = 2131099990;
    public static final int filter_chip_bg_unselect = 2131099991;
    public static final int filter_chip_text_select = 2131099992;
    public static final int filter_chip_text_unselect = 2131099993;
    /**
     * Another single hole: filter_chip_text_unselect ends at 2131099993 and five_text_color is
     * 2131099995, skipping 2131099994.
     */
    public static final int five_text_color = 2131099995;
    public static final int fiveth_divider = 2131099996;
    public static final int foreground_material_dark = 2131099997;
    public static final int foreground_material_light = 2131099998;
    public static final int fourth_background = 2131099999;
    /**
     * The sequence crosses from 2131099999 to 2131100000 here. The change is only in the decimal
     * digits; the step is still one.
     */
    public static final int fourth_divider = 2131100000;
    public static final int fourth_gray = 2131100001;
    public static final int fourth_text_color = 2131100002;
    public static final int global_line_color = 2131100003;
    public static final int global_orange_light = 2131100004;
    public static final int gray_313C44 = 2131100005;
    public static final int gray_3E4B56 = 2131100006;
    public static final int gray_4C535F = 2131100007;
    public static final int gray_8e8e93 = 2131100008;
    public static final int gray_999999 = 2131100009;
    public static final int gray_back = 2131100010;
    public static final int gray_d4d4d4_50 = 2131100011;
    public static final int gray_e6e6e6 = 2131100012;
    public static final int gray_spline = 2131100013;
    public static final int gray_text = 2131100014;
    public static final int head_title = 2131100015;
    public static final int head_title_50 = 2131100016;
    public static final int highlighted_text_material_dark = 2131100017;
    public static final int highlighted_text_material_light = 2131100018;
    public static final int index_gap = 2131100019;
    public static final int innerColor = 2131100020;
    public static final int innerColorTrue = 2131100021;
    public static final int input_base_line = 2131100022;
    public static final int input_base_line_active = 2131100023;
    public static final int input_base_line_error = 2131100024;
    public static final int input_border_default = 2131100025;
    public static final int input_border_default_white = 2131100026;
    public static final int input_content_default = 2131100027;
    public static final int input_content_default_white = 2131100028;
    public static final int item_divider = 2131100029;
    public static final int kLine_checked = 2131100030;
    public static final int k_line_detail_text_color = 2131100031;
    public static final int light_green = 2131100032;
    public static final int light_green_15 = 2131100033;
    public static final int light_green_alpha_10 = 2131100034;
    public static final int light_green_opacity_10 = 2131100035;
    public static final int light_red = 2131100036;
    public static final int light_red_alpha_10 = 2131100037;
    public static final int light_red_opacity_10 = 2131100038;
    public static final int line_default = 2131100039;
    public static final int line_default_op = 2131100040;
    public static final int line_default_share = 2131100041;
    public static final int mark_price_text_color = 2131100042;
    public static final int market_item = 2131100043;
    /**
     * market_item is 2131100043 and material_blue_grey_800 is 2131100045, so 2131100044 has no
     * field.
     */
    public static final int material_blue_grey_800 = 2131100045;
    public static final int material_blue_grey_900 = 2131100046;
    public static final int material_blue_grey_950 = 2131100047;
    public static final int material_cursor_color = 2131100048;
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
    public static final int material_slider_active_tick_marks_color = 2131100068;
    public static final int material_slider_active_track_color = 2131100069;
    public static final int material_slider_halo_color = 2131100070;
    public static final int material_slider_inactive_tick_marks_color = 2131100071;
    public static final int material_slider_inactive_track_color = 2131100072;
    public static final int material_slider_thumb_color = 2131100073;
    public static final int material_timepicker_button_background = 2131100074;
    public static final int material_timepicker_button_stroke = 2131100075;
    public static final int material_timepicker_clock_text_color = 2131100076;
    public static final int material_timepicker_clockface = 2131100077;
    public static final int material_timepicker_modebutton_tint = 2131100078;
    public static final int mini_market_pair_background = 2131100079;
    public static final int ms_risk_bottom_bg = 2131100080;
    public static final int ms_risk_photo_cancel = 2131100081;
    public static final int ms_risk_photo_line = 2131100082;
    public static final int ms_risk_photo_title = 2131100083;
    public static final int ms_risk_select_photo = 2131100084;
    /**
     * The mtrl_ fields run without holes from 2131100085 to 2131100135. Names sharing a long
     * prefix, such as the mtrl_btn_ group, end up side by side only because of text order.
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
    public static final int mtrl_navigation_bar_colored_item_tint = 2131100112;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131100113;
    public static final int mtrl_navigation_bar_item_tint = 2131100114;
    public static final int mtrl_navigation_bar_ripple_color = 2131100115;
    public static final int mtrl_navigation_item_background_color = 2131100116;
    public static final int mtrl_navigation_item_icon_tint = 2131100117;
    public static final int mtrl_navigation_item_text_color = 2131100118;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100119;
    public static final int mtrl_on_surface_ripple_color = 2131100120;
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
    public static final int notification_icon = 2131100138;
    public static final int notification_icon_bg_color = 2131100139;
    public static final int notification_material_background_media_default_color = 2131100140;
    public static final int option_call_tag_color = 2131100141;
    public static final int option_kline_axis = 2131100142;
    public static final int option_primary_background = 2131100143;
    public static final int option_put_tag_color = 2131100144;
    public static final int option_title_panel_border = 2131100145;
    public static final int option_title_selected = 2131100146;
    public static final int option_tutorial_content_text_color = 2131100147;
    public static final int option_tutorial_dialog_top_color = 2131100148;
    public static final int option_tutorial_title_text_color = 2131100149;
    public static final int order_drawerlayout_background = 2131100150;
    public static final int order_unfilled_background = 2131100151;
    public static final int order_unfilled_text_color = 2131100152;
    public static final int pad_color = 2131100153;
    public static final int picker_divider = 2131100154;
    public static final int picker_view_text_center = 2131100155;
    public static final int picker_view_text_disabled = 2131100156;
    public static final int picker_view_text_out = 2131100157;
    public static final int picker_view_text_yellow = 2131100158;
    public static final int picker_view_text_yellow_alpha_10 = 2131100159;
    public static final int picker_view_text_yellow_alpha_8 = 2131100160;
    public static final int pickerview_background = 2131100161;
    public static final int pickerview_bgColor_default = 2131100162;
    public static final int pickerview_bgColor_overlay = 2131100163;
    public static final int pickerview_bg_topbar = 2131100164;
    public static final int pickerview_timebtn_nor = 2131100165;
    public static final int pickerview_timebtn_pre = 2131100166;
    public static final int pickerview_topbar_title = 2131100167;
    public static final int pickerview_wheelview_textcolor_center = 2131100168;
    public static final int pickerview_wheelview_textcolor_divider = 2131100169;
    public static final int pickerview_wheelview_textcolor_out = 2131100170;
    public static final int primary = 2131100171;
    public static final int primary_background = 2131100172;
    public static final int primary_dark_material_dark = 2131100173;
    public static final int primary_dark_material_light = 2131100174;
    public static final int primary_divider = 2131100175;
    public static final int primary_gray = 2131100176;
    public static final int primary_gray_50 = 2131100177;
    public static final int primary_gray_deep = 2131100178;
    public static final int primary_gray_deep_2 = 2131100179;
    public static final int primary_gray_light = 2131100180;
    public static final int primary_gray_light_2 = 2131100181;
    public static final int primary_material_dark = 2131100182;
    public static final int primary_material_light = 2131100183;
    public static final int primary_text = 2131100184;
    public static final int primary_text_color = 2131100185;
    public static final int primary_text_default_material_dark = 2131100186;
    public static final int primary_text_default_material_light = 2131100187;
    public static final int primary_text_disabled_material_dark = 2131100188;
    public static final int primary_text_disabled_material_light = 2131100189;
    /**
     * Three values go unused here: primary_text_disabled_material_light ends at 2131100189 and
     * qr_code_mask is 2131100193, skipping 2131100190 to 2131100192.
     */
    public static final int qr_code_mask = 2131100193;
    public static final int radiobutton_themeable_attribute_color = 2131100194;
    public static final int ripple_material_dark = 2131100195;
    public static final int ripple_material_light = 2131100196;
    public static final int secondary_background = 2131100197;
    public static final int secondary_background_c2c = 2131100198;
    public static final int secondary_divider = 2131100199;
    public static final int secondary_gray = 2131100200;
    public static final int secondary_light_text = 2131100201;
    public static final int secondary_text_color = 2131100202;
    public static final int secondary_text_default_material_dark = 2131100203;
    public static final int secondary_text_default_material_light = 2131100204;
    public static final int secondary_text_disabled_material_dark = 2131100205;
    public static final int secondary_text_disabled_material_light = 2131100206;
    public static final int shadow_bg = 2131100207;
    public static final int six_text_color = 2131100208;
    public static final int sixth_background = 2131100209;
    public static final int skylinef_crossline_color = 2131100210;
    public static final int spLine = 2131100211;
    public static final int spLine_yellow = 2131100212;
    public static final int spLine_yellow_75 = 2131100213;
    public static final int splash_color = 2131100214;
    public static final int status_gray = 2131100215;
    public static final int status_red = 2131100216;
    public static final int status_yellow = 2131100217;
    public static final int switch_thumb_disabled_material_dark = 2131100218;
    public static final int switch_thumb_disabled_material_light = 2131100219;
    public static final int switch_thumb_material_dark = 2131100220;
    public static final int switch_thumb_material_light = 2131100221;
    public static final int switch_thumb_normal_material_dark = 2131100222;
    public static final int switch_thumb_normal_material_light = 2131100223;
    public static final int tab_text_unselected = 2131100224;
    public static final int tab_unselected = 2131100225;
    /**
     * tab_unselected is 2131100225 and this field is 2131100228, leaving 2131100226 and 2131100227
     * without a field.
     */
    public static final int test_mtrl_calendar_day = 2131100228;
    public static final int test_mtrl_calendar_day_selected = 2131100229;
    public static final int text_black = 2131100230;
    /**
     * text_black is 2131100230 and this field is 2131100233, skipping 2131100231 and 2131100232.
     */
    public static final int text_color_tab_radio_button_default = 2131100233;
    public static final int text_color_tab_radio_button_selected = 2131100234;
    /**
     * text_color_tab_radio_button_selected is 2131100234 and text_gray is 2131100236, skipping
     * 2131100235.
     */
    public static final int text_gray = 2131100236;
    public static final int text_hint_color_default = 2131100237;
    public static final int third_background = 2131100238;
    public static final int third_divider = 2131100239;
    public static final int third_gray = 2131100240;
    public static final int third_text_color = 2131100241;
    public static final int toolbar_right_text = 2131100242;
    public static final int toolbar_title_color = 2131100243;
    public static final int tooltip_background_dark = 2131100244;
    public static final int tooltip_background_light = 2131100245;
    public static final int trade_depth_border = 2131100246;
    public static final int trade_divider = 2131100247;
    public static final int trade_new_label_text_color = 2131100248;
    public static final int trade_percent_bg_blue_color = 2131100249;
    public static final int trade_percent_bg_gray_color = 2131100250;
    public static final int trade_percent_bg_red_color = 2131100251;
    public static final int trade_percent_text_black_color = 2131100252;
    public static final int trade_percent_text_gray_color = 2131100253;
    public static final int trade_percent_view_bg_checked = 2131100254;
    public static final int trade_percent_view_bg_normal = 2131100255;
    public static final int trade_top_bg_color = 2131100256;
    public static final int trade_top_tab_layout_stroke_color = 2131100257;
    public static final int trade_top_tab_solid_color = 2131100258;
    public static final int trade_top_tab_text_normal_color = 2131100259;
    public static final int trade_top_tab_text_select_color = 2131100260;
    public static final int trade_view_bg_color = 2131100261;
    public static final int translucent = 2131100262;
    /**
     * This is the lowercase counterpart of the much earlier Transparent field and holds a separate
     * value.
     */
    public static final int transparent = 2131100263;
    public static final int transparent_30 = 2131100264;
    /**
     * Text order places transparent_5 (2131100265) between transparent_30 (2131100264) and
     * transparent_50 (2131100266). transparent_50_black (2131100267) follows transparent_50
     * because the shorter name is a prefix of it.
     */
    public static final int transparent_5 = 2131100265;
    public static final int transparent_50 = 2131100266;
    public static final int transparent_50_black = 2131100267;
    public static final int transparent_75_black = 2131100268;
    public static final int transparent_80_black = 2131100269;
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
    public static final int uikit_muti_btn_bg = 2131100283;
    public static final int uikit_muti_btn_bg_pressed = 2131100284;
    public static final int uikit_muti_btn_text = 2131100285;
    public static final int uikit_search_ed_bg = 2131100286;
    public static final int uikit_secondary_button_color = 2131100287;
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
    public static final int uikit_text_btn_text_pressed = 2131100299;
    public static final int view_divider = 2131100300;
    /**
     * This is the last hole: view_divider is 2131100300 and white is 2131100302, so 2131100301 has
     * no field.
     */
    public static final int white = 2131100302;
    public static final int white_2 = 2131100303;
    /**
     * The white_ variants (2131100303 to 2131100310) follow the same text order, so white_fafafa,
     * starting with a letter, comes after all the digit-suffixed names.
     */
    public static final int white_50 = 2131100304;
    public static final int white_55 = 2131100305;
    public static final int white_66 = 2131100306;
    public static final int white_70 = 2131100307;
    public static final int white_75 = 2131100308;
    public static final int white_80 = 2131100309;
    public static final int white_fafafa = 2131100310;
    public static final int whitelist_input_hint = 2131100311;
    public static final int widget_button_color = 2131100312;
    public static final int widget_button_text_color = 2131100313;
    public static final int widget_gray_text = 2131100314;
    public static final int widget_list_divider = 2131100315;
    public static final int widget_pop_divider = 2131100316;
    public static final int widget_title = 2131100317;
    public static final int yellow = 2131100318;
    public static final int yellow_back = 2131100319;
    /**
     * Last field and highest value. From 2131099648 to 2131100320 there are 673 possible values,
     * and with 648 fields that leaves the 25 unused ones counted in the holes above. Every value
     * is positive and well under Integer.MAX_VALUE (2147483647), so signed comparison or sorting
     * of these ints keeps declaration order.
     */
    public static final int yellow_touch = 2131100320;
}
