/*
 * Maps each drawable resource name to the int id that Android drawable lookups take, so code can
 * write R$drawable.ic_back instead of a raw number. The class has no behavior and holds only
 * static final int fields. A caller passes one of these ids to a lookup such as
 * ContextCompat.getDrawable or View.setBackgroundResource, and the platform resolves it against
 * the resources packaged with the app. Every value must agree with that packaged resource table,
 * so the numbers are kept exactly as they stand.
 */
package com.veldetix.base;

/**
 * Final and holding only static constants, the class carries no instance state; nothing is gained
 * by creating an instance, and all access goes through the class name.
 */
public final class R$drawable {
  /**
   * Each value follows the Android 0xPPTTEEEE id layout: 0x7f is the app's package byte, 0x08 is
   * the type byte shared by every constant in this class, and the low 16 bits are the entry index.
   * Here 0x7f080014 gives entry 0x0014, which is 20, and the whole id read as a signed int is
   * 2131230740.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080014;

  /**
   * These fields are compile-time constants, so Java inlines their values into each class that
   * names them; editing a value here does not reach those callers until they are recompiled as
   * well.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080015;

  public static final int abc_btn_borderless_material = 0x7f080016;

  public static final int abc_btn_check_material = 0x7f080017;

  /**
   * Animated and static forms such as abc_btn_check_material and abc_btn_check_material_anim are
   * separate resources with distinct ids (0x7f080017 and 0x7f080018); choosing one never implies
   * the other.
   */
  public static final int abc_btn_check_material_anim = 0x7f080018;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080019;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001a;

  public static final int abc_btn_colored_material = 0x7f08001b;

  public static final int abc_btn_default_mtrl_shape = 0x7f08001c;

  public static final int abc_btn_radio_material = 0x7f08001d;

  public static final int abc_btn_radio_material_anim = 0x7f08001e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080020;

  /**
   * A numeric suffix in a name, like _00001 and _00012 here, does not describe a sequence in id
   * space: it is only part of the name, and 0x7f080021 and 0x7f080022 are simply neighbors in the
   * sorted table.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080021;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080022;

  public static final int abc_cab_background_internal_bg = 0x7f080023;

  public static final int abc_cab_background_top_material = 0x7f080024;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080025;

  public static final int abc_control_background_material = 0x7f080026;

  public static final int abc_dialog_material_background = 0x7f080027;

  public static final int abc_edit_text_material = 0x7f080028;

  public static final int abc_ic_ab_back_material = 0x7f080029;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002a;

  public static final int abc_ic_clear_material = 0x7f08002b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002c;

  public static final int abc_ic_go_search_api_material = 0x7f08002d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002f;

  public static final int abc_ic_menu_overflow_material = 0x7f080030;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080031;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080032;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080033;

  public static final int abc_ic_search_api_material = 0x7f080034;

  public static final int abc_ic_voice_search_api_material = 0x7f080035;

  public static final int abc_item_background_holo_dark = 0x7f080036;

  public static final int abc_item_background_holo_light = 0x7f080037;

  public static final int abc_list_divider_material = 0x7f080038;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080039;

  public static final int abc_list_focused_holo = 0x7f08003a;

  public static final int abc_list_longpressed_holo = 0x7f08003b;

  public static final int abc_list_pressed_holo_dark = 0x7f08003c;

  public static final int abc_list_pressed_holo_light = 0x7f08003d;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003e;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003f;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080040;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080041;

  public static final int abc_list_selector_holo_dark = 0x7f080042;

  public static final int abc_list_selector_holo_light = 0x7f080043;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080044;

  public static final int abc_popup_background_mtrl_mult = 0x7f080045;

  public static final int abc_ratingbar_indicator_material = 0x7f080046;

  public static final int abc_ratingbar_material = 0x7f080047;

  public static final int abc_ratingbar_small_material = 0x7f080048;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080049;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004a;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004b;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004c;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_seekbar_thumb_material = 0x7f08004e;

  public static final int abc_seekbar_tick_mark_material = 0x7f08004f;

  public static final int abc_seekbar_track_material = 0x7f080050;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080051;

  /**
   * After 0x7f080052 the next value in this class is 0x7f080055, a jump of 3, so ids are not
   * consecutive; never compute one constant from another by adding an offset.
   */
  public static final int abc_spinner_textfield_background_material = 0x7f080052;

