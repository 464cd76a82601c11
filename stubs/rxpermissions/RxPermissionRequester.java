package rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (not served): a request is answered from the permissions the host
 * has granted, as the system dialog would after the user chose; it shows no dialog.
 */
public class RxPermissionRequester {

    private final Activity activity;

    public RxPermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits once: true when every one of the permissions is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
