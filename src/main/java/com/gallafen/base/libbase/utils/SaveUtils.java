/*
 * Puts images and videos into the shared media library and registers files with it. The save paths
 * build ContentValues (RELATIVE_PATH from Android R on, a DATA file path below R) and insert a row
 * through ContentResolver. On Q and later, copyFileAfterQ then streams the file bytes into that
 * row, and a scan intent is broadcast. saveVideoToAlbum first lists the library with
 * getVideoToTWOPI and skips names already present; below R it copies the file into DCIM
 * beforehand. saveListVideoToAlbum runs those saves on a worker and checks isCancel between files.
 */
package com.gallafen.base.libbase.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.gallafen.base.libbase.bean.DeviceAllList;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.listener.SaveLisener;
import com.gallafen.base.libbase.task.ThreadPoolUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存图片  视频工具
 */

public class SaveUtils {
    //记录操作信息
    private static final String TAG = "SaveImagevideoUtils";

    /**
     * Read by saveListVideoToAlbum before each file; once true, the remaining saves and the final
     * callback are skipped. Nothing in this class sets it back to false.
     */
    public static boolean isCancel;


    /**
     * 检测文件是否存在.
     *
     * @param file the file
     * @return true, if successful
     */


    private static boolean checkFile(String file) {
        // Logs missing paths so that the silent early returns in scanFile and the insert methods
        // leave a trace.
        boolean b = new File(file).exists();
        if (!b) {
            Log.e(TAG, "文件不存在 path = " + file);
        }
        return b;
    }

