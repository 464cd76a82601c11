/*
 * Holds integer handles for the app's text resources, one public static final int per message, so
 * UI code can pass a constant to lookups such as getString instead of embedding text. The class
 * declares only constants, with no methods and no changing state, so nothing depends on call
 * order. Values rise strictly in declaration order, which also makes every value distinct. Names
 * are sorted by character order: capitals first, then the underscore-led _5_more, then lowercase.
 */
package com.gallafen.device;

/**
 * Every field is a compile-time int constant, so Java copies its value into any class that reads
 * it when that class is compiled; changing a number here without recompiling those readers leaves
 * them using the old value.
 */
public final class R$string {
    /**
     * Ballistic_calculation and Please_connect_the_device_wifi come first and carry the two
     * smallest values because capital letters sort before the underscore and lowercase letters in
     * character order.
     */
    public static final int Ballistic_calculation = 2131820544;
    public static final int Please_connect_the_device_wifi = 2131820547;
    /**
     * _5_more sits between the capitalised names and the lowercase ones since '_' sorts after 'P'
     * but before 'a'; its value 2131820566 keeps the rising sequence.
     */
    public static final int _5_more = 2131820566;
    /**
     * aim_style jumps from 2131820566 to 2131820604, so neighbouring names need not have
     * neighbouring values and nothing can be worked out from the distance between two ids.
     */
    public static final int aim_style = 2131820604;
    public static final int all = 2131820605;
    public static final int all_file = 2131820606;
    /**
     * The *_setup_failed entries (audio, automatic recording, loop recording, wifi) are scattered
     * through the list rather than grouped, because both declaration order and value order follow
     * the names.
     */
    public static final int audio_setup_failed = 2131820615;
    public static final int auto = 2131820616;
    public static final int auto_play_video = 2131820617;
    public static final int automatic_highlights = 2131820618;
    public static final int automatic_recording_setup_failed = 2131820619;
    public static final int back = 2131820620;
    public static final int basic_settings = 2131820623;
    public static final int battery_is_too_low = 2131820624;
    public static final int battery_low = 2131820625;
    public static final int calibration = 2131820632;
    public static final int cancel_download = 2131820634;
    public static final int clip = 2131820646;
    public static final int close = 2131820647;
    public static final int closes = 2131820648;
    public static final int color_s = 2131820649;
    /**
     * command_not_found and command_parameter_error hold adjacent values, 2131820651 and
     * 2131820652, while 2131820650 between color_s and this entry is not used here, one of many
     * gaps.
     */
    public static final int command_not_found = 2131820651;
    public static final int command_parameter_error = 2131820652;
    public static final int compact_mode_cp258 = 2131820661;
    public static final int connect_device = 2131820662;
    public static final int connect_wifi = 2131820664;
    public static final int connected = 2131820665;
    public static final int connected_device = 2131820666;
    public static final int daytime = 2131820671;
    public static final int delete = 2131820672;
    public static final int delete_confirm = 2131820673;
    public static final int delete_fail = 2131820674;
    public static final int delete_file = 2131820675;
    public static final int device = 2131820676;
    public static final int device_file = 2131820677;
    public static final int device_sleep = 2131820678;
    public static final int device_sleeping = 2131820680;
    public static final int di = 2131820683;
    public static final int disconnect = 2131820684;
    public static final int distance_unit = 2131820685;
    public static final int do_you_need_to_format_the_sd_card = 2131820686;
    public static final int download = 2131820687;
    public static final int download_fail = 2131820688;
    public static final int download_file = 2131820689;
    public static final int download_file_in_this = 2131820690;
    public static final int download_file_location = 2131820691;
    public static final int downloading = 2131820692;
    public static final int edit_file = 2131820693;
    public static final int execute_error = 2131820698;
    public static final int factory_setting = 2131820734;
    public static final int file = 2131820736;
    public static final int file_delete_error = 2131820737;
    public static final int file_download_fail = 2131820738;
    public static final int file_download_success = 2131820739;
    public static final int file_downloading = 2131820740;
    public static final int file_exif_error = 2131820741;
    public static final int file_is_read_only = 2131820742;
    public static final int file_save = 2131820743;
    public static final int file_saved_edit_folder = 2131820744;
    public static final int file_slow_clip_edit = 2131820745;
    /**
     * firmware_update_error_code_offset holds a single id like its neighbours; this class adds no
     * offset to it, whatever the name suggests.
     */
    public static final int firmware_update_error_code_offset = 2131820769;
    public static final int folder = 2131820770;
    public static final int folder_full = 2131820771;
    public static final int format = 2131820772;
    public static final int frozen = 2131820774;
    /**
     * fw_doesnot_exist_or_read_error, the read_fw_* entries and the write_fw_* entries sit far
     * apart in the list because each is placed by its own name.
     */
    public static final int fw_doesnot_exist_or_read_error = 2131820775;
    public static final int give_up_operation = 2131820777;
    public static final int goto_devices = 2131820783;
    public static final int gpl_b = 2131820784;
    public static final int gpl_video_slow = 2131820785;
    public static final int gyro_command_execution_failed = 2131820786;
    public static final int gyroscope = 2131820787;
    public static final int hdr = 2131820788;
    public static final int hibernateds = 2131820790;
    public static final int ho = 2131820792;
    public static final int input_ssid = 2131820797;
    public static final int input_wifipassword = 2131820798;
    public static final int invalid_source_storage = 2131820800;
    public static final int ir_brightness = 2131820801;
    public static final int ir_led_type = 2131820802;
    public static final int is_slow_video = 2131820804;
    public static final int language_settings = 2131820806;
    public static final int level = 2131820807;
    public static final int local = 2131820809;
    public static final int local_file = 2131820810;
    public static final int loop_recording_setup_failed = 2131820812;
    public static final int loop_video = 2131820813;
    public static final int manual = 2131820816;
    public static final int menu_setting = 2131820837;
    public static final int merge_video = 2131820838;
    public static final int message = 2131820839;
    public static final int microphone_off = 2131820840;
    public static final int microphone_on = 2131820841;
    /**
     * min1, min3 and min5 take three consecutive values, 2131820842 to 2131820844, a run with no
     * gaps; the digits belong to the names only and the ints hold no minute counts.
     */
    public static final int min1 = 2131820842;
    public static final int min3 = 2131820843;
    public static final int min5 = 2131820844;
    public static final int mode_change_fail = 2131820845;
    public static final int my = 2131820881;
    public static final int night = 2131820887;
    public static final int no_buffer = 2131820888;
    public static final int no_download_again = 2131820889;
    public static final int no_file = 2131820890;
    public static final int normal_video = 2131820894;
    /**
     * Even a sentence-length name is just one int; the wording is looked up by id, so renaming the
     * field means updating every reference to it.
     */
    public static final int note_in_order_to_ensure_the_normal_use_of_the_app_please_connect_to_the_wifi_of_the_device_through_your_mobile_phone = 2131820895;
    public static final int only_one_file_can_be_selected_to_share = 2131820897;
    public static final int open = 2131820898;
    public static final int operation_fail = 2131820901;
    public static final int operation_succes = 2131820902;
    public static final int out_off_range = 2131820904;
    public static final int pelease_not_quit = 2131820910;
    public static final int please_charge_in_time = 2131820919;
    public static final int please_end_measure_distance = 2131820920;
    public static final int please_forzen_device = 2131820921;
    public static final int please_merge_video = 2131820922;
    public static final int please_select = 2131820923;
    public static final int please_select_at_least_one_file = 2131820924;
    public static final int please_use_in_night_mode = 2131820925;
    public static final int press_again = 2131820926;
    public static final int product_model = 2131820927;
    public static final int quit = 2131820932;
    public static final int read_fw_checksum_failed = 2131820933;
    public static final int read_fw_from_nand_failed = 2131820934;
    public static final int real = 2131820935;
    public static final int record_is_started = 2131820936;
    public static final int record_is_stop = 2131820937;
    public static final int rejust_ir_led = 2131820938;
    public static final int reset = 2131820940;
    public static final int reset_fhx = 2131820941;
    public static final int revoke_all_edit = 2131820942;
    public static final int rewind = 2131820943;
    public static final int save_des = 2131820944;
    public static final int save_file = 2131820945;
    public static final int save_file_ablum = 2131820946;
    public static final int save_video_ok = 2131820947;
    /**
     * sd_card_format_failure and sd_card_format_success are consecutive (2131820948, 2131820949)
     * and both plain ints, so passing one where the other is meant compiles without error and
     * shows the opposite outcome.
     */
    public static final int sd_card_format_failure = 2131820948;
    public static final int sd_card_format_success = 2131820949;
    public static final int share = 2131820951;
    public static final int slow = 2131820952;
    /**
     * The digits in slow_1_8 are part of the identifier; the field carries no ratio, only the id
     * 2131820953.
     */
    public static final int slow_1_8 = 2131820953;
    public static final int slow_card_while_recording = 2131820954;
    public static final int slow_video_below_30s = 2131820955;
    public static final int some_highlights_cannot_be_deleted = 2131820956;
    public static final int ssid = 2131820957;
    public static final int start_clip_video = 2131820958;
    public static final int start_records = 2131820959;
    public static final int storage_full = 2131820961;
    public static final int storage_full_while_recording = 2131820962;
    public static final int style_s = 2131820963;
    public static final int style_set = 2131820964;
    public static final int sure = 2131820965;
    public static final int synthesis = 2131820967;
    public static final int system_ablum_exit_this_file = 2131820968;
    public static final int system_reset_error = 2131820969;
    public static final int system_reset_ok = 2131820970;
    public static final int system_setting = 2131820971;
    public static final int time_date = 2131820972;
    public static final int time_error = 2131820973;
    public static final int time_watermark = 2131820974;
    public static final int toast_card_full = 2131820980;
    public static final int toast_no_sdcard = 2131820981;
    public static final int unable_to_set_during_recording = 2131820982;
    public static final int unfreeze = 2131820983;
    public static final int version = 2131820990;
    public static final int video_audio = 2131820991;
    public static final int video_cut = 2131820992;
    public static final int videoplay = 2131820994;
    public static final int waiting_to_download = 2131820995;
    public static final int waked_up = 2131820996;
    public static final int watermark_setting_error = 2131820997;
    public static final int whether_to_cancel_all_downloads = 2131820998;
    public static final int whether_to_delete_the_selected_file = 2131820999;
    /**
     * wifi and the seven wifi_* ids after it run from 2131821000 to 2131821007 with no gap, one
     * per name in sorted order.
     */
    public static final int wifi = 2131821000;
    public static final int wifi_12345678 = 2131821001;
    public static final int wifi_disconnection = 2131821002;
    public static final int wifi_initial_password_12345678 = 2131821003;
    public static final int wifi_not_connected_click_here = 2131821004;
    public static final int wifi_password = 2131821005;
    public static final int wifi_setup_failed = 2131821006;
    public static final int wifi_would_be_disconnect = 2131821007;
    /**
     * wonderful_video at 2131821012 follows four values, 2131821008 to 2131821011, that no field
     * here uses.
     */
    public static final int wonderful_video = 2131821012;
    public static final int write_fw_checksum_failed = 2131821013;
    public static final int write_fw_to_nand_error = 2131821014;
    /**
     * The last and largest id, 2131821015, is 471 above the first, 2131820544, so the 183 fields
     * here cover fewer than half of the 472 values in that span; all stay below 2147483647, so
     * each fits in an int.
     */
    public static final int write_storage_error_while_recording = 2131821015;
}
