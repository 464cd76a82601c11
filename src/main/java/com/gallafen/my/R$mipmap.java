/*
 * Maps each mipmap name to an int key in rising name order. contact here is 2131623971, unlike
 * R$id.contact at 2131296423, so a key must be taken from the matching class.
 */
package com.gallafen.my;

public final class R$mipmap {
  public static final int contact = 2131623971;
  
  public static final int edition = 2131624072;
  
  public static final int explain = 2131624076;
  
  public static final int folder = 2131624080;
  
  public static final int gazes = 2131624083;
  
  public static final int gazes_tnc225r = 2131624084;
  
  public static final int land_manual = 2131624096;
  
  public static final int logo = 2131624101;
  
  public static final int manual = 2131624104;
  
  public static final int ota = 2131624115;
  
  public static final int privacy = 2131624122;
  
  public static final int return_l = 2131624127;
  
  public static final int version = 2131624156;
}
