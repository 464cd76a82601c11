package util;

import android.content.res.Resources;

/**
 * Screen density conversions.
 */
public class DensityUtils {

    /** dp as pixels of this screen, rounded. */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
