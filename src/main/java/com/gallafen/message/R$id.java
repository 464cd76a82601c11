/*
 * Holds int view id constants; mRecylerView has the same name as the binding field MessageFragment
 * reads.
 */
package com.gallafen.message;

public final class R$id {
  public static final int content = 2131296425;

  public static final int imageView = 2131296578;

  public static final int mRecylerView = 2131296681;

  public static final int title = 2131296996;
}
