/*
 * Holds the single int identifier of the bottom_nav_menu menu resource.
 */
package com.gallafen.device;

public final class R$menu {
    public static final int bottom_nav_menu = 2131558400;
}