  public static final int abc_switch_thumb_material = 0x7f080055;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080056;

  public static final int abc_tab_indicator_material = 0x7f080057;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080058;

  public static final int abc_text_cursor_material = 0x7f080059;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005d;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005e;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005f;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080060;

  public static final int abc_textfield_search_material = 0x7f080061;

  public static final int abc_vector_test = 0x7f080062;

  /**
   * Values rise with the alphabetical order of the names throughout this class, but not by one
   * each time: abc_vector_test at 0x7f080062 is followed by this id at 0x7f080069, seven slots on,
   * so a field's position in the list never gives its entry index.
   */
  public static final int avd_hide_password = 0x7f080069;

  public static final int avd_show_password = 0x7f08006a;

  /**
   * No constant here is 0, and 0 is the platform's null resource id (Resources.ID_NULL), so a
   * variable holding one of these ids can use 0 to mean "no drawable" without clashing with any of
   * them.
   */
  public static final int base_input_field_state_focus = 0x7f08006b;

  /**
   * Paired off and on forms, like bc_off and bc_on here or dollar_off and dollar_on later, are
   * independent ids (0x7f08006c and 0x7f08006d); code that switches between them has to select one
   * constant per state.
   */
  public static final int bc_off = 0x7f08006c;

  public static final int bc_on = 0x7f08006d;

  public static final int bg_card_radius = 0x7f080077;

  public static final int bg_card_right_top_bottom_radius = 0x7f080078;

  public static final int bg_card_select = 0x7f080079;

  public static final int bg_card_top_radius = 0x7f08007a;

  public static final int bg_card_top_radius_15 = 0x7f08007b;

  public static final int bg_card_top_radius_4 = 0x7f08007c;

  /**
   * bg_card_top_radius_4 is 0x7f08007c, and this id, 0x7f08008e, comes 18 entries later. An id
   * inside such a gap, for example 0x7f080080, matches no constant in this class, so a switch over
   * these constants needs a default branch for it.
   */
  public static final int bg_filter_select = 0x7f08008e;

  public static final int bg_input_radius3 = 0x7f080092;

  public static final int bg_launch = 0x7f080093;

  public static final int bg_line_radius4 = 0x7f080094;

  public static final int bg_pressed_effect = 0x7f080099;

  public static final int bg_pressed_effect_vessel_to_line = 0x7f08009a;

  public static final int bg_tips = 0x7f08009d;

  public static final int bg_vessel_radius = 0x7f0800a0;

  public static final int bg_vessel_radius4 = 0x7f0800a1;

  public static final int bg_white_top_radius30 = 0x7f0800a3;

  public static final int bg_white_vessel_selector = 0x7f0800a4;

  /**
   * Three related names, three distinct ids (0x7f0800a5 to 0x7f0800a7); the constant chosen at a
   * call site decides which single drawable is loaded, and nothing in this class links the three.
   */
  public static final int bnc_bc_normal = 0x7f0800a5;

  public static final int bnc_bc_selected_ic = 0x7f0800a6;

  public static final int bnc_bc_selector = 0x7f0800a7;

  public static final int bnc_dollar_normal = 0x7f0800a8;

  public static final int bnc_dollar_selected_ic = 0x7f0800a9;

  public static final int bnc_dollar_selector = 0x7f0800aa;

  public static final int bnc_ui_arrow_down = 0x7f0800ab;

  public static final int bnc_ui_arrow_up = 0x7f0800ac;

  public static final int bnc_ui_check = 0x7f0800ad;

  public static final int bnc_ui_ic_crown = 0x7f0800ae;

  public static final int bnc_ui_ic_edit_paper = 0x7f0800af;

  public static final int bnc_ui_ic_ok_dialog_tip_small = 0x7f0800b0;

  public static final int bnc_ui_ic_right_arrow = 0x7f0800b1;

  public static final int bnc_ui_ic_tick = 0x7f0800b2;

  public static final int bnc_ui_ic_uikit_right_arrow = 0x7f0800b3;

  public static final int bnc_ui_indicator = 0x7f0800b4;

  public static final int bnc_ui_longclick_add = 0x7f0800b5;

