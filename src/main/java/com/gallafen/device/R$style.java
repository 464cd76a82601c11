/*
 * Integer handles for the app's style and theme resources: seven compile-time int constants,
 * declared in ascending value order, with no methods or state.
 */
package com.gallafen.device;

public final class R$style {
    public static final int MyTheme = 2131886388;
    public static final int RippleWhite = 2131886403;
    public static final int Theme_Pangus = 2131886626;
    public static final int VideoPlay = 2131886676;
    public static final int bg_theme = 2131886889;
    public static final int dialog_style = 2131886891;
    public static final int noAnimation = 2131886896;
}
