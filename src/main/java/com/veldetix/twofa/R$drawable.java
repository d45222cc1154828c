/*
 * Maps each drawable resource name to the int ID that Android resource lookups such as
 * Resources.getDrawable take. Every value here has the form 0x7F08NNNN: package byte 0x7F, type
 * byte 0x08, and a 16-bit entry index in the low half. Values rise strictly from top to bottom
 * while the names run in sorted order, so no two fields share an ID. The class holds no state and
 * no logic; it is only a table of constants.
 */
package com.veldetix.twofa;

/**
 * Every field is a static final int with a literal initialiser, so each one is a compile-time
 * constant that javac copies straight into any class reading it. Changing a value here has no
 * effect on callers already compiled until they are rebuilt. A number that matches no entry in the
 * app's packaged resources makes an Android lookup throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * Worked decoding: 2131230740 is 0x7F080014, which is package 0x7F, type 0x08 and entry
     * 0x0014, or 20. Subtracting the type base 0x7F080000 (2131230720) from any value in this
     * class gives its entry index the same way.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230740;
    public static final int abc_action_bar_item_background_material = 2131230741;
    public static final int abc_btn_borderless_material = 2131230742;
    public static final int abc_btn_check_material = 2131230743;
    public static final int abc_btn_check_material_anim = 2131230744;
    /**
     * The digits at the end of a name belong to the name and do not shift the value; this field is
     * simply entry 25, the next after the line above.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_colored_material = 2131230747;
    public static final int abc_btn_default_mtrl_shape = 2131230748;
    public static final int abc_btn_radio_material = 2131230749;
    public static final int abc_btn_radio_material_anim = 2131230750;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230751;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230752;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230753;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230754;
    public static final int abc_cab_background_internal_bg = 2131230755;
    public static final int abc_cab_background_top_material = 2131230756;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230757;
    public static final int abc_control_background_material = 2131230758;
    public static final int abc_dialog_material_background = 2131230759;
    public static final int abc_edit_text_material = 2131230760;
    public static final int abc_ic_ab_back_material = 2131230761;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230762;
    public static final int abc_ic_clear_material = 2131230763;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230764;
    public static final int abc_ic_go_search_api_material = 2131230765;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230766;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230767;
    public static final int abc_ic_menu_overflow_material = 2131230768;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230769;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230770;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230771;
    public static final int abc_ic_search_api_material = 2131230772;
    public static final int abc_ic_voice_search_api_material = 2131230773;
    public static final int abc_item_background_holo_dark = 2131230774;
    public static final int abc_item_background_holo_light = 2131230775;
    public static final int abc_list_divider_material = 2131230776;
    public static final int abc_list_divider_mtrl_alpha = 2131230777;
    public static final int abc_list_focused_holo = 2131230778;
    public static final int abc_list_longpressed_holo = 2131230779;
    public static final int abc_list_pressed_holo_dark = 2131230780;
    public static final int abc_list_pressed_holo_light = 2131230781;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230782;
    public static final int abc_list_selector_background_transition_holo_light = 2131230783;
    public static final int abc_list_selector_disabled_holo_dark = 2131230784;
    public static final int abc_list_selector_disabled_holo_light = 2131230785;
    public static final int abc_list_selector_holo_dark = 2131230786;
    public static final int abc_list_selector_holo_light = 2131230787;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230788;
    public static final int abc_popup_background_mtrl_mult = 2131230789;
    public static final int abc_ratingbar_indicator_material = 2131230790;
    public static final int abc_ratingbar_material = 2131230791;
    public static final int abc_ratingbar_small_material = 2131230792;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230793;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230794;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230795;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230796;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230797;
    public static final int abc_seekbar_thumb_material = 2131230798;
    public static final int abc_seekbar_tick_mark_material = 2131230799;
    public static final int abc_seekbar_track_material = 2131230800;
    public static final int abc_spinner_mtrl_am_alpha = 2131230801;
    public static final int abc_spinner_textfield_background_material = 2131230802;
    public static final int abc_star_black_48dp = 2131230803;
    public static final int abc_star_half_black_48dp = 2131230804;
    public static final int abc_switch_thumb_material = 2131230805;
    public static final int abc_switch_track_mtrl_alpha = 2131230806;
    public static final int abc_tab_indicator_material = 2131230807;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230808;
    public static final int abc_text_cursor_material = 2131230809;
    public static final int abc_text_select_handle_left_mtrl = 2131230810;
    public static final int abc_text_select_handle_middle_mtrl = 2131230811;
    public static final int abc_text_select_handle_right_mtrl = 2131230812;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230813;
    public static final int abc_textfield_default_mtrl_alpha = 2131230814;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230815;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_material = 2131230817;
    public static final int abc_vector_test = 2131230818;
    /**
     * Entries 99 through 104 have no field here: abc_vector_test is entry 98 and this value,
     * 2131230825, is entry 105. Neighbouring IDs are therefore no reliable way to reach a
     * resource, so always use the named constant rather than adding to or subtracting from another
     * field.
     */
    public static final int avd_hide_password = 2131230825;
    public static final int avd_show_password = 2131230826;
    public static final int base_input_field_state_focus = 2131230827;
    public static final int bc_off = 2131230828;
    public static final int bc_on = 2131230829;
    /**
     * Another jump, from entry 109 (bc_on, 2131230829) to entry 119 here; the spacing between
     * values carries no meaning for callers.
     */
    public static final int bg_card_radius = 2131230839;
    public static final int bg_card_right_top_bottom_radius = 2131230840;
    public static final int bg_card_select = 2131230841;
    public static final int bg_card_top_radius = 2131230842;
    public static final int bg_card_top_radius_15 = 2131230843;
    public static final int bg_card_top_radius_4 = 2131230844;
    public static final int bg_filter_select = 2131230862;
    public static final int bg_input_radius3 = 2131230866;
    /**
     * The field holds only an ID, and the image is loaded at run time through a resource lookup.
     * Comparing two of these ints therefore compares resource identities, not image content.
     */
    public static final int bg_launch = 2131230867;
    public static final int bg_line_radius4 = 2131230868;
    public static final int bg_link_ga_code = 2131230869;
    /**
     * Because these are constant expressions they can serve directly as case labels in a switch on
     * a drawable ID. Two labels with the same value would not compile, and the strictly rising
     * values in this class rule that out.
     */
    public static final int bg_pressed_effect = 2131230873;
    public static final int bg_pressed_effect_vessel_to_line = 2131230874;
    public static final int bg_tips = 2131230877;
    public static final int bg_vessel_radius = 2131230880;
    public static final int bg_vessel_radius4 = 2131230881;
    public static final int bg_white_top_radius30 = 2131230883;
    public static final int bg_white_vessel_selector = 2131230884;
    public static final int bnc_bc_normal = 2131230885;
    public static final int bnc_bc_selected_ic = 2131230886;
    public static final int bnc_bc_selector = 2131230887;
    public static final int bnc_dollar_normal = 2131230888;
    public static final int bnc_dollar_selected_ic = 2131230889;
    public static final int bnc_dollar_selector = 2131230890;
    public static final int bnc_ui_arrow_down = 2131230891;
    public static final int bnc_ui_arrow_up = 2131230892;
    public static final int bnc_ui_check = 2131230893;
    public static final int bnc_ui_ic_crown = 2131230894;
    public static final int bnc_ui_ic_edit_paper = 2131230895;
    public static final int bnc_ui_ic_ok_dialog_tip_small = 2131230896;
    public static final int bnc_ui_ic_right_arrow = 2131230897;
    public static final int bnc_ui_ic_tick = 2131230898;
    public static final int bnc_ui_ic_uikit_right_arrow = 2131230899;
    public static final int bnc_ui_indicator = 2131230900;
    public static final int bnc_ui_longclick_add = 2131230901;
    public static final int bnc_ui_longclick_sub = 2131230902;
    public static final int bnc_ui_star = 2131230903;
    public static final int btn_checkbox_checked_mtrl = 2131230904;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230905;
    public static final int btn_checkbox_unchecked_mtrl = 2131230906;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230907;
    public static final int btn_radio_off_mtrl = 2131230908;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230909;
    public static final int btn_radio_on_mtrl = 2131230910;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230911;
    /**
     * None of the values in this class is 0, which Android treats as no resource, so a variable
     * still holding 0 can be told apart from every ID listed here.
     */
    public static final int circled_info_default_f = 2131230933;
    public static final int design_fab_background = 2131230975;
    public static final int design_ic_visibility = 2131230976;
    public static final int design_ic_visibility_off = 2131230977;
    public static final int design_password_eye = 2131230978;
    public static final int design_snackbar_background = 2131230979;
    public static final int document_error = 2131230980;
    public static final int dollar_off = 2131230981;
    public static final int dollar_on = 2131230982;
    public static final int dot_gray = 2131230983;
    public static final int dot_green = 2131230984;
    public static final int dot_red = 2131230985;
    public static final int dot_yellow = 2131230986;
    /**
     * 2131231007 minus 2131230720 gives entry 287, or 0x011F, so the full ID reads 0x7F08011F. The
     * low 16 bits leave room for entries up to 65535, far above 553, the largest index used in
     * this class.
     */
    public static final int ic_arrow_top = 2131231007;
    public static final int ic_back = 2131231008;
    public static final int ic_back_up = 2131231009;
    public static final int ic_clock_black_24dp = 2131231016;
    public static final int ic_dialog_warn = 2131231026;
    public static final int ic_download = 2131231027;
    public static final int ic_general_warning = 2131231029;
    public static final int ic_google_auth = 2131231030;
    public static final int ic_gray_ga_warn = 2131231033;
    public static final int ic_input_clear = 2131231034;
    public static final int ic_keyboard_black_24dp = 2131231038;
    public static final int ic_mtrl_checked_circle = 2131231047;
    public static final int ic_mtrl_chip_checked_black = 2131231048;
    public static final int ic_mtrl_chip_checked_circle = 2131231049;
    public static final int ic_mtrl_chip_close_circle = 2131231050;
    public static final int ic_notification = 2131231052;
    public static final int ic_success_action = 2131231063;
    public static final int ic_uikit_loading_dialog_bg = 2131231064;
    public static final int ic_vector = 2131231065;
    public static final int input_card_radius = 2131231073;
    public static final int lite_ic_bnc_auot_size_amount_with_asset_change_asset_arrow_down = 2131231078;
    /**
     * Drawable IDs here cannot clash with the font or integer IDs in this program, because those
     * use type bytes 0x09 and 0x0B. For example, font entry 0 is 2131296256, while the smallest
     * drawable value here is 2131230740.
     */
    public static final int material_cursor_drawable = 2131231079;
    public static final int material_ic_calendar_black_24dp = 2131231080;
    public static final int material_ic_clear_black_24dp = 2131231081;
    public static final int material_ic_edit_black_24dp = 2131231082;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231083;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231084;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231085;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231086;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231087;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231088;
    public static final int mtrl_dialog_background = 2131231090;
    public static final int mtrl_dropdown_arrow = 2131231091;
    public static final int mtrl_ic_arrow_drop_down = 2131231092;
    public static final int mtrl_ic_arrow_drop_up = 2131231093;
    public static final int mtrl_ic_cancel = 2131231094;
    public static final int mtrl_ic_error = 2131231095;
    public static final int mtrl_navigation_bar_item_background = 2131231096;
    public static final int mtrl_popupmenu_background = 2131231097;
    public static final int mtrl_popupmenu_background_dark = 2131231098;
    public static final int mtrl_tabs_default_indicator = 2131231099;
    public static final int navigation_empty_icon = 2131231100;
    public static final int notification_action_background = 2131231107;
    public static final int notification_bg = 2131231108;
    public static final int notification_bg_low = 2131231109;
    public static final int notification_bg_low_normal = 2131231110;
    public static final int notification_bg_low_pressed = 2131231111;
    public static final int notification_bg_normal = 2131231112;
    public static final int notification_bg_normal_pressed = 2131231113;
    public static final int notification_icon_background = 2131231114;
    public static final int notification_template_icon_bg = 2131231115;
    public static final int notification_template_icon_low_bg = 2131231116;
    public static final int notification_tile_bg = 2131231117;
    public static final int notify_panel_notification_icon_bg = 2131231118;
    /**
     * This is entry 408 (2131231128 minus 2131230720). Because values follow name order, the
     * security, send and shape fields come one after another both by name and by number.
     */
    public static final int security_email_light = 2131231128;
    public static final int security_enable_ga = 2131231129;
    public static final int send_code_bg = 2131231131;
    public static final int shape_gary10_2 = 2131231132;
    public static final int shape_gary50_3 = 2131231133;
    public static final int shape_gary5_10 = 2131231134;
    public static final int shape_gary5_16 = 2131231135;
    public static final int shape_gary5_4 = 2131231136;
    public static final int shape_gary5_4_top = 2131231137;
    public static final int shape_green_alpha10_2 = 2131231138;
    public static final int shape_red_8 = 2131231139;
    public static final int shape_red_alpha10_2 = 2131231140;
    public static final int shape_search_cursor = 2131231141;
    /**
     * shape_search_cursor is entry 421 and this field is entry 424, so entries 422 and 423 have no
     * name in this class.
     */
    public static final int shape_white_8 = 2131231144;
    public static final int shape_yellow_alpha10_2 = 2131231145;
    public static final int spot_input_minus_selector = 2131231146;
    public static final int suspended = 2131231147;
    public static final int tab_indicator = 2131231148;
    public static final int test_custom_background = 2131231150;
    public static final int tooltip_frame_dark = 2131231151;
    public static final int tooltip_frame_light = 2131231152;
    /**
     * From here to the end every field shares the uikit_ prefix, and the values run without gaps,
     * one per line, from entry 433 (2131231153) to entry 553 (2131231273).
     */
    public static final int uikit_actionsheet_selector = 2131231153;
    public static final int uikit_actionsheet_selector_curved = 2131231154;
    public static final int uikit_arrow_down = 2131231155;
    public static final int uikit_arrow_up = 2131231156;
    public static final int uikit_back = 2131231157;
    public static final int uikit_bg_dropdown_click = 2131231158;
    public static final int uikit_bg_green_gradient = 2131231159;
    public static final int uikit_bg_green_gradient_radius_0dp = 2131231160;
    public static final int uikit_bg_green_gradient_radius_10dp = 2131231161;
    public static final int uikit_bg_green_gradient_radius_2dp = 2131231162;
    public static final int uikit_bg_green_gradient_radius_30dp = 2131231163;
    public static final int uikit_bg_green_gradient_radius_3dp = 2131231164;
    public static final int uikit_bg_green_gradient_radius_4dp = 2131231165;
    public static final int uikit_bg_green_radius_4dp = 2131231166;
    public static final int uikit_bg_red_gradient = 2131231167;
    public static final int uikit_bg_red_gradient_radius_0dp = 2131231168;
    public static final int uikit_bg_red_gradient_radius_10dp = 2131231169;
    public static final int uikit_bg_red_gradient_radius_2dp = 2131231170;
    public static final int uikit_bg_red_gradient_radius_30dp = 2131231171;
    public static final int uikit_bg_red_gradient_radius_3dp = 2131231172;
    public static final int uikit_bg_red_gradient_radius_4dp = 2131231173;
    public static final int uikit_bg_red_radius_4dp = 2131231174;
    public static final int uikit_bg_yellow_gradient = 2131231175;
    public static final int uikit_bg_yellow_gradient_inactive = 2131231176;
    public static final int uikit_bg_yellow_gradient_radius_0dp = 2131231177;
    public static final int uikit_bg_yellow_gradient_radius_10dp = 2131231178;
    public static final int uikit_bg_yellow_gradient_radius_2dp = 2131231179;
    public static final int uikit_bg_yellow_gradient_radius_30dp = 2131231180;
    public static final int uikit_bg_yellow_gradient_radius_3dp = 2131231181;
    public static final int uikit_bg_yellow_gradient_radius_4dp = 2131231182;
    public static final int uikit_button_select_corner = 2131231183;
    public static final int uikit_button_vector = 2131231184;
    public static final int uikit_checkbox_disable = 2131231185;
    public static final int uikit_checkbox_off = 2131231186;
    public static final int uikit_checkbox_on = 2131231187;
    public static final int uikit_coach_mark_sroll_vertical_ic = 2131231188;
    public static final int uikit_date_picker_bg = 2131231189;
    public static final int uikit_date_picker_period_bg = 2131231190;
    public static final int uikit_dialog_actionsheet_bg = 2131231191;
    public static final int uikit_dialog_actionsheet_bg_selected = 2131231192;
    public static final int uikit_dialog_actionsheet_bg_selected_top_curved = 2131231193;
    public static final int uikit_dialog_actionsheet_bg_top_curved = 2131231194;
    public static final int uikit_dialog_multi_selected = 2131231195;
    public static final int uikit_ic_input_arrow_down = 2131231196;
    public static final int uikit_ic_input_arrow_down_new = 2131231197;
    public static final int uikit_ic_keyboard_del = 2131231198;
    public static final int uikit_ic_keyboard_sep_comma = 2131231199;
    public static final int uikit_ic_keyboard_sep_dot = 2131231200;
    public static final int uikit_img_placeholder = 2131231201;
    public static final int uikit_input_add = 2131231202;
    public static final int uikit_input_add_empty = 2131231203;
    public static final int uikit_input_bg_color = 2131231204;
    public static final int uikit_input_cancel_ic = 2131231205;
    public static final int uikit_input_clear_icon = 2131231206;
    public static final int uikit_input_cursor_edit = 2131231207;
    public static final int uikit_input_label_color = 2131231208;
    public static final int uikit_input_sub = 2131231209;
    public static final int uikit_input_sub_empty = 2131231210;
    public static final int uikit_input_text_bg = 2131231211;
    public static final int uikit_nav_bar_simple_default_iv = 2131231212;
    public static final int uikit_notification_bg_primary = 2131231213;
    public static final int uikit_notification_bg_secondary = 2131231214;
    public static final int uikit_notification_bg_userdefined = 2131231215;
    public static final int uikit_notification_close_ic = 2131231216;
    public static final int uikit_notification_jump_ic = 2131231217;
    public static final int uikit_notification_jump_link_ic = 2131231218;
    public static final int uikit_notification_warn_ic = 2131231219;
    public static final int uikit_num_keyboard_item_bg = 2131231220;
    public static final int uikit_ok_dialog_bg = 2131231221;
    public static final int uikit_ok_dialog_tip_medium_img = 2131231222;
    public static final int uikit_popup_menu_divider = 2131231223;
    public static final int uikit_radiobutton_disable = 2131231224;
    public static final int uikit_radiobutton_off = 2131231225;
    public static final int uikit_radiobutton_on = 2131231226;
    public static final int uikit_refresh_ic = 2131231227;
    public static final int uikit_search_bar_bg = 2131231228;
    public static final int uikit_search_cursor = 2131231229;
    public static final int uikit_search_white = 2131231230;
    public static final int uikit_select_button_check = 2131231231;
    public static final int uikit_selector_checkbox = 2131231232;
    public static final int uikit_selector_listitem = 2131231233;
    public static final int uikit_selector_muti_button = 2131231234;
    public static final int uikit_selector_radiobutton_disable = 2131231235;
    public static final int uikit_selector_radiobutton_enable = 2131231236;
    public static final int uikit_selector_slider_thumb = 2131231237;
    public static final int uikit_selector_slider_ticks = 2131231238;
    public static final int uikit_selector_switch_thumb = 2131231239;
    public static final int uikit_selector_switch_thumb_inactive = 2131231240;
    public static final int uikit_selector_switch_track = 2131231241;
    public static final int uikit_selector_switch_track_inactive = 2131231242;
    public static final int uikit_shape_select_button = 2131231243;
    public static final int uikit_slider_indicator = 2131231244;
    public static final int uikit_slider_process_node = 2131231245;
    public static final int uikit_slider_process_node_pressed = 2131231246;
    public static final int uikit_slider_thumb = 2131231247;
    public static final int uikit_slider_thumb_no_value = 2131231248;
    public static final int uikit_slider_tick_no_drag = 2131231249;
    public static final int uikit_step_ic_check_mark = 2131231250;
    public static final int uikit_step_landscape_begin_disable = 2131231251;
    public static final int uikit_step_landscape_begin_disable_num2 = 2131231252;
    public static final int uikit_step_landscape_begin_enable = 2131231253;
    public static final int uikit_step_landscape_begin_enable_num2 = 2131231254;
    public static final int uikit_step_landscape_content_disable = 2131231255;
    public static final int uikit_step_landscape_content_disable_num2 = 2131231256;
    public static final int uikit_step_landscape_content_enable = 2131231257;
    public static final int uikit_step_landscape_content_enable_num2 = 2131231258;
    public static final int uikit_step_portrait_check_mark = 2131231259;
    public static final int uikit_step_round_disable_bg = 2131231260;
    public static final int uikit_step_round_enable_bg = 2131231261;
    public static final int uikit_tablayout_item_tips_bg = 2131231262;
    public static final int uikit_tablayout_selected_bg = 2131231263;
    public static final int uikit_toast_bg_radius_4 = 2131231264;
    public static final int uikit_toast_ic_fail = 2131231265;
    public static final int uikit_toast_ic_success = 2131231266;
    public static final int uikit_tooltip_bg = 2131231267;
    public static final int uikit_tooltip_ic_close = 2131231268;
    public static final int uikit_ui_dropdown_bg = 2131231269;
    public static final int uikit_ui_dropdown_left_bg = 2131231270;
    public static final int uikit_ui_dropdown_right_bg = 2131231271;
    public static final int uikit_verify_code_bg = 2131231272;
    /**
     * This is the last and largest value: 2131231273 is 0x7F080229, entry 553. Every value in the
     * class therefore lies between 0x7F080014 and 0x7F080229. That is well inside int range with
     * the top bit clear, so no ID here is negative.
     */
    public static final int uikit_verify_code_cursor = 2131231273;
}
