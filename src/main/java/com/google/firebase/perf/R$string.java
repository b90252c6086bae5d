/*
 * Holds named int constants for string resources, each an ID that Android resource calls such as
 * getString take in place of the text itself. Callers only read the static final fields, and the
 * class cannot be instantiated.
 */
package com.google.firebase.perf;

/**
 * Final and with only static members, it serves purely as a namespace for the constants.
 */
public final class R$string {
    /**
     * These are compile-time constants, so Java inlines them into code that reads them, and
     * changing one here alone leaves already compiled callers with the old number.
     */
    public static final int abc_action_bar_home_description = 0x7f13012b;
    public static final int abc_action_bar_up_description = 0x7f13012c;
    public static final int abc_action_menu_overflow_description = 0x7f13012d;
    public static final int abc_action_mode_done = 0x7f13012e;
    public static final int abc_activity_chooser_view_see_all = 0x7f13012f;
    public static final int abc_activitychooserview_choose_application = 0x7f130130;
    public static final int abc_capital_off = 0x7f130131;
    public static final int abc_capital_on = 0x7f130132;
    public static final int abc_menu_alt_shortcut_label = 0x7f130133;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f130134;
    public static final int abc_menu_delete_shortcut_label = 0x7f130135;
    public static final int abc_menu_enter_shortcut_label = 0x7f130136;
    public static final int abc_menu_function_shortcut_label = 0x7f130137;
    public static final int abc_menu_meta_shortcut_label = 0x7f130138;
    public static final int abc_menu_shift_shortcut_label = 0x7f130139;
    public static final int abc_menu_space_shortcut_label = 0x7f13013a;
    public static final int abc_menu_sym_shortcut_label = 0x7f13013b;
    public static final int abc_prepend_shortcut_label = 0x7f13013c;
    public static final int abc_search_hint = 0x7f13013d;
    public static final int abc_searchview_description_clear = 0x7f13013e;
    public static final int abc_searchview_description_query = 0x7f13013f;
    public static final int abc_searchview_description_search = 0x7f130140;
    public static final int abc_searchview_description_submit = 0x7f130141;
    public static final int abc_searchview_description_voice = 0x7f130142;
    public static final int abc_shareactionprovider_share_with = 0x7f130143;
    public static final int abc_shareactionprovider_share_with_application = 0x7f130144;
    public static final int abc_toolbar_collapse_description = 0x7f130145;
    /**
     * IDs are not contiguous, since values jump here and again below, so no code should derive one
     * ID from another by arithmetic.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f130193;
    public static final int search_menu_title = 0x7f1302df;
    public static final int status_bar_notification_info_overflow = 0x7f13030a;

    /**
     * Being private and empty, this constructor blocks instantiation from outside the class.
     */
    private R$string() {
    }
}
