/*
 * Declares the integer id of the single layout, activity_splash.
 */
package com.gallafen.dev;

public final class R$layout {
  public static final int activity_splash=2131492922;
}
