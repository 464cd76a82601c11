package download.util;

import android.util.Log;

/**
 * Log of the download tasks, tag "Task".
 */
public class TaskLogger {
    private static final String TAG = "Task";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
