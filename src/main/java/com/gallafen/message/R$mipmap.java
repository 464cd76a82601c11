/*
 * Holds a single int mipmap resource id constant, named banner.
 */
package com.gallafen.message;

public final class R$mipmap {
  public static final int banner = 2131623945;
}
