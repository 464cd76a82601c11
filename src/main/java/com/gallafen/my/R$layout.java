/*
 * Maps each layout name to an int key, and keys rise with the ASCII order of names: fragment_my is
 * 2131492969 and fragment_my_pad is 2131492970. These are compile-time constants, so a changed key
 * reaches a caller only after that caller is rebuilt.
 */
package com.gallafen.my;

public final class R$layout {
  public static final int activity_app_key_description = 2131492909;
  
  public static final int activity_app_version = 2131492910;
  
  public static final int activity_introduction = 2131492914;
  
  public static final int activity_manual_app = 2131492917;
  
  public static final int activity_ota = 2131492918;
  
  public static final int dialog_complete_update = 2131492947;
  
  public static final int dialog_update_ota = 2131492952;
  
  public static final int dialog_vpn_tips = 2131492954;
  
  public static final int fragment_my = 2131492969;
  
  public static final int fragment_my_pad = 2131492970;
  
  public static final int include_head = 2131492976;
  
  public static final int include_video_head = 2131492978;
  
  public static final int popwindow_about_us = 2131493066;
}
