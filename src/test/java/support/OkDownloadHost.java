package support;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part for okdownload under Robolectric: its provider created (Robolectric creates no
 * manifest providers) and room on the phone for the files it writes (it checks before writing).
 */
public final class OkDownloadHost {

    private OkDownloadHost() {
    }

    public static void start() {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalCacheDir(), 1 << 16, 1 << 16, 1 << 16);
    }
}