  public static final int bnc_ui_longclick_sub = 0x7f0800b6;

  public static final int bnc_ui_star = 0x7f0800b7;

  public static final int btn_checkbox_checked_mtrl = 0x7f0800b8;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b9;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ba;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bb;

  public static final int btn_radio_off_mtrl = 0x7f0800bc;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bd;

  public static final int btn_radio_on_mtrl = 0x7f0800be;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800bf;

  /**
   * The table jumps from 0x7f0800bf to 0x7f0800ff here, 64 entries. On the next line the entry
   * index crosses from 0x00ff to 0x0100 (256) while the type byte stays 0x08, because the entry
   * field is a full 16 bits wide.
   */
  public static final int design_fab_background = 0x7f0800ff;

  public static final int design_ic_visibility = 0x7f080100;

  public static final int design_ic_visibility_off = 0x7f080101;

  public static final int design_password_eye = 0x7f080102;

  public static final int design_snackbar_background = 0x7f080103;

  public static final int document_error = 0x7f080104;

  public static final int dollar_off = 0x7f080105;

  public static final int dollar_on = 0x7f080106;

  public static final int dot_gray = 0x7f080107;

  public static final int dot_green = 0x7f080108;

  public static final int dot_red = 0x7f080109;

  public static final int dot_yellow = 0x7f08010a;

  /**
   * Name groups are not always contiguous. dot_yellow ends at 0x7f08010a and ic_back starts at
   * 0x7f080120, and the ic_ entries jump among themselves too, for example from 0x7f080120 to
   * 0x7f080128. A numeric range check on ids therefore cannot test whether an id belongs to a name
   * group.
   */
  public static final int ic_back = 0x7f080120;

  public static final int ic_clock_black_24dp = 0x7f080128;

  public static final int ic_dialog_warn = 0x7f080132;

  public static final int ic_general_warning = 0x7f080135;

  public static final int ic_input_clear = 0x7f08013a;

  public static final int ic_keyboard_black_24dp = 0x7f08013e;

  public static final int ic_mtrl_checked_circle = 0x7f080147;

  public static final int ic_mtrl_chip_checked_black = 0x7f080148;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080149;

  public static final int ic_mtrl_chip_close_circle = 0x7f08014a;

  public static final int ic_notification = 0x7f08014c;

  public static final int ic_success_action = 0x7f080157;

  public static final int ic_uikit_loading_dialog_bg = 0x7f080158;

  public static final int ic_vector = 0x7f080159;

  public static final int input_card_radius = 0x7f080161;

  /**
   * The name is used exactly as spelled. Renaming this field alone breaks every source reference
   * to it and changes nothing about the resource that 0x7f080166 resolves to.
   */
  public static final int lite_ic_bnc_auot_size_amount_with_asset_change_asset_arrow_down = 0x7f080166;

  public static final int material_cursor_drawable = 0x7f080167;

  public static final int material_ic_calendar_black_24dp = 0x7f080168;

  public static final int material_ic_clear_black_24dp = 0x7f080169;

  public static final int material_ic_edit_black_24dp = 0x7f08016a;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08016b;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08016c;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08016d;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08016e;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08016f;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080170;

  public static final int mtrl_dialog_background = 0x7f080172;

  public static final int mtrl_dropdown_arrow = 0x7f080173;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080174;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080175;

  public static final int mtrl_ic_cancel = 0x7f080176;

  public static final int mtrl_ic_error = 0x7f080177;

  public static final int mtrl_navigation_bar_item_background = 0x7f080178;

  public static final int mtrl_popupmenu_background = 0x7f080179;

  public static final int mtrl_popupmenu_background_dark = 0x7f08017a;

  public static final int mtrl_tabs_default_indicator = 0x7f08017b;

  public static final int navigation_empty_icon = 0x7f08017c;

  public static final int notification_action_background = 0x7f080183;

  public static final int notification_bg = 0x7f080184;

  public static final int notification_bg_low = 0x7f080185;

  public static final int notification_bg_low_normal = 0x7f080186;

  public static final int notification_bg_low_pressed = 0x7f080187;

  public static final int notification_bg_normal = 0x7f080188;

  public static final int notification_bg_normal_pressed = 0x7f080189;

