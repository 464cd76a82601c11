/*
 * Holds a single int style resource id constant.
 */
package com.gallafen.message;

public final class R$style {
  public static final int Theme_Pangu = 2131886622;
}