    /**
     * 拷贝文件到公共目录
     *
     */
    private static void copyFileAfterQ(Context context, ContentResolver resolver, File sourceFile, Uri targetUri) throws IOException {
        // Copies only on Q or later, and only when the app itself targets Q or later; otherwise
        // the method returns without touching targetUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                try (OutputStream os = resolver.openOutputStream(targetUri, "w")) {
                    Files.copy(sourceFile.toPath(), os);
                } catch (IOException e) {
                    // On a failed copy the half-written row is deleted before the exception is
                    // rethrown, so the library keeps no empty entry; the callers catch it and
                    // return false.
                    resolver.delete(targetUri, null, null);
                    throw e;
                }
                // The source is only scheduled for deletion when the JVM exits, not removed now.
                sourceFile.deleteOnExit();
            }
        }
    }

    /**
     * 初始化ContentValues.
     */
    public static ContentValues getImageContentValues(File file, long time) {
        // DATE_TAKEN is stored in milliseconds while DATE_MODIFIED and DATE_ADDED are in seconds,
        // e.g. time 12345678 gives 12345678 and 12345. The MIME type is image/jpeg whatever the
        // file's extension.
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From R on, the row is placed by relative path under DCIM/Camera; below R, the
            // absolute path in DATA places it instead.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        }
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        }
        values.put(MediaStore.Images.Media.SIZE, file.length());
        return values;
    }

    /**
     * 获取图片的MimeType
     *
     * @param path 图片路径
     * @return 媒体类型
     */
    private static String getPhotoMimeType(String path) {
        // Matches the lower-cased suffix without needing a dot, so "A.PNG" gives image/png, and
        // any unknown ending falls back to image/jpeg.
        path = path.toLowerCase();
        if (path.endsWith("jpg") || path.endsWith("jpeg")) {
            return "image/jpeg";
        } else if (path.endsWith("png")) {
            return "image/png";
        } else if (path.endsWith("gif")) {
            return "image/gif";
        } else {
            return "image/jpeg";
        }
    }

    /**
     * 初始化ContentValues.
     */
    public static ContentValues getVideoContentValues(String wifiName, File file, long time) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The folder is a fixed directory under DCIM with a subfolder named by wifiName. The
            // MIME type set below is video/mp4 for every file.
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "ARKEN" + File.separator + wifiName);
        }
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000);
        // From R on, MediaProvider refuses a path from the app; copyFileAfterQ copies the file in.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        }
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }


    /**
     * 获取视频的MimeType
     *
     * @param path 视频路径
     * @return 媒体类型
     */
    private static String getVideoMimeType(String path) {
        // Same suffix rule as getPhotoMimeType: "clip.3GP" gives video/3gp, and anything not
        // ending in mp4, mpeg4 or 3gp becomes video/mp4.
        path = path.toLowerCase();
        if (path.endsWith("mp4") || path.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (path.endsWith("3gp")) {
            return "video/3gp";
        } else {
            return "video/mp4";
        }
    }


    /**
     * 查询媒体库中的视频
     */
    public static List<DeviceAllList> getVideoToTWOPI(Context context){
        try {
            // Queries every video in external storage with all columns, sorted by the DATA column.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, MediaStore.Video.Media.DATA);
//           将文件路径添加到list里
            List<DeviceAllList> list=new ArrayList<>();
            // A null cursor yields an empty list. Any exception in the loop, such as a null
            // DATE_MODIFIED failing Long.parseLong, yields null instead of a partial list, and the
            // finally closes the cursor first.
            if (cursor != null) {
                try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                    String path = "";
                    // RELATIVE_PATH is read only when the provider reports that column; otherwise
                    // path stays empty.
                    if ( cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH) != -1) {
                               path=cursor
                                       .getString(cursor
                                               .getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH));
                    }
                    String duration = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DURATION));
                    String size = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Video.Media.SIZE));
                    String time = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                    String fpath = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Video.Media.DATA));
                    Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                    DeviceAllList entry=new DeviceAllList();
                    List<DeviceEntry> deviceEntry=new ArrayList<>();
                    DeviceEntry deviceEntry1=new DeviceEntry();
                    deviceEntry1.fpath=fpath;
                    deviceEntry1.name=name;
                    deviceEntry1.size=String.valueOf(size);
                    // DATE_MODIFIED is in seconds, so it is multiplied by 1000 before formatting,
                    // e.g. 12345 becomes 12345000 ms.
                    deviceEntry1.time= DateUtils.getTime(Long.parseLong(time)*1000,"yyyy/MM/dd HH:mm:ss");
                    deviceEntry1.uri=uri;
                    deviceEntry1.path=path;
                    // Each row becomes its own DeviceAllList holding exactly one DeviceEntry, so
                    // the result has one group per video.
                    deviceEntry.add(0,deviceEntry1);
                    entry.entries=deviceEntry;
                    list.add(entry);
                }
                } finally {
                    cursor.close();
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 初始化公用contentValues
     */
    private static ContentValues initCommonContentValues(String file, long time) {
        ContentValues values = new ContentValues();
        File file1 = new File(file);
        // Zero or negative times become the current time, and DATE_MODIFIED and DATE_ADDED are
        // then stored in seconds.
        time = getTimeWrap(time);
        values.put(MediaStore.MediaColumns.TITLE, file1.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file1.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            values.put(MediaStore.MediaColumns.DATA, file1.getAbsolutePath());
        }
        values.put(MediaStore.MediaColumns.SIZE, file1.length());
        return values;
    }

    /**
     * 保存拍摄的图片到相册
     *
     * @param time 图片拍摄时间 单位毫秒
     */
    public static void insertImageToMediaStore(Context context, String file, long time) {
        // Width and height of 0 are left out of the row by the five-argument overload.
        insertImageToMediaStore(context, file, time, 0, 0);
    }

    /**
     * 保存拍摄的视频到相册
     *
     * @param time     视频拍摄时间 单位毫秒
     * @param duration 视频拍摄时长 单位毫秒
     */
    public static void insertVideoToMediaStore(Context context, String file, long time, long duration) {
        insertVideoToMediaStore(context, file, time, 0, 0, duration);
    }

    /**
     * 保存图片到相册
     *
     * @param imageFile 图片路径
     */
    public static boolean saveImgToAlbum(Context context, String imageFile) {
        Log.d(TAG, "saveImgToAlbum() imageFile = [" + imageFile + "]");
        try {
            ContentResolver resolver = context.getContentResolver();
            File sourceFile = new File(imageFile);
            // The row is dated with the current time, not with the file's own time.
            ContentValues values = getImageContentValues(sourceFile, System.currentTimeMillis());
            Uri insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            copyFileAfterQ(context, resolver, sourceFile, insertedUri);
            // The scan broadcast carries the content URI of the new row rather than a file URI.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", insertedUri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存视频列表到相册
     *
     *
     */

    public static void saveListVideoToAlbum(Context context, List<DeviceEntry> entryList, SaveLisener saveLisener) {

        // Saves run off the calling thread, one file after another in list order. The boolean
        // result of each save is ignored.
        new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread,1)
                .execute(() -> {
                    for (DeviceEntry e : entryList) {
                        if (isCancel) return;
                        //耗时操作
                        SaveUtils.saveVideoToAlbum(context, e.fpath);
                    }
                    // Runs on the worker thread, and only when the loop ends without cancellation,
                    // even if some files were skipped or failed.
                    saveLisener.callBack("");
                });

    }

    /**
     * 保存视频到相册
     *
     * @param videoFile 视频路径
     */
    public  static boolean  saveVideoToAlbum(Context context,String videoFile) {
        Log.d(TAG, "saveVideoToAlbum() videoFile = [" + videoFile + "]");
        // The SSID, with quotes stripped, names the subfolder the video lands in from R on, and is
        // passed to CopyUtils below R.
        String wifiName = WifiUtils.getWifiName(context).replace("\"","");
        // The whole library listing is fetched again for every file saved, so a batch costs one
        // full query per file.
        List<DeviceAllList> images = getVideoToTWOPI(context);
        try {
            ContentResolver resolver = context.getContentResolver();
            File sourceFile = new File(videoFile);
            boolean bool=false;
            for (int i = 0; i < images.size(); i++) {
                for (int j = 0; j < images.get(i).entries.size(); j++) {
                    // The duplicate test compares display names only, so a file of the same name
                    // in another folder also counts as saved, and the method returns false without
                    // inserting.
                    if (images.get(i).entries.get(j).name.equals(sourceFile.getName())){
                        bool=true;
                        break;
                    }
                }
            }
            if (bool){
                return false;
            }
            // Below R the file is first copied into DCIM by CopyUtils, and the copy's path becomes
            // the source, so the DATA column points at the copy.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                sourceFile = new File(copyUtilsToLowQ(wifiName,videoFile,sourceFile.getName()));
            }
            ContentValues values = getVideoContentValues(wifiName,sourceFile, System.currentTimeMillis());
            // On Q and later the row is created first and then filled by copyFileAfterQ; an
            // IOException there removes the row and ends in the catch below.
            Uri insertedUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            copyFileAfterQ(context, resolver, sourceFile, insertedUri);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", insertedUri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static void notifyScanDcim(Context context, String filePath) {
        scanFile(context, filePath);

    }

    /**
     * 通知媒体库更新
     *
     * @param file 更新的文件路径
     */
    public static void scanFile(Context context, String file) {
        // A missing file is only logged, and no broadcast is sent.
        if (!checkFile(file)) {
            return;
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // This scan uses a file URI built from the path, unlike the content URIs that the save
        // methods broadcast.
        scanIntent.setData(Uri.fromFile(new File(file)));
        context.sendBroadcast(scanIntent);
    }

    /**
     * 保存图片到相册
     *
     * @param file   图片路径
     * @param time   图片时间(毫秒)
     * @param width  图片宽度
     * @param height 图片高度
     */
    public static void insertImageToMediaStore(Context context, String file, long time, int width, int height) {
        if (!checkFile(file)) {
            return;
        }

        // Time is wrapped here and again in initCommonContentValues. Once it is positive it stays
        // unchanged, so DATE_TAKEN in ms matches the dates stored in seconds.
        time = getTimeWrap(time);
        ContentValues values = SaveUtils.initCommonContentValues(file, time);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        if (width > 0) {
            values.put(MediaStore.Images.ImageColumns.WIDTH, width);
        }
        if (height > 0) {
            values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        }
        String mimeType = getPhotoMimeType(file);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // Only a metadata row is inserted and no bytes are copied. From R on, the row carries no
        // path, because initCommonContentValues leaves DATA out.
        context.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 保存视频到媒体库
     *
     * @param file       视频路径
     * @param time       视频拍摄时间（毫秒）
     * @param width      视频宽度
     * @param height     视频高度
     * @param duration   视频时长 （毫秒）
     */
    public static void insertVideoToMediaStore(Context context,String file, long time, int width, int height, long duration) {
        if (!checkFile(file)) {
            return;
        }
        time = getTimeWrap(time);
        ContentValues values = SaveUtils.initCommonContentValues(file, time);
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, time);
        // Duration, width and height are added only when positive, so the zeros passed by the
        // shorter overload leave them unset.
        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }
        if (width > 0) {
            values.put(MediaStore.Video.VideoColumns.WIDTH, width);
        }
        if (height > 0) {
            values.put(MediaStore.Video.VideoColumns.HEIGHT, height);
        }
        String mimeType = getVideoMimeType(file);
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static String copyUtilsToLowQ(String wifiName,String path,String name) {
      // Returns the path of the DCIM copy, which saveVideoToAlbum uses as its new source file.
      return   CopyUtils.copyFileToDCIM(wifiName,path,name);
    }

    // 防止时间为0
    private static long getTimeWrap(long time) {
        // E.g. 0 or -1 becomes System.currentTimeMillis(), while 1500 stays 1500.
        return time <= 0 ? System.currentTimeMillis() : time;
    }

    private static boolean isSystemDcim(String path) {
        // A case-insensitive substring test: "/x/DCIM/a.jpg" and "/x/Camera/a.jpg" both match.
        return path.toLowerCase().contains("dcim") || path.toLowerCase().contains("camera");
    }
}
