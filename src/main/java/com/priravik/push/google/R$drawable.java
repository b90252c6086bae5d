/*
 * Holds a flat table of named int constants, one per drawable name, which other code reads
 * statically by field name; the class has no behavior, no changing state and no instances. Each
 * value is a compile-time constant, so javac copies it into every referring class at build time
 * instead of reading this class at run time, and editing a value here without rebuilding those
 * users leaves them holding the old number. All values share the high half 0x7f08 and rise
 * strictly in declaration order, matching the alphabetical order of the names, so no two constants
 * collide.
 */
package com.priravik.push.google;

/**
 * Final with no instance members: it serves only as a namespace for the constants below, and being
 * final stops any subclass from adding members alongside the static lookups.
 */
public final class R$drawable {
    /**
     * Private so that other classes cannot construct it; nothing here needs an instance, since
     * every member is static.
     */
    private R$drawable() {}

    /**
     * First and lowest value, 0x7f080046; as a worked number, 0x7f000000 (2130706432) plus
     * 0x080000 (524288) plus 0x46 (70) gives 2131230790, which is what a debugger or log prints
     * for this field. The entries that follow in this abc_ run rise by exactly one per line up to
     * 0x7f080094.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f080046;
    public static final int abc_action_bar_item_background_material=0x7f080047;
    public static final int abc_btn_borderless_material=0x7f080048;
    public static final int abc_btn_check_material=0x7f080049;
    public static final int abc_btn_check_material_anim=0x7f08004a;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f08004b;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f08004c;
    public static final int abc_btn_colored_material=0x7f08004d;
    public static final int abc_btn_default_mtrl_shape=0x7f08004e;
    public static final int abc_btn_radio_material=0x7f08004f;
    public static final int abc_btn_radio_material_anim=0x7f080050;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080051;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080052;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080053;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080054;
    public static final int abc_cab_background_internal_bg=0x7f080055;
    public static final int abc_cab_background_top_material=0x7f080056;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f080057;
    public static final int abc_control_background_material=0x7f080058;
    public static final int abc_dialog_material_background=0x7f080059;
    public static final int abc_edit_text_material=0x7f08005a;
    public static final int abc_ic_ab_back_material=0x7f08005b;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08005c;
    public static final int abc_ic_clear_material=0x7f08005d;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08005e;
    public static final int abc_ic_go_search_api_material=0x7f08005f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080060;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080061;
    public static final int abc_ic_menu_overflow_material=0x7f080062;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080063;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080064;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f080065;
    public static final int abc_ic_search_api_material=0x7f080066;
    public static final int abc_ic_voice_search_api_material=0x7f080067;
    public static final int abc_item_background_holo_dark=0x7f080068;
    public static final int abc_item_background_holo_light=0x7f080069;
    public static final int abc_list_divider_material=0x7f08006a;
    public static final int abc_list_divider_mtrl_alpha=0x7f08006b;
    public static final int abc_list_focused_holo=0x7f08006c;
    public static final int abc_list_longpressed_holo=0x7f08006d;
    public static final int abc_list_pressed_holo_dark=0x7f08006e;
    public static final int abc_list_pressed_holo_light=0x7f08006f;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f080070;
    public static final int abc_list_selector_background_transition_holo_light=0x7f080071;
    public static final int abc_list_selector_disabled_holo_dark=0x7f080072;
    public static final int abc_list_selector_disabled_holo_light=0x7f080073;
    public static final int abc_list_selector_holo_dark=0x7f080074;
    public static final int abc_list_selector_holo_light=0x7f080075;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080076;
    public static final int abc_popup_background_mtrl_mult=0x7f080077;
    public static final int abc_ratingbar_indicator_material=0x7f080078;
    public static final int abc_ratingbar_material=0x7f080079;
    public static final int abc_ratingbar_small_material=0x7f08007a;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08007b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08007c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f08007d;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f08007e;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f08007f;
    public static final int abc_seekbar_thumb_material=0x7f080080;
    public static final int abc_seekbar_tick_mark_material=0x7f080081;
    public static final int abc_seekbar_track_material=0x7f080082;
    public static final int abc_spinner_mtrl_am_alpha=0x7f080083;
    public static final int abc_spinner_textfield_background_material=0x7f080084;
    public static final int abc_star_black_48dp=0x7f080085;
    public static final int abc_star_half_black_48dp=0x7f080086;
    public static final int abc_switch_thumb_material=0x7f080087;
    public static final int abc_switch_track_mtrl_alpha=0x7f080088;
    public static final int abc_tab_indicator_material=0x7f080089;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f08008a;
    public static final int abc_text_cursor_material=0x7f08008b;
    public static final int abc_text_select_handle_left_mtrl=0x7f08008c;
    public static final int abc_text_select_handle_middle_mtrl=0x7f08008d;
    public static final int abc_text_select_handle_right_mtrl=0x7f08008e;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f08008f;
    public static final int abc_textfield_default_mtrl_alpha=0x7f080090;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080091;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f080092;
    public static final int abc_textfield_search_material=0x7f080093;
    /**
     * Closes the contiguous abc_ block at 0x7f080094, and the next constant jumps to 0x7f080099,
     * so the low half is not dense: adding 1 to this value yields 0x7f080095, which no field here
     * holds, so an identifier cannot be found by offsetting from a neighbor.
     */
    public static final int abc_vector_test=0x7f080094;
    /**
     * The two password entries sit side by side at 0x99 and 0x9a; because each field is a
     * primitive constant, a switch can use these values directly as case labels, and the strictly
     * rising values mean no two labels can be duplicates.
     */
    public static final int avd_hide_password=0x7f080099;
    public static final int avd_show_password=0x7f08009a;
    /**
     * Checkbox entries fill 0xa0 through 0xa3, with the plain-state and transition-animation names
     * interleaved purely by alphabetical order rather than grouped by kind.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f0800a0;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0800a1;
    public static final int btn_checkbox_unchecked_mtrl=0x7f0800a2;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0800a3;
    /**
     * A gap from 0xa3 to 0xab comes before the radio button entries, and these four names again
     * take consecutive low values, 0xab through 0xae.
     */
    public static final int btn_radio_off_mtrl=0x7f0800ab;
    public static final int btn_radio_off_to_on_mtrl_animation=0x7f0800ac;
    public static final int btn_radio_on_mtrl=0x7f0800ad;
    public static final int btn_radio_on_to_off_mtrl_animation=0x7f0800ae;
    /**
     * The common_ run is the longest unbroken stretch after the abc_ block, going from 0xbc to
     * 0xce: nineteen consecutive values for the nineteen names here.
     */
    public static final int common_full_open_on_phone=0x7f0800bc;
    public static final int common_google_signin_btn_icon_dark=0x7f0800bd;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f0800be;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f0800bf;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f0800c0;
    public static final int common_google_signin_btn_icon_disabled=0x7f0800c1;
    public static final int common_google_signin_btn_icon_light=0x7f0800c2;
    public static final int common_google_signin_btn_icon_light_focused=0x7f0800c3;
    public static final int common_google_signin_btn_icon_light_normal=0x7f0800c4;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f0800c5;
    public static final int common_google_signin_btn_text_dark=0x7f0800c6;
    public static final int common_google_signin_btn_text_dark_focused=0x7f0800c7;
    public static final int common_google_signin_btn_text_dark_normal=0x7f0800c8;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f0800c9;
    public static final int common_google_signin_btn_text_disabled=0x7f0800ca;
    public static final int common_google_signin_btn_text_light=0x7f0800cb;
    public static final int common_google_signin_btn_text_light_focused=0x7f0800cc;
    public static final int common_google_signin_btn_text_light_normal=0x7f0800cd;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f0800ce;
    /**
     * The design_ entries continue straight on from 0xce, taking 0xcf to 0xd3 with no gap between
     * the two prefixes.
     */
    public static final int design_fab_background=0x7f0800cf;
    public static final int design_ic_visibility=0x7f0800d0;
    public static final int design_ic_visibility_off=0x7f0800d1;
    public static final int design_password_eye=0x7f0800d2;
    public static final int design_snackbar_background=0x7f0800d3;
    /**
     * Jumps from 0xd3 to 0xd9; a new name that sorts between design_snackbar_background and the
     * googleg_ entries would need a value inside that gap to keep name order and value order in
     * step.
     */
    public static final int googleg_disabled_color_18=0x7f0800d9;
    public static final int googleg_standard_color_18=0x7f0800da;
    /**
     * Gaps widen from here, from 0xda to 0x103 and then to 0x142, so the low half now runs past
     * one byte; code comparing these should treat them as full ints rather than assume a
     * byte-sized index.
     */
    public static final int ic_clock_black_24dp=0x7f080103;
    public static final int ic_keyboard_black_24dp=0x7f080142;
    public static final int ic_m3_chip_check=0x7f080149;
    public static final int ic_m3_chip_checked_circle=0x7f08014a;
    public static final int ic_m3_chip_close=0x7f08014b;
    public static final int ic_mtrl_checked_circle=0x7f080158;
    public static final int ic_mtrl_chip_checked_black=0x7f080159;
    public static final int ic_mtrl_chip_checked_circle=0x7f08015a;
    public static final int ic_mtrl_chip_close_circle=0x7f08015b;
    /**
     * The m3_ entries start at 0x1b6 and skip 0x1b7 to 0x1b9 before resuming at 0x1ba for the
     * popup menu overlay.
     */
    public static final int m3_appbar_background=0x7f0801b6;
    public static final int m3_popupmenu_background_overlay=0x7f0801ba;
    public static final int m3_radiobutton_ripple=0x7f0801bb;
    public static final int m3_selection_control_ripple=0x7f0801bc;
    public static final int m3_tabs_background=0x7f0801bd;
    public static final int m3_tabs_line_indicator=0x7f0801be;
    public static final int m3_tabs_rounded_line_indicator=0x7f0801bf;
    public static final int m3_tabs_transparent_background=0x7f0801c0;
    /**
     * The material_ entries run from 0x1c2 to 0x1cb without a break: ten values for the ten names
     * in this block.
     */
    public static final int material_cursor_drawable=0x7f0801c2;
    public static final int material_ic_calendar_black_24dp=0x7f0801c3;
    public static final int material_ic_clear_black_24dp=0x7f0801c4;
    public static final int material_ic_edit_black_24dp=0x7f0801c5;
    public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f0801c6;
    public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f0801c7;
    public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f0801c8;
    public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f0801c9;
    public static final int material_ic_menu_arrow_down_black_24dp=0x7f0801ca;
    public static final int material_ic_menu_arrow_up_black_24dp=0x7f0801cb;
    /**
     * The mtrl_ values are contiguous from 0x1d7 to 0x1db, then skip to 0x1df and 0x1e1, and skip
     * again to 0x1f0 for the tabs indicator.
     */
    public static final int mtrl_dialog_background=0x7f0801d7;
    public static final int mtrl_dropdown_arrow=0x7f0801d8;
    public static final int mtrl_ic_arrow_drop_down=0x7f0801d9;
    public static final int mtrl_ic_arrow_drop_up=0x7f0801da;
    public static final int mtrl_ic_cancel=0x7f0801db;
    public static final int mtrl_ic_error=0x7f0801df;
    public static final int mtrl_navigation_bar_item_background=0x7f0801e1;
    public static final int mtrl_popupmenu_background=0x7f0801e2;
    public static final int mtrl_popupmenu_background_overlay=0x7f0801e3;
    public static final int mtrl_tabs_default_indicator=0x7f0801f0;
    /**
     * The stretch from 0x1f0 to 0x1fd covers this entry and all the notification_ and notify_
     * names below it without a gap.
     */
    public static final int navigation_empty_icon=0x7f0801f1;
    public static final int notification_action_background=0x7f0801f2;
    public static final int notification_bg=0x7f0801f3;
    public static final int notification_bg_low=0x7f0801f4;
    public static final int notification_bg_low_normal=0x7f0801f5;
    public static final int notification_bg_low_pressed=0x7f0801f6;
    public static final int notification_bg_normal=0x7f0801f7;
    public static final int notification_bg_normal_pressed=0x7f0801f8;
    public static final int notification_icon_background=0x7f0801f9;
    public static final int notification_template_icon_bg=0x7f0801fa;
    public static final int notification_template_icon_low_bg=0x7f0801fb;
    public static final int notification_tile_bg=0x7f0801fc;
    public static final int notify_panel_notification_icon_bg=0x7f0801fd;
    /**
     * Jumps from 0x1fd to 0x218, and 0x219 is then skipped before the two tooltip entries.
     */
    public static final int test_level_drawable=0x7f080218;
    public static final int tooltip_frame_dark=0x7f08021a;
    /**
     * Last and highest value, 0x7f08021b, which is 2131230720 plus 539, or 2131231259 in decimal;
     * a new name that sorts after this one keeps the rising order only if it gets a larger value.
     */
    public static final int tooltip_frame_light=0x7f08021b;
}
