/*
 * Maps a file path to a content Uri through FileProvider, returning null when the file does not
 * exist.
 */
package com.gallafen.base.libbase.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * <pre>
 *     desc   : uri工具类
 * </pre>
 */
public class UriUtils {
    public static Uri getUriFromFile(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        // The authority is the package name plus ".fileprovider"; for example, package
        // com.example.app gives com.example.app.fileprovider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