  public static final int notification_icon_background = 0x7f08018a;

  public static final int notification_template_icon_bg = 0x7f08018b;

  public static final int notification_template_icon_low_bg = 0x7f08018c;

  public static final int notification_tile_bg = 0x7f08018d;

  public static final int notify_panel_notification_icon_bg = 0x7f08018e;

  public static final int security_enable_ga = 0x7f080199;

  /**
   * The shape_ constants run from 0x7f08019c to 0x7f0801a5, then shape_white_8 follows at
   * 0x7f0801a8. The numbers inside names such as shape_gary5_4 and shape_red_8 play no part in the
   * ids.
   */
  public static final int shape_gary10_2 = 0x7f08019c;

  public static final int shape_gary50_3 = 0x7f08019d;

  public static final int shape_gary5_10 = 0x7f08019e;

  public static final int shape_gary5_16 = 0x7f08019f;

  public static final int shape_gary5_4 = 0x7f0801a0;

  public static final int shape_gary5_4_top = 0x7f0801a1;

  public static final int shape_green_alpha10_2 = 0x7f0801a2;

  public static final int shape_red_8 = 0x7f0801a3;

  public static final int shape_red_alpha10_2 = 0x7f0801a4;

  public static final int shape_search_cursor = 0x7f0801a5;

  public static final int shape_white_8 = 0x7f0801a8;

  public static final int shape_yellow_alpha10_2 = 0x7f0801a9;

  public static final int spot_input_minus_selector = 0x7f0801aa;

  public static final int suspended = 0x7f0801ab;

  public static final int test_custom_background = 0x7f0801ae;

  public static final int tooltip_frame_dark = 0x7f0801af;

  public static final int tooltip_frame_light = 0x7f0801b0;

  public static final int uikit_actionsheet_selector = 0x7f0801b1;

  public static final int uikit_actionsheet_selector_curved = 0x7f0801b2;

  public static final int uikit_arrow_down = 0x7f0801b3;

  public static final int uikit_arrow_up = 0x7f0801b4;

  public static final int uikit_back = 0x7f0801b5;

  public static final int uikit_bg_dropdown_click = 0x7f0801b6;

  public static final int uikit_bg_green_gradient = 0x7f0801b7;

  /**
   * Each radius form in the green gradient family has its own id, for example 0x7f0801b8 for
   * radius_0dp and 0x7f0801bb for radius_30dp. Ids follow the text of the name, so radius_10dp
   * (0x7f0801b9) sorts before radius_2dp (0x7f0801ba). No radius value maps to an offset; pick the
   * constant by name.
   */
  public static final int uikit_bg_green_gradient_radius_0dp = 0x7f0801b8;

  public static final int uikit_bg_green_gradient_radius_10dp = 0x7f0801b9;

  public static final int uikit_bg_green_gradient_radius_2dp = 0x7f0801ba;

  public static final int uikit_bg_green_gradient_radius_30dp = 0x7f0801bb;

  public static final int uikit_bg_green_gradient_radius_3dp = 0x7f0801bc;

  public static final int uikit_bg_green_gradient_radius_4dp = 0x7f0801bd;

  public static final int uikit_bg_green_radius_4dp = 0x7f0801be;

  public static final int uikit_bg_red_gradient = 0x7f0801bf;

  public static final int uikit_bg_red_gradient_radius_0dp = 0x7f0801c0;

  public static final int uikit_bg_red_gradient_radius_10dp = 0x7f0801c1;

  public static final int uikit_bg_red_gradient_radius_2dp = 0x7f0801c2;

  public static final int uikit_bg_red_gradient_radius_30dp = 0x7f0801c3;

  public static final int uikit_bg_red_gradient_radius_3dp = 0x7f0801c4;

  public static final int uikit_bg_red_gradient_radius_4dp = 0x7f0801c5;

  public static final int uikit_bg_red_radius_4dp = 0x7f0801c6;

  /**
   * A fixed stride between the green, red and yellow gradient families does not hold. Green runs
   * 0x7f0801b7 to 0x7f0801bd and red runs 0x7f0801bf to 0x7f0801c5, seven ids each. Yellow runs
   * 0x7f0801c7 to 0x7f0801ce, eight ids, because of the extra _inactive entry.
   */
  public static final int uikit_bg_yellow_gradient = 0x7f0801c7;

