/*
 * Gives each drawable name a fixed int key, in name order with rising values; arrow_left and
 * arrow_right hold 2131230809 and 2131230810.
 */
package com.gallafen.my;

public final class R$drawable {
  public static final int arrow_left = 2131230809;
  
  public static final int arrow_right = 2131230810;
  
  public static final int shape_about = 2131230999;
  
  public static final int shape_bule = 2131231000;
  
  public static final int shape_gradient = 2131231023;
  
  public static final int shape_gray = 2131231024;
  
  public static final int shape_my = 2131231028;
  
  public static final int shape_my_dialog = 2131231029;
}
