/*
 * Gives each view id name a distinct int key, and keys rise with the ASCII order of the names. As
 * compile-time constants, the numbers are copied into each class that reads them. A name that also
 * appears in another class here has a different key there.
 */
package com.gallafen.my;

public final class R$id {
  /**
   * add precedes add_view because a name that is a prefix of another sorts first. Their keys are
   * 2131296333 and 2131296334.
   */
  public static final int add = 2131296333;
  
  public static final int add_view = 2131296334;
  
  public static final int app_version = 2131296344;
  
  public static final int back = 2131296354;
  
  public static final int cancel = 2131296384;
  
  public static final int check = 2131296395;
  
  public static final int check_version = 2131296396;
  
  public static final int circle = 2131296406;
  
  public static final int confirm = 2131296419;
  
  public static final int contact = 2131296423;
  
  public static final int content = 2131296425;
  
  public static final int delete = 2131296446;
  
  public static final int desc = 2131296449;
  
  public static final int edit = 2131296481;
  
  public static final int email = 2131296484;
  
  public static final int email_us = 2131296485;
  
  public static final int explain = 2131296517;
  
  public static final int heads = 2131296559;
  
  public static final int image = 2131296572;
  
  public static final int iv_faq_back = 2131296606;
  
  public static final int ll = 2131296628;
  
  public static final int ll_root = 2131296658;
  
  public static final int new_verison = 2131296765;
  
  /**
   * ota here is 2131296791, while R$mipmap.ota is 2131624115 and R$string.ota is 2131820903. Keys
   * with the same name are not interchangeable.
   */
  public static final int ota = 2131296791;
  
  public static final int privacy = 2131296818;
  
  public static final int save = 2131296866;
  
  /**
   * The five sc_ ids hold consecutive keys, 2131296870 to 2131296874.
   */
  public static final int sc_app_version = 2131296870;
  
  public static final int sc_contact = 2131296871;
  
  public static final int sc_explain = 2131296872;
  
  public static final int sc_ota = 2131296873;
  
  public static final int sc_privacy = 2131296874;
  
  public static final int share = 2131296899;
  
  public static final int status = 2131296938;
  
  public static final int tips = 2131296995;
  
  public static final int title = 2131296996;
  
  /**
   * tv1, tv11, tv2, tv21 and so on alternate because ordering compares characters, not numbers.
   * tv_version (2131297054) sorts after tv81 (2131297028) since '_' follows the digits.
   */
  public static final int tv1 = 2131297013;
  
  public static final int tv11 = 2131297014;
  
  public static final int tv2 = 2131297015;
  
  public static final int tv21 = 2131297016;
  
  public static final int tv3 = 2131297017;
  
  public static final int tv31 = 2131297018;
  
  public static final int tv4 = 2131297019;
  
  public static final int tv41 = 2131297020;
  
  public static final int tv5 = 2131297021;
  
  public static final int tv51 = 2131297022;
  
  public static final int tv6 = 2131297023;
  
  public static final int tv61 = 2131297024;
  
  public static final int tv7 = 2131297025;
  
  public static final int tv71 = 2131297026;
  
  public static final int tv8 = 2131297027;
  
  public static final int tv81 = 2131297028;
  
  public static final int tv_version = 2131297054;
  
  public static final int update = 2131297063;
  
  public static final int update_desc = 2131297064;
  
  /**
   * verisons (2131297066) precedes version (2131297067) because 'i' sorts before 's' at the fourth
   * character.
   */
  public static final int verisons = 2131297066;
  
  public static final int version = 2131297067;
  
  public static final int version_name = 2131297068;
  
  public static final int wv_faq = 2131297101;
}