  public static final int uikit_bg_yellow_gradient_inactive = 0x7f0801c8;

  public static final int uikit_bg_yellow_gradient_radius_0dp = 0x7f0801c9;

  public static final int uikit_bg_yellow_gradient_radius_10dp = 0x7f0801ca;

  public static final int uikit_bg_yellow_gradient_radius_2dp = 0x7f0801cb;

  public static final int uikit_bg_yellow_gradient_radius_30dp = 0x7f0801cc;

  public static final int uikit_bg_yellow_gradient_radius_3dp = 0x7f0801cd;

  public static final int uikit_bg_yellow_gradient_radius_4dp = 0x7f0801ce;

  public static final int uikit_button_select_corner = 0x7f0801cf;

  public static final int uikit_button_vector = 0x7f0801d0;

  public static final int uikit_checkbox_disable = 0x7f0801d1;

  public static final int uikit_checkbox_off = 0x7f0801d2;

  public static final int uikit_checkbox_on = 0x7f0801d3;

  public static final int uikit_coach_mark_sroll_vertical_ic = 0x7f0801d4;

  public static final int uikit_date_picker_bg = 0x7f0801d5;

  public static final int uikit_date_picker_period_bg = 0x7f0801d6;

  public static final int uikit_dialog_actionsheet_bg = 0x7f0801d7;

  public static final int uikit_dialog_actionsheet_bg_selected = 0x7f0801d8;

  public static final int uikit_dialog_actionsheet_bg_selected_top_curved = 0x7f0801d9;

  public static final int uikit_dialog_actionsheet_bg_top_curved = 0x7f0801da;

  public static final int uikit_dialog_multi_selected = 0x7f0801db;

  public static final int uikit_ic_input_arrow_down = 0x7f0801dc;

  public static final int uikit_ic_input_arrow_down_new = 0x7f0801dd;

  public static final int uikit_ic_keyboard_del = 0x7f0801de;

  public static final int uikit_ic_keyboard_sep_comma = 0x7f0801df;

  public static final int uikit_ic_keyboard_sep_dot = 0x7f0801e0;

  public static final int uikit_img_placeholder = 0x7f0801e1;

  public static final int uikit_input_add = 0x7f0801e2;

  public static final int uikit_input_add_empty = 0x7f0801e3;

  /**
   * uikit_input_bg_color, and uikit_input_label_color below, carry type byte 0x08 like every field
   * in this class, so they are ids in the drawable table and are read with drawable lookups.
   */
  public static final int uikit_input_bg_color = 0x7f0801e4;

  public static final int uikit_input_cancel_ic = 0x7f0801e5;

  public static final int uikit_input_clear_icon = 0x7f0801e6;

  public static final int uikit_input_cursor_edit = 0x7f0801e7;

  public static final int uikit_input_label_color = 0x7f0801e8;

  public static final int uikit_input_sub = 0x7f0801e9;

  public static final int uikit_input_sub_empty = 0x7f0801ea;

  public static final int uikit_input_text_bg = 0x7f0801eb;

  public static final int uikit_nav_bar_simple_default_iv = 0x7f0801ec;

  public static final int uikit_notification_bg_primary = 0x7f0801ed;

  public static final int uikit_notification_bg_secondary = 0x7f0801ee;

  public static final int uikit_notification_bg_userdefined = 0x7f0801ef;

  public static final int uikit_notification_close_ic = 0x7f0801f0;

  public static final int uikit_notification_jump_ic = 0x7f0801f1;

  public static final int uikit_notification_jump_link_ic = 0x7f0801f2;

  public static final int uikit_notification_warn_ic = 0x7f0801f3;

  public static final int uikit_num_keyboard_item_bg = 0x7f0801f4;

  public static final int uikit_ok_dialog_bg = 0x7f0801f5;

  public static final int uikit_ok_dialog_tip_medium_img = 0x7f0801f6;

  public static final int uikit_popup_menu_divider = 0x7f0801f7;

  public static final int uikit_radiobutton_disable = 0x7f0801f8;

  public static final int uikit_radiobutton_off = 0x7f0801f9;

  public static final int uikit_radiobutton_on = 0x7f0801fa;

