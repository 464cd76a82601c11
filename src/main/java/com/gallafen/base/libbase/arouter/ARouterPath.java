/*
 * Holds navigation route paths as public string constants, so screens are looked up by constant
 * instead of a repeated literal. Each path has a leading group segment followed by a screen name,
 * and most routes here share the /device group.
 */
package com.gallafen.base.libbase.arouter;

public class ARouterPath {

    /** 欢迎页 */
    public static final String PATH_APP_SPLASH_ACTIVITY = "/app/SplashActivity";

    /**
     * Shares the /device group with the file, preview and Wi-Fi routes below.
     */
    public static final String PATH_APP_DEVICE_MAIN_ACTIVITY = "/device/MainActivity";

    public static final String PATH_APP_FILE_MAIN_PAD_FRAGMENT = "/device/FilePadFragment";

    /**
     * The /my group holds this phone route and the pad route below.
     */
    public static final String PATH_APP_MY_MAIN_FRAGMENT = "/my/MyFragment";

    public static final String PATH_APP_MY_PAD_MAIN_FRAGMENT = "/my/MyPadFragment";

    /** 本地文件 */
    public static final String PATH_APP_FILE_MAIN_FRAGMENT = "/device/FileFragment";

    /** 消息页 */
    public static final String PATH_APP_MESSAGE_MAIN_FRAGMENT = "/message/MessageFragment";

    /**
     * The path string is /hktplayer/RtspLiveActivity, so callers must use this constant rather
     * than spell the path from the constant's name.
     */
    public static final String PATH_APP_HTKPLAYER_MAIN_FRAGMENT = "/hktplayer/RtspLiveActivity";

    /** 连接预览账号密码界面 */
    public static final String PATH_APP_WIFI_CONNECT_ACTIVITY = "/device/WifiConnectActivity";

    /** 低电量对话框 */
    public static final String PATH_APP_LOW_BATTY_DIALOG = "/device/LowBattyDialog";


    /** 312 预览界面 */
    public static final String PATH_APP_PREVIEW_312ACTIVITY = "/device/Preview312Activity";

    public static final String PATH_APP_PREVIEW_ACTIVITY = "/device/PreviewActivity";

    /** 热点文件预览 */
    public static final String PATH_APP_HOT_PREVIEW_ACTIVITY= "/device/HotPreviewActivity";

    /** 预览文件列表 */
    public static final String PATH_APP_PREVIEW_FILE_ACTIVITY = "/device/FileActivity";

    /**
     * Local file list and video playback both sit under /device; the second path is spelled
     * VideoPlayActivty, and callers must match that spelling exactly.
     */
    public static final String PATH_APP_FILE_MAIN_ACTIVITY = "/device/LocalFileActivity";
    public static final String PATH_APP_FILE_VIDEO_ACTIVITY = "/device/VideoPlayActivty";

    public static final String PATH_APP_DIVIDER_LINE = "/device/DividerLineActivity";

}
