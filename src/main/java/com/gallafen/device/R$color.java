/*
 * Holds int identifier constants for colors, one public static final int per name, with no methods
 * or mutable state; the values rise down the file in the text order of the names and skip some
 * numbers.
 */
package com.gallafen.device;

/**
 * Only static constants live here, so callers read them as R$color.white and never need an
 * instance.
 */
public final class R$color {
    /**
     * A static final int set from a literal is a compile-time constant, so javac copies the number
     * into each class that reads it; changing it here needs those classes rebuilt too.
     */
    public static final int _03a9f4 = 2131099649;
    public static final int _1D1A2A = 2131099650;
    public static final int _261D1A2A = 2131099651;
    public static final int _272530 = 2131099652;
    public static final int _303030 = 2131099653;
    /**
     * The next field jumps from 2131099654 to 2131099656, so adding 1 to a known ID does not reach
     * its neighbour.
     */
    public static final int _32303B = 2131099654;
    public static final int _4A97F7 = 2131099656;
    public static final int _4D5A5961 = 2131099657;
    public static final int _73ffffff = 2131099658;
    public static final int _7c7c7c = 2131099659;
    public static final int _8B8989 = 2131099660;
    public static final int _991D1A2A = 2131099661;
    public static final int _9A9A9A = 2131099663;
    public static final int _A9A8AC = 2131099664;
    /**
     * Text order puts uppercase before lowercase, so _FFC107 sits before _a6ffffff.
     */
    public static final int _FFC107 = 2131099665;
    public static final int _a6ffffff = 2131099666;
    public static final int _d9ffffff = 2131099667;
    /**
     * Values jump from 2131099667 to 2131099732 here, another gap that rules out arithmetic
     * between IDs.
     */
    public static final int black = 2131099732;
    public static final int black01 = 2131099733;
    public static final int black66 = 2131099734;
    public static final int black75 = 2131099735;
    public static final int purple_200 = 2131100009;
    public static final int purple_500 = 2131100010;
    public static final int purple_700 = 2131100011;
    public static final int red = 2131100013;
    public static final int red_normal = 2131100015;
    public static final int red_pressed = 2131100016;
    public static final int shape_select = 2131100035;
    public static final int shape_video_edit_color = 2131100036;
    public static final int switch_custom_thumb_normal = 2131100043;
    public static final int switch_custom_thumb_selected = 2131100044;
    public static final int switch_custom_track_normal = 2131100045;
    public static final int switch_custom_track_selected = 2131100046;
    public static final int switch_thumb_normal = 2131100051;
    public static final int switch_thumb_selected = 2131100054;
    public static final int switch_track_normal = 2131100055;
    public static final int switch_track_selected = 2131100056;
    public static final int teal_200 = 2131100058;
    public static final int teal_700 = 2131100059;
    public static final int transparent = 2131100073;
    public static final int white = 2131100080;
}
