/*
 * Maps drawable resource names to int identifiers, one public static final field each, with values
 * rising strictly in the same order as the alphabetical names. Most fields get their value where
 * they are declared, so they are constant variables that other classes copy in when compiled and
 * may use as switch case labels. Eighteen are declared blank and get their value in the static
 * block at the end, so reads of them go through the field at run time and they cannot be case
 * labels.
 */
package com.gallafen.device;

/**
 * Holds no instance state; callers read the fields directly by their names as they stand, for
 * example R$drawable.add.
 */
public final class R$drawable {
    public static final int add = 2131230807;
    public static final int cancle_x = 2131230824;
    public static final int check_oval = 2131230825;
    public static final int device = 2131230831;
    public static final int device_bg2 = 2131230832;
    public static final int file = 2131230862;
    public static final int file_nor = 2131230863;
    public static final int file_sel = 2131230864;
    /**
     * Left blank here and set to 2131230878 in the static block, which keeps the strict rise
     * between file_sel (2131230864) and home_nor (2131230879).
     */
    public static final int gaze_logo;
    public static final int home_nor = 2131230879;
    public static final int home_sel = 2131230880;
    public static final int hot_gaze_logo;
    public static final int hot_tag = 2131230882;
    public static final int ic_launcher_background = 2131230885;
    public static final int ic_launcher_foreground = 2131230886;
    public static final int ic_placeholder;
    public static final int information_nor = 2131230892;
    public static final int information_sel = 2131230893;
    public static final int input_item = 2131230894;
    public static final int keyboard_down_24 = 2131230942;
    public static final int keyboardup = 2131230943;
    public static final int me = 2131230955;
    public static final int menu_item_file = 2131230956;
    public static final int menu_item_home = 2131230957;
    public static final int menu_item_information = 2131230958;
    public static final int menu_item_me = 2131230959;
    public static final int message = 2131230960;
    public static final int mine_nor = 2131230961;
    public static final int mine_sel = 2131230962;
    public static final int ok_check = 2131230986;
    public static final int password_cursor = 2131230987;
    public static final int reduce = 2131230988;
    public static final int scrollbar_thumb = 2131230990;
    public static final int seekbar_color = 2131230991;
    public static final int seekbar_color_error = 2131230992;
    public static final int seekbg = 2131230993;
    public static final int selector_blue = 2131230994;
    public static final int selector_item = 2131230995;
    public static final int selector_red = 2131230997;
    public static final int shape_26ffffff = 2131230998;
    public static final int shape_cancel = 2131231001;
    public static final int shape_circle = 2131231002;
    public static final int shape_class_type = 2131231003;
    public static final int shape_clip_pic = 2131231004;
    /**
     * shape_color, shape_color_sel and shape_connect are blank finals, and each must be assigned
     * exactly once in the static block or the class does not compile.
     */
    public static final int shape_color;
    public static final int shape_color_sel;
    public static final int shape_connect;
    public static final int shape_device_product = 2131231008;
    public static final int shape_device_sleep;
    public static final int shape_dialog;
    public static final int shape_disconnect;
    public static final int shape_divider_line = 2131231012;
    public static final int shape_diviter = 2131231013;
    public static final int shape_dot = 2131231014;
    public static final int shape_dot_red;
    public static final int shape_dot_translater;
    public static final int shape_edit_bg = 2131231017;
    public static final int shape_edit_dialog_bg = 2131231018;
    public static final int shape_file_edit = 2131231019;
    public static final int shape_file_edit_header = 2131231020;
    public static final int shape_file_item;
    public static final int shape_file_item_select;
    public static final int shape_gradient = 2131231023;
    public static final int shape_item_device = 2131231025;
    public static final int shape_line = 2131231026;
    public static final int shape_line_select;
    public static final int shape_pop_file = 2131231030;
    public static final int shape_sleep_disconnect;
    public static final int shape_sure = 2131231032;
    public static final int shape_tips = 2131231033;
    public static final int shape_video;
    public static final int shape_video_eidt_line1 = 2131231035;
    public static final int shape_wifi_connect_bt = 2131231036;
    public static final int ssid_item = 2131231037;
    /**
     * This value (2131231038) differs from R$id.star (2131296929), so the class qualifier decides
     * which resource a bare name like star refers to.
     */
    public static final int star = 2131231038;
    public static final int switch_thumb_bg_normal = 2131231039;
    public static final int switch_thumb_bg_selected = 2131231040;
    public static final int switch_thumb_selector_new = 2131231041;
    public static final int switch_track_bg_normal = 2131231042;
    public static final int switch_track_bg_selected = 2131231043;
    public static final int switch_track_selector_new = 2131231044;
    public static final int video_overlay_black;
    public static final int video_overlay_trans;
    public static final int videocam = 2131231051;
    public static final int wifi_excption = 2131231052;

    static {
        gaze_logo = 2131230878;
        hot_gaze_logo = 2131230881;
        ic_placeholder = 2131230891;
        shape_color = 2131231005;
        shape_color_sel = 2131231006;
        shape_connect = 2131231007;
        shape_device_sleep = 2131231009;
        shape_dialog = 2131231010;
        shape_disconnect = 2131231011;
        shape_dot_red = 2131231015;
        shape_dot_translater = 2131231016;
        shape_file_item = 2131231021;
        shape_file_item_select = 2131231022;
        shape_line_select = 2131231027;
        shape_sleep_disconnect = 2131231031;
        shape_video = 2131231034;
        video_overlay_black = 2131231049;
        video_overlay_trans = 2131231050;
    }
}
