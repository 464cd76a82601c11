/*
 * Maps each colour name to a fixed int key. The fields are compile-time constants, so each class
 * that reads one copies the number when it is compiled.
 */
package com.gallafen.my;

public final class R$color {
  /**
   * Java names cannot start with a digit, so these names carry a leading underscore.
   */
  public static final int _03a9f4 = 2131099649;
  
  public static final int _1D1A2A = 2131099650;
  
  public static final int _272530 = 2131099652;
  
  public static final int _333333 = 2131099655;
  
  public static final int _999999 = 2131099662;
  
  public static final int _a6ffffff = 2131099666;
  
  public static final int black = 2131099732;
  
  public static final int purple_200 = 2131100009;
  
  public static final int purple_500 = 2131100010;
  
  public static final int purple_700 = 2131100011;
  
  public static final int teal_200 = 2131100058;
  
  public static final int teal_700 = 2131100059;
  
  public static final int white = 2131100080;
}
