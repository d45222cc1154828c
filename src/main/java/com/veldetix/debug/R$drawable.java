/*
 * Holds named integer constants, one per drawable resource, which other code passes wherever a
 * drawable id is expected instead of writing the number itself. The class has no methods and no
 * state beyond these static final fields, so nothing needs to be called or set up first, and
 * fields can be read in any order. Because each field is a compile-time constant, javac copies its
 * value into every class that reads it, so a changed value reaches only the callers that are
 * compiled again.
 */
package com.veldetix.debug;

/**
 * Class containing constants for all drawable resource IDs.
 */
public final class R$drawable {
    /**
     * The class is final and declares no constructor, so the compiler supplies a public
     * no-argument one; an instance holds nothing, so read the fields through the class name. Every
     * value here shares the same upper sixteen bits, 0x7f08, and the values rise strictly from
     * this first field to the last.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f080014;
    public static final int abc_action_bar_item_background_material=0x7f080015;
    public static final int abc_btn_borderless_material=0x7f080016;
    public static final int abc_btn_check_material=0x7f080017;
    public static final int abc_btn_check_material_anim=0x7f080018;
    /**
     * The digits in this name and the next are only part of the name, and the code gives them no
     * meaning; the two ids differ by one (0x7f080019, 0x7f08001a) only because they sit next to
     * each other in the list, as with the _00001 and _00012 pair below.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f080019;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f08001a;
    public static final int abc_btn_colored_material=0x7f08001b;
    public static final int abc_btn_default_mtrl_shape=0x7f08001c;
    public static final int abc_btn_radio_material=0x7f08001d;
    public static final int abc_btn_radio_material_anim=0x7f08001e;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f08001f;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080020;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080021;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080022;
    public static final int abc_cab_background_internal_bg=0x7f080023;
    public static final int abc_cab_background_top_material=0x7f080024;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f080025;
    public static final int abc_control_background_material=0x7f080026;
    public static final int abc_dialog_material_background=0x7f080027;
    public static final int abc_edit_text_material=0x7f080028;
    public static final int abc_ic_ab_back_material=0x7f080029;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08002a;
    public static final int abc_ic_clear_material=0x7f08002b;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08002c;
    public static final int abc_ic_go_search_api_material=0x7f08002d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08002e;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f08002f;
    public static final int abc_ic_menu_overflow_material=0x7f080030;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080031;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080032;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f080033;
    public static final int abc_ic_search_api_material=0x7f080034;
    public static final int abc_ic_voice_search_api_material=0x7f080035;
    public static final int abc_item_background_holo_dark=0x7f080036;
    public static final int abc_item_background_holo_light=0x7f080037;
    public static final int abc_list_divider_material=0x7f080038;
    public static final int abc_list_divider_mtrl_alpha=0x7f080039;
    public static final int abc_list_focused_holo=0x7f08003a;
    public static final int abc_list_longpressed_holo=0x7f08003b;
    public static final int abc_list_pressed_holo_dark=0x7f08003c;
    public static final int abc_list_pressed_holo_light=0x7f08003d;
    /**
     * Because the fields are constant int expressions, any of them can serve as a case label in a
     * switch statement. Duplicate labels would not compile, but values that rise strictly are
     * never equal, so any subset of these names can share one switch.
     */
    public static final int abc_list_selector_background_transition_holo_dark=0x7f08003e;
    public static final int abc_list_selector_background_transition_holo_light=0x7f08003f;
    public static final int abc_list_selector_disabled_holo_dark=0x7f080040;
    public static final int abc_list_selector_disabled_holo_light=0x7f080041;
    public static final int abc_list_selector_holo_dark=0x7f080042;
    public static final int abc_list_selector_holo_light=0x7f080043;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080044;
    public static final int abc_popup_background_mtrl_mult=0x7f080045;
    public static final int abc_ratingbar_indicator_material=0x7f080046;
    public static final int abc_ratingbar_material=0x7f080047;
    public static final int abc_ratingbar_small_material=0x7f080048;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080049;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08004a;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f08004b;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f08004c;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f08004d;
    public static final int abc_seekbar_thumb_material=0x7f08004e;
    public static final int abc_seekbar_tick_mark_material=0x7f08004f;
    public static final int abc_seekbar_track_material=0x7f080050;
    public static final int abc_spinner_mtrl_am_alpha=0x7f080051;
    public static final int abc_spinner_textfield_background_material=0x7f080052;
    /**
     * The value jumps by three here, from 0x7f080052 to 0x7f080055, and again further down from
     * 0x7f080059 to 0x7f08005d, so the ids are not contiguous; never get one id by adding an
     * offset to another.
     */
    public static final int abc_switch_thumb_material=0x7f080055;
    public static final int abc_switch_track_mtrl_alpha=0x7f080056;
    public static final int abc_tab_indicator_material=0x7f080057;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f080058;
    public static final int abc_text_cursor_material=0x7f080059;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f08005d;
    public static final int abc_textfield_default_mtrl_alpha=0x7f08005e;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f08005f;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f080060;
    public static final int abc_textfield_search_material=0x7f080061;
    public static final int abc_vector_test=0x7f080062;
    public static final int avd_hide_password=0x7f080069;
    public static final int avd_show_password=0x7f08006a;
    /**
     * Each name, including the _animation variants, maps to its own distinct value, so a given id
     * matches exactly one field in this class and can be turned back into a name with an equality
     * test.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f0800b8;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0800b9;
    public static final int btn_checkbox_unchecked_mtrl=0x7f0800ba;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0800bb;
    public static final int btn_radio_off_mtrl=0x7f0800bc;
    public static final int btn_radio_off_to_on_mtrl_animation=0x7f0800bd;
    public static final int btn_radio_on_mtrl=0x7f0800be;
    public static final int btn_radio_on_to_off_mtrl_animation=0x7f0800bf;
    /**
     * The values skip ahead here from 0x7f0800bf to 0x7f0800ff, so code that asks whether an id
     * belongs to some group should compare it for equality against the named fields rather than
     * test a numeric range.
     */
    public static final int design_fab_background=0x7f0800ff;
    public static final int design_ic_visibility=0x7f080100;
    public static final int design_ic_visibility_off=0x7f080101;
    public static final int design_password_eye=0x7f080102;
    public static final int design_snackbar_background=0x7f080103;
    /**
     * More jumps follow, from 0x7f080103 to 0x7f080128 and then to 0x7f08013e, so a field's
     * position in the list does not give its value; count neither lines nor fields to find one.
     */
    public static final int ic_clock_black_24dp=0x7f080128;
    public static final int ic_keyboard_black_24dp=0x7f08013e;
    public static final int ic_mtrl_checked_circle=0x7f080147;
    public static final int ic_mtrl_chip_checked_black=0x7f080148;
    public static final int ic_mtrl_chip_checked_circle=0x7f080149;
    public static final int ic_mtrl_chip_close_circle=0x7f08014a;
    public static final int material_cursor_drawable=0x7f080167;
    public static final int material_ic_calendar_black_24dp=0x7f080168;
    public static final int material_ic_clear_black_24dp=0x7f080169;
    public static final int material_ic_edit_black_24dp=0x7f08016a;
    public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f08016b;
    public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f08016c;
    public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f08016d;
    public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f08016e;
    public static final int material_ic_menu_arrow_down_black_24dp=0x7f08016f;
    public static final int material_ic_menu_arrow_up_black_24dp=0x7f080170;
    /**
     * Like every entry, this id is used only as a number; passing it where a different kind of
     * resource id is expected still compiles, since the field is a plain int with no type of its
     * own.
     */
    public static final int mtrl_dialog_background=0x7f080172;
    public static final int mtrl_dropdown_arrow=0x7f080173;
    public static final int mtrl_ic_arrow_drop_down=0x7f080174;
    public static final int mtrl_ic_arrow_drop_up=0x7f080175;
    public static final int mtrl_ic_cancel=0x7f080176;
    public static final int mtrl_ic_error=0x7f080177;
    public static final int mtrl_navigation_bar_item_background=0x7f080178;
    public static final int mtrl_popupmenu_background=0x7f080179;
    public static final int mtrl_popupmenu_background_dark=0x7f08017a;
    public static final int mtrl_tabs_default_indicator=0x7f08017b;
    public static final int navigation_empty_icon=0x7f08017c;
    /**
     * Many names from here on share a prefix, but the prefix carries no grouping in the code, and
     * each field stands alone as its own constant.
     */
    public static final int notification_action_background=0x7f080183;
    public static final int notification_bg=0x7f080184;
    public static final int notification_bg_low=0x7f080185;
    public static final int notification_bg_low_normal=0x7f080186;
    public static final int notification_bg_low_pressed=0x7f080187;
    public static final int notification_bg_normal=0x7f080188;
    public static final int notification_bg_normal_pressed=0x7f080189;
    public static final int notification_icon_background=0x7f08018a;
    public static final int notification_template_icon_bg=0x7f08018b;
    public static final int notification_template_icon_low_bg=0x7f08018c;
    public static final int notification_tile_bg=0x7f08018d;
    public static final int notify_panel_notification_icon_bg=0x7f08018e;
    /**
     * The last three values are consecutive, 0x7f0801ae, 0x7f0801af and 0x7f0801b0, so the final
     * field holds the largest id in the class, while the smallest is the first field at
     * 0x7f080014.
     */
    public static final int test_custom_background=0x7f0801ae;
    public static final int tooltip_frame_dark=0x7f0801af;
    public static final int tooltip_frame_light=0x7f0801b0;
  }
