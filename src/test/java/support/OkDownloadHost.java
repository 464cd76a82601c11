package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

    /**
     * Closes the screen's download dialog as its close button would, so that no download of a test
     * ends in a later one (the app shows the dialog under the tag "0").
     */
    public static void closeDownloads(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("0");
        if (dialog instanceof app.download.DownloadListDialog) {
            ((app.download.DownloadListDialog) dialog).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
