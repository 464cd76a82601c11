package com.gallafen.base.libbase.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies into the public DCIM folder, for systems before Android R where the media store takes no
 * relative path.
 */
public class CopyUtils {
    private static final String TAG = "CopyUtils";

    /**
     * Copies path to DCIM/ARKEN/wifiName/name and returns the copy's path; the source path when the
     * copy fails.
     */
    public static String copyFileToDCIM(String wifiName, String path, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "ARKEN" + File.separator + wifiName);
        File target = new File(dir, name);
        try {
            dir.mkdirs();
            Files.copy(new File(path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "copyFileToDCIM: " + path, e);
            return path;
        }
    }
}
