/*
 * Holds int layout resource id constants for fragment_message and item_news.
 */
package com.gallafen.message;

public final class R$layout {
  public static final int fragment_message = 2131492968;

  public static final int item_news = 2131492985;
}
