/*
 * Declares integer ids for five mipmap resources, the ic_launcher variants plus round_launcher and
 * start_page.
 */
package com.gallafen.dev;

public final class R$mipmap {
  public static final int ic_launcher=2131624089;

  public static final int ic_launcher_foreground=2131624090;

  public static final int ic_launcher_round=2131624091;

  public static final int round_launcher=2131624133;

  public static final int start_page=2131624147;
}
