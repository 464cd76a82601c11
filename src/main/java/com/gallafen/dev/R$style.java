/*
 * Declares integer ids for style and theme resources, one per field, for use wherever a style id
 * is expected, such as setTheme or a dialog constructor. Values rise in declaration order. Fields
 * run in name order with capitalized names first, so lowercase ones such as bg and noAnimation
 * come last.
 */
package com.gallafen.dev;

public final class R$style {
  public static final int AnimUp=2131886083;

  public static final int AppBaseTheme=2131886089;

  /**
   * AppThemeDark has 21 variants below it: one for each of the 19 hues that R$color lists as md_
   * pairs, plus FitsStatusBar and NoTranslucent.
   */
  public static final int AppThemeDark=2131886091;

  public static final int AppThemeDark_Amber=2131886092;

  public static final int AppThemeDark_Blue=2131886093;

  public static final int AppThemeDark_BlueGrey=2131886094;

  public static final int AppThemeDark_Brown=2131886095;

  public static final int AppThemeDark_Cyan=2131886096;

  public static final int AppThemeDark_DeepOrange=2131886097;

  public static final int AppThemeDark_DeepPurple=2131886098;

  public static final int AppThemeDark_FitsStatusBar=2131886099;

  public static final int AppThemeDark_Green=2131886100;

  public static final int AppThemeDark_Grey=2131886101;

  public static final int AppThemeDark_Indigo=2131886102;

  public static final int AppThemeDark_LightBlue=2131886103;

  public static final int AppThemeDark_LightGreen=2131886104;

  public static final int AppThemeDark_Lime=2131886105;

  public static final int AppThemeDark_NoTranslucent=2131886106;

  public static final int AppThemeDark_Orange=2131886107;

  public static final int AppThemeDark_Pink=2131886108;

  public static final int AppThemeDark_Purple=2131886109;

  public static final int AppThemeDark_Red=2131886110;

  public static final int AppThemeDark_Teal=2131886111;

  public static final int AppThemeDark_Yellow=2131886112;

  /**
   * AppThemeLaunch is its own entry, not a variant of either the dark or the light family.
   */
  public static final int AppThemeLaunch=2131886113;

  /**
   * AppThemeLight has the same 21 suffixes in the same order as AppThemeDark. Each light id is 23
   * above its dark counterpart, for example Amber at 2131886092 and 2131886115, but code should
   * still look them up by name.
   */
  public static final int AppThemeLight=2131886114;

  public static final int AppThemeLight_Amber=2131886115;

  public static final int AppThemeLight_Blue=2131886116;

  public static final int AppThemeLight_BlueGrey=2131886117;

  public static final int AppThemeLight_Brown=2131886118;

  public static final int AppThemeLight_Cyan=2131886119;

  public static final int AppThemeLight_DeepOrange=2131886120;

  public static final int AppThemeLight_DeepPurple=2131886121;

  public static final int AppThemeLight_FitsStatusBar=2131886122;

  public static final int AppThemeLight_Green=2131886123;

  public static final int AppThemeLight_Grey=2131886124;

  public static final int AppThemeLight_Indigo=2131886125;

  public static final int AppThemeLight_LightBlue=2131886126;

  public static final int AppThemeLight_LightGreen=2131886127;

  public static final int AppThemeLight_Lime=2131886128;

  public static final int AppThemeLight_NoTranslucent=2131886129;

  public static final int AppThemeLight_Orange=2131886130;

  public static final int AppThemeLight_Pink=2131886131;

  public static final int AppThemeLight_Purple=2131886132;

  public static final int AppThemeLight_Red=2131886133;

  public static final int AppThemeLight_Teal=2131886134;

  public static final int AppThemeLight_Yellow=2131886135;

  /**
   * AppWidget, AppWidget_DeepLine and AppWidget_DeepLine_Vertical form a chain of names, each one
   * extending the previous one.
   */
  public static final int AppWidget=2131886136;

  public static final int AppWidget_DeepLine=2131886137;

  public static final int AppWidget_DeepLine_Vertical=2131886138;

  /**
   * BaseAppThemeDark and BaseAppThemeLight are separate ids from AppBaseTheme above, despite the
   * similar names.
   */
  public static final int BaseAppThemeDark=2131886359;

  public static final int BaseAppThemeLight=2131886360;

  /**
   * The dialog-related styles that follow, from CustomDialog through XDialog and XPopupTitle, each
   * have their own id. HorizontalLine and XDialogHorizontalLine are likewise two separate entries.
   */
  public static final int CustomDialog=2131886364;

  public static final int DashProgressDialog=2131886365;

  public static final int HorizontalLine=2131886376;

  public static final int SwitchButtonStyle=2131886442;

  public static final int TextViewSubhead=2131886543;

  public static final int TextViewTitle=2131886544;

  public static final int Theme_Pangu=2131886622;

  public static final int Theme_Pangu_AppBarOverlay=2131886623;

  public static final int Theme_Pangu_NoActionBar=2131886624;

  public static final int Theme_Pangu_PopupOverlay=2131886625;

  public static final int WeiboDialogStyle=2131886677;

  public static final int XDialog=2131886884;

  public static final int XDialogHorizontalLine=2131886885;

  public static final int XPopupTitle=2131886886;

  /**
   * The lowercase fields bg, empty_img, loading_img, net_error_img and noAnimation close the
   * class.
   */
  public static final int bg=2131886888;

  public static final int empty_img=2131886892;

  public static final int loading_img=2131886894;

  public static final int net_error_img=2131886895;

  public static final int noAnimation=2131886896;
}
