/*
 * Maps style names to int keys; capitalized names come first because ASCII uppercase sorts before
 * lowercase.
 */
package com.gallafen.my;

public final class R$style {
  public static final int RippleWhite = 2131886403;
  
  public static final int Theme_Pangu = 2131886622;
  
  public static final int bg_theme = 2131886889;
  
  public static final int dialog_style = 2131886891;
  
  public static final int noAnimation = 2131886896;
}
