/*
 * Maps each string name to a distinct int key and has no logic of its own. Names run in ASCII
 * order and keys increase with them. The constants are copied into callers at compile time. A
 * leading underscore makes names that would otherwise start with a digit legal Java identifiers.
 */
package com.gallafen.my;

public final class R$string {
  /**
   * _10_sd to _14_recording_files come before _1_picture_in_picture_shortcut_switch because '0' to
   * '4' sort before '_'. Keys run from 2131820549 to 2131820554 across these six names.
   */
  public static final int _10_sd = 2131820549;
  
  public static final int _11_current_equipment_magnification = 2131820550;
  
  public static final int _12_control_equipment_to_start_stop_recording = 2131820551;
  
  public static final int _13_control_equipment_pause_resume_recording = 2131820552;
  
  public static final int _14_recording_files = 2131820553;
  
  /**
   * Three names share the _1_ prefix and sort by the next letter, p, s, then t. Each has its own
   * key: 2131820554, 2131820555 and 2131820556.
   */
  public static final int _1_picture_in_picture_shortcut_switch = 2131820554;
  
  public static final int _1_scoring_calibration_settings = 2131820555;
  
  public static final int _1_two_pi_app = 2131820556;
  
  public static final int _2_app_button_function_operation_instructions = 2131820557;
  
  public static final int _2_magnification_adjustment = 2131820558;
  
  public static final int _2_reduce_magnification = 2131820559;
  
  public static final int _3_android_9_0_wifi = 2131820560;
  
  public static final int _3_increase_the_magnification = 2131820561;
  
  public static final int _3_ir_intensity_adjustment = 2131820562;
  
  public static final int _4_android_wifi_connect = 2131820563;
  
  public static final int _4_color_switching = 2131820564;
  
  /**
   * This key is 2131820565 and the next is 2131820567, so keys here are not always one apart.
   * Never compute one key from another.
   */
  public static final int _5_forget_wifi_pwd = 2131820565;
  
  public static final int _5_support_the_remaining_duration_of_video_recording = 2131820567;
  
  public static final int _6_contact_factoty = 2131820568;
  
  public static final int _6_device_menu_settings = 2131820569;
  
  public static final int _7_screen_brightness_adjustment = 2131820570;
  
  public static final int _7_two_pi_app_update = 2131820571;
  
  public static final int _8_app_device = 2131820572;
  
  public static final int _8_color_adjustment = 2131820573;
  
  public static final int _8_equipment_power = 2131820574;
  
  public static final int _9_equipment_recording_switch = 2131820575;
  
  public static final int app = 2131820608;
  
  public static final int app_instructions = 2131820609;
  
  public static final int app_key_is_used_to_control_equipment_functions = 2131820610;
  
  public static final int app_my = 2131820611;
  
  public static final int app_version = 2131820613;
  
  public static final int cancel = 2131820633;
  
  public static final int change_internet = 2131820636;
  
  public static final int change_to_device_network = 2131820637;
  
  public static final int check_newverison = 2131820641;
  
  public static final int check_version_update = 2131820642;
  
  /**
   * common_problem1 (2131820654) precedes common_problems4 (2131820655), which precedes
   * common_problems_3 (2131820656). '1' sorts before 's', and '4' sorts before '_'.
   */
  public static final int common_problem1 = 2131820654;
  
  public static final int common_problems4 = 2131820655;
  
  public static final int common_problems_3 = 2131820656;
  
  public static final int common_problems_5 = 2131820657;
  
  public static final int common_problems_6 = 2131820658;
  
  public static final int common_problems_7 = 2131820659;
  
  public static final int common_problems_8 = 2131820660;
  
  public static final int connect_internet_tips = 2131820663;
  
  public static final int contact_the_manufacturer = 2131820667;
  
  public static final int copy_succeeded = 2131820668;
  
  public static final int current_verison = 2131820669;
  
  public static final int device_sleep_open_device = 2131820679;
  
  public static final int device_upload_tips = 2131820681;
  
  public static final int device_wifi_connect = 2131820682;
  
  public static final int download_fail = 2131820688;
  
  public static final int email_send_remind = 2131820694;
  
  /**
   * email_test_com is a prefix of email_test_com_us, so it sorts first and takes the lower key,
   * 2131820695 against 2131820696.
   */
  public static final int email_test_com = 2131820695;
  
  public static final int email_test_com_us = 2131820696;
  
  public static final int feedback = 2131820735;
  
  public static final int go = 2131820778;
  
  public static final int instruction_manual = 2131820799;
  
  public static final int is_newverison = 2131820803;
  
  public static final int logs_collection = 2131820811;
  
  public static final int low_ba_no_update = 2131820814;
  
  public static final int low_power_update_tips = 2131820815;
  
  public static final int network_error = 2131820884;
  
  public static final int new_verison = 2131820885;
  
  public static final int no_support = 2131820892;
  
  public static final int ok = 2131820896;
  
  public static final int open_loction_info = 2131820899;
  
  public static final int operating_instructions = 2131820900;
  
  /**
   * ota is 2131820903 here but 2131296791 in R$id, so the two keys are not interchangeable.
   */
  public static final int ota = 2131820903;
  
  public static final int progress_download = 2131820928;
  
  public static final int progress_update = 2131820929;
  
  public static final int progress_upload = 2131820930;
  
  public static final int swich_network = 2131820966;
  
  public static final int tips_details = 2131820975;
  
  public static final int tips_introduce = 2131820976;
  
  public static final int update_desc = 2131820984;
  
  public static final int update_tips = 2131820985;
  
  public static final int update_verison = 2131820986;
  
  public static final int upload_error = 2131820987;
  
  public static final int user_privacy_agreement = 2131820988;
  
  public static final int verison = 2131820989;
  
  /**
   * wifis ends the list with the largest key in this class, 2131821011.
   */
  public static final int wifis = 2131821011;
}
