/*
 * Holds int string resource id constants for app_name and news.
 */
package com.gallafen.message;

public final class R$string {
  public static final int app_name = 2131820612;

  public static final int news = 2131820886;
}
