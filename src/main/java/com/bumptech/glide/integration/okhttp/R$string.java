/*
 * Maps string resource names to integer identifiers, one constant per string. Code can then fetch
 * user-visible text, such as menu shortcut labels or search view descriptions, by name through the
 * Android resource system. The class contains only constants and no behaviour.
 */
package com.bumptech.glide.integration.okhttp;

/**
 * These fields are compile-time constants, just like the layout identifiers, so readers that are
 * not recompiled keep any old value. Every value here begins with 0x7f11 and every layout value
 * begins with 0x7f0c, so no string identifier equals a layout identifier.
 */
public final class R$string {
    public static final int abc_action_bar_home_description              = 0x7f110020;
    public static final int abc_action_bar_up_description                = 0x7f110021;
    public static final int abc_action_menu_overflow_description         = 0x7f110022;
    public static final int abc_action_mode_done                         = 0x7f110023;
    public static final int abc_activity_chooser_view_see_all            = 0x7f110024;
    public static final int abc_activitychooserview_choose_application   = 0x7f110025;
    public static final int abc_capital_off                              = 0x7f110026;
    public static final int abc_capital_on                               = 0x7f110027;
    /**
     * The nine shortcut labels, from alt through sym, take the consecutive values 0x7f110028
     * through 0x7f110030.
     */
    public static final int abc_menu_alt_shortcut_label                  = 0x7f110028;
    public static final int abc_menu_ctrl_shortcut_label                 = 0x7f110029;
    public static final int abc_menu_delete_shortcut_label               = 0x7f11002a;
    public static final int abc_menu_enter_shortcut_label                = 0x7f11002b;
    public static final int abc_menu_function_shortcut_label             = 0x7f11002c;
    public static final int abc_menu_meta_shortcut_label                 = 0x7f11002d;
    public static final int abc_menu_shift_shortcut_label                = 0x7f11002e;
    public static final int abc_menu_space_shortcut_label                = 0x7f11002f;
    public static final int abc_menu_sym_shortcut_label                  = 0x7f110030;
    public static final int abc_prepend_shortcut_label                   = 0x7f110031;
    public static final int abc_search_hint                              = 0x7f110032;
    public static final int abc_searchview_description_clear              = 0x7f110033;
    public static final int abc_searchview_description_query              = 0x7f110034;
    public static final int abc_searchview_description_search             = 0x7f110035;
    public static final int abc_searchview_description_submit             = 0x7f110036;
    public static final int abc_searchview_description_voice              = 0x7f110037;
    public static final int abc_shareactionprovider_share_with            = 0x7f110038;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110039;
    public static final int abc_toolbar_collapse_description              = 0x7f11003a;
    /**
     * The values jump here, from abc_toolbar_collapse_description at 0x7f11003a to 0x7f110196.
     * Gaps are allowed, but each name must keep its own distinct number.
     */
    public static final int search_menu_title                             = 0x7f110196;
    public static final int status_bar_notification_info_overflow         = 0x7f1101a0;
}
