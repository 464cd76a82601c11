/*
 * Declares the integer ids of color resources so they can be looked up by name. Only the ids live
 * here. The colors themselves are resolved at run time from the resources packed with the app, so
 * each field is valid only against that resource table.
 */
package com.gallafen.dev;

public final class R$color {
  /**
   * Values rise in declaration order across the class, from black through white, so every id is
   * distinct and no two fields point at the same color entry.
   */
  public static final int black=2131099732;

  public static final int colorAccent=2131099760;

  public static final int ic_launcher_background=2131099846;

  public static final int ic_whorlview_central=2131099848;

  /**
   * Every md_ hue comes as a 500 and a 700 entry with consecutive ids, for example md_amber_500 at
   * 2131099892 and md_amber_700 at 2131099893. md_white is the only md_ field without a number.
   */
  public static final int md_amber_500=2131099892;

  public static final int md_amber_700=2131099893;

  public static final int md_blue_500=2131099894;

  public static final int md_blue_700=2131099895;

  public static final int md_blue_grey_500=2131099896;

  public static final int md_blue_grey_700=2131099897;

  public static final int md_brown_500=2131099898;

  public static final int md_brown_700=2131099899;

  public static final int md_cyan_500=2131099900;

  public static final int md_cyan_700=2131099901;

  public static final int md_deep_orange_500=2131099902;

  public static final int md_deep_orange_700=2131099903;

  public static final int md_deep_purple_500=2131099904;

  public static final int md_deep_purple_700=2131099905;

  public static final int md_green_500=2131099906;

  public static final int md_green_700=2131099907;

  public static final int md_grey_500=2131099908;

  public static final int md_grey_700=2131099909;

  public static final int md_indigo_500=2131099910;

  public static final int md_indigo_700=2131099911;

  public static final int md_light_blue_500=2131099912;

  public static final int md_light_blue_700=2131099913;

  public static final int md_light_green_500=2131099914;

  public static final int md_light_green_700=2131099915;

  public static final int md_lime_500=2131099916;

  public static final int md_lime_700=2131099917;

  public static final int md_orange_500=2131099918;

  public static final int md_orange_700=2131099919;

  public static final int md_pink_500=2131099920;

  public static final int md_pink_700=2131099921;

  public static final int md_purple_500=2131099922;

  public static final int md_purple_700=2131099923;

  public static final int md_red_500=2131099924;

  public static final int md_red_700=2131099925;

  public static final int md_teal_500=2131099926;

  public static final int md_teal_700=2131099927;

  public static final int md_white=2131099928;

  public static final int md_yellow_500=2131099929;

  public static final int md_yellow_700=2131099930;

  /**
   * purple_200, purple_500 and purple_700 are separate entries from the md_purple_500 and
   * md_purple_700 pair.
   */
  public static final int purple_200=2131100009;

  public static final int purple_500=2131100010;

  public static final int purple_700=2131100011;

  public static final int teal_200=2131100058;

  public static final int teal_700=2131100059;

  /**
   * theme_day_blue and theme_night_blue sit next to each other, one id apart.
   */
  public static final int theme_day_blue=2131100068;

  public static final int theme_night_blue=2131100069;

  public static final int white=2131100080;
}