  public static final int uikit_refresh_ic = 0x7f0801fb;

  public static final int uikit_search_bar_bg = 0x7f0801fc;

  /**
   * uikit_search_cursor (0x7f0801fd) and shape_search_cursor (0x7f0801a5) share part of a name but
   * are separate resources. The same holds elsewhere, for example ic_back and uikit_back are
   * unrelated ids.
   */
  public static final int uikit_search_cursor = 0x7f0801fd;

  public static final int uikit_search_white = 0x7f0801fe;

  public static final int uikit_select_button_check = 0x7f0801ff;

  public static final int uikit_selector_checkbox = 0x7f080200;

  public static final int uikit_selector_listitem = 0x7f080201;

  public static final int uikit_selector_muti_button = 0x7f080202;

  public static final int uikit_selector_radiobutton_disable = 0x7f080203;

  public static final int uikit_selector_radiobutton_enable = 0x7f080204;

  public static final int uikit_selector_slider_thumb = 0x7f080205;

  public static final int uikit_selector_slider_ticks = 0x7f080206;

  public static final int uikit_selector_switch_thumb = 0x7f080207;

  /**
   * Each _inactive switch id here sits one slot after its plain form only because of name sorting
   * (0x7f080207 then 0x7f080208, 0x7f080209 then 0x7f08020a); code must not add 1 to reach it.
   */
  public static final int uikit_selector_switch_thumb_inactive = 0x7f080208;

  public static final int uikit_selector_switch_track = 0x7f080209;

  public static final int uikit_selector_switch_track_inactive = 0x7f08020a;

  public static final int uikit_shape_select_button = 0x7f08020b;

  public static final int uikit_slider_indicator = 0x7f08020c;

  public static final int uikit_slider_process_node = 0x7f08020d;

  public static final int uikit_slider_process_node_pressed = 0x7f08020e;

  public static final int uikit_slider_thumb = 0x7f08020f;

  public static final int uikit_slider_thumb_no_value = 0x7f080210;

  public static final int uikit_slider_tick_no_drag = 0x7f080211;

  public static final int uikit_step_ic_check_mark = 0x7f080212;

  /**
   * The landscape step drawables take eight ids, from 0x7f080213 to 0x7f08021a, across
   * enable/disable and plain/_num2 forms. The chosen id has to match both the state and the form,
   * since none can be derived from another.
   */
  public static final int uikit_step_landscape_begin_disable = 0x7f080213;

  public static final int uikit_step_landscape_begin_disable_num2 = 0x7f080214;

  public static final int uikit_step_landscape_begin_enable = 0x7f080215;

  public static final int uikit_step_landscape_begin_enable_num2 = 0x7f080216;

  public static final int uikit_step_landscape_content_disable = 0x7f080217;

  public static final int uikit_step_landscape_content_disable_num2 = 0x7f080218;

  public static final int uikit_step_landscape_content_enable = 0x7f080219;

  public static final int uikit_step_landscape_content_enable_num2 = 0x7f08021a;

  public static final int uikit_step_portrait_check_mark = 0x7f08021b;

  public static final int uikit_step_round_disable_bg = 0x7f08021c;

  public static final int uikit_step_round_enable_bg = 0x7f08021d;

  public static final int uikit_tablayout_item_tips_bg = 0x7f08021e;

  public static final int uikit_tablayout_selected_bg = 0x7f08021f;

  public static final int uikit_toast_bg_radius_4 = 0x7f080220;

  public static final int uikit_toast_ic_fail = 0x7f080221;

  public static final int uikit_toast_ic_success = 0x7f080222;

  public static final int uikit_tooltip_bg = 0x7f080223;

  public static final int uikit_tooltip_ic_close = 0x7f080224;

  public static final int uikit_ui_dropdown_bg = 0x7f080225;

  public static final int uikit_ui_dropdown_left_bg = 0x7f080226;

  public static final int uikit_ui_dropdown_right_bg = 0x7f080227;

  public static final int uikit_verify_code_bg = 0x7f080228;

  /**
   * The last entry, 0x7f080229, has index 0x0229, which is 553. With 323 constants spread over
   * indexes 20 to 553, 211 indexes in that span have no constant in this class.
   */
  public static final int uikit_verify_code_cursor = 0x7f080229;
}
