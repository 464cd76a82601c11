/*
 * Declares integer ids for two drawable resources, to be referenced by name.
 */
package com.gallafen.dev;

public final class R$drawable {
  public static final int ic_launcher_background=2131230885;

  public static final int ic_launcher_foreground=2131230886;
}
