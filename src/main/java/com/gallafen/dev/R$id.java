/*
 * Declares the integer id resources circle, fast, logo, medium, rectangle and slow, each a
 * distinct constant.
 */
package com.gallafen.dev;

public final class R$id {
  public static final int circle=2131296406;

  public static final int fast=2131296519;

  public static final int logo=2131296675;

  public static final int medium=2131296706;

  public static final int rectangle=2131296827;

  public static final int slow=2131296909;
}
