/*
 * Holds int color resource ids as compile-time constants, which Java copies into every class that
 * reads them, so a changed value also needs those classes recompiled.
 */
package com.gallafen.message;

public final class R$color {
  public static final int black = 2131099732;

  public static final int purple_200 = 2131100009;

  public static final int purple_500 = 2131100010;

  public static final int purple_700 = 2131100011;

  public static final int teal_200 = 2131100058;

  public static final int teal_700 = 2131100059;

  public static final int white = 2131100080;
}
