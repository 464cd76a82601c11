/*
 * Maps layout resource names to int identifiers, one constant per name, each set in its
 * declaration. The values rise strictly with the alphabetical names, from activity_clip at
 * 2131492911 to view_dividing_line at 2131493086, and no two fields share a value.
 */
package com.gallafen.device;

public final class R$layout {
    public static final int activity_clip = 2131492911;
    public static final int activity_file = 2131492912;
    public static final int activity_hot_preview = 2131492913;
    public static final int activity_local_file = 2131492915;
    public static final int activity_main = 2131492916;
    public static final int activity_preview = 2131492919;
    /**
     * activity_preview312 (2131492920) is a different layout id from activity_preview
     * (2131492919); the same holds for fragment_preview312 against fragment_preview and for their
     * _left forms.
     */
    public static final int activity_preview312 = 2131492920;
    public static final int activity_slow = 2131492921;
    public static final int activity_synthesis = 2131492923;
    public static final int activity_video_play = 2131492924;
    public static final int activity_wifi_connect = 2131492925;
    public static final int def_section_head = 2131492931;
    public static final int dialog_download_file = 2131492948;
    public static final int dialog_low_batty = 2131492950;
    public static final int dialog_save_file = 2131492951;
    public static final int dialog_video_edit = 2131492953;
    public static final int dividerline_layout = 2131492955;
    public static final int edit_dialog = 2131492956;
    public static final int folder_popwindow = 2131492963;
    public static final int fragment_device = 2131492964;
    /**
     * fragment_device_pad (2131492965) and fragment_device (2131492964) are separate ids, as are
     * fragment_file_pad and fragment_file.
     */
    public static final int fragment_device_pad = 2131492965;
    public static final int fragment_file = 2131492966;
    public static final int fragment_file_pad = 2131492967;
    public static final int fragment_preview = 2131492971;
    public static final int fragment_preview312 = 2131492972;
    public static final int fragment_preview312_left = 2131492973;
    public static final int fragment_preview_left = 2131492974;
    public static final int include_edit_head = 2131492975;
    public static final int item_device = 2131492979;
    public static final int item_downloading = 2131492980;
    public static final int item_edit_video = 2131492981;
    public static final int item_file = 2131492982;
    public static final int item_language = 2131492983;
    public static final int item_line = 2131492984;
    public static final int item_section_content = 2131492986;
    public static final int item_video = 2131492987;
    public static final int item_video_list = 2131492988;
    public static final int item_video_text = 2131492989;
    public static final int language_popwindow = 2131492996;
    public static final int layout_color = 2131492998;
    public static final int layout_common_dialog = 2131492999;
    public static final int layout_magnification = 2131493000;
    public static final int loop_video_popwindow = 2131493003;
    public static final int media_controller = 2131493018;
    public static final int node_footer = 2131493048;
    public static final int view_dividing_line = 2131493086;
}
