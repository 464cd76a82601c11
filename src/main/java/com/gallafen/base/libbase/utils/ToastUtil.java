/*
 * Shows short Toasts for storage-card result codes and recording errors through one shared Toast.
 * The three hint methods switch on a string code, show the matching string resource and return a
 * value the caller branches on. Every display goes through show or showRecordErrorInfo, which
 * create the Toast on first use and afterwards only change its text.
 */
package com.gallafen.base.libbase.utils;

import android.content.Context;
import android.widget.Toast;

import com.gallafen.base.R;

public class ToastUtil {
    /**
     * One Toast is shared by every method, and it keeps the application context from the first
     * call that created it.
     */
    private static Toast toast;
    /**
     * Recording error codes that showRecordErrorInfo maps to messages.
     */
    public final static int WIFIAPP_RET_MOVIE_FULL = -7;  //视频存储空间满
    public final static int WIFIAPP_RET_MOVIE_WR_ERROR  = -8;  //sd卡读写出错
    public final static int WIFIAPP_RET_MOVIE_SLOW = -9;  //sd卡读写速度不够
    private ToastUtil() {
    }

    /**
     * Returns the shown message text for the known codes, and "-1" for null or unknown codes,
     * which show nothing; e.g. "3029" shows and returns the card-full string.
     */
    public static String hintCardStatus(Context context, String appResult) {
        if (appResult == null) {
            return "-1";
        }
        switch (appResult) {
            case "0": {
                int toast_no_sdcard = R.string.toast_no_sdcard;
                show(context, toast_no_sdcard);
                return context.getString(toast_no_sdcard);
            }
            case "2":
            case "3024":
            case "3025":
            case "3026":
            case "3027": {
                int card_err = R.string.card_err;
                show(context, card_err);
                return context.getString(card_err);
            }
            case "3":
            case "3029": {
                int toast_card_full = R.string.toast_card_full;
                show(context, toast_card_full);
                return context.getString(toast_card_full);
            }
            default:
                return "-1";
        }
    }

    /**
     * True means the card state lets the caller go on. Null, unknown codes and "3026" (which still
     * shows a fixed English message) return true. Every other listed code returns false, and "2"
     * does so without any toast.
     */
    public static boolean hintDeviceCardStatus(Context context, String appResult) {
        if (appResult == null) {
            return true;
        }

        switch (appResult) {
            case "0": {
                show(context, R.string.toast_no_sdcard);
                return false;
            }
            case "3":
            case "3029": {
                show(context, R.string.toast_card_full);//内存卡满
                return false;
            }
            case "2":
            {
                return false;
            }
            case "3024":
            case "3025":
            case "3027": {
                show(context, R.string.card_err);
                return false;
            }
            case "3026":
            {
                show(context, "TF Card unformatted");
                return true;
            }
            default:
                return true;
        }

    }

    /**
     * Works like hintCardStatus but uses "0" as the neutral result. A full card shows its toast
     * yet also returns "0", so the return value cannot tell it apart from null or unknown codes.
     */
    public static String hintCardFileStatus(Context context, String appResult) {
        if (appResult == null) {
            return "0";
        }
        switch (appResult) {
            case "0": {
                int toast_no_sdcard = R.string.toast_no_sdcard;
                show(context, toast_no_sdcard);
                return context.getString(toast_no_sdcard);
            }
            case "2":
            case "3024":
            case "3025":
            case "3026":
            case "3027": {
                int card_err = R.string.card_err;
                show(context, card_err);
                return context.getString(card_err);
            }
            case "3":
            case "3029": {
                int toast_card_full = R.string.toast_card_full;
                show(context, toast_card_full);
                return "0";
            }
            default:
                return "0";
        }
    }

    public static void show(Context context, int stringID) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), stringID, Toast.LENGTH_SHORT);
        } else {
            toast.setText(stringID);
        }
        // Cancelling before show makes a new message replace one still on screen instead of
        // waiting behind it.
        toast.cancel();
        toast.show();
    }

    public static void showRecordErrorInfo(int errID, Context context) {
        String errorInfo = "";
        // Any other errID leaves errorInfo empty, and the shared Toast is still shown with that
        // empty text; unlike show, this path does not cancel first.
        if (errID == WIFIAPP_RET_MOVIE_FULL) {
            errorInfo =  context.getString(R.string.wifiapp_ret_movie_full);
        } else if (errID == WIFIAPP_RET_MOVIE_WR_ERROR) {
            errorInfo = context.getString(R.string.wifiapp_ret_movie_wr_error);
        }
        else if (errID == WIFIAPP_RET_MOVIE_SLOW) {
            errorInfo = context.getString(R.string.wifiapp_ret_movie_slow);
        }

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), errorInfo, Toast.LENGTH_SHORT);
        } else {
            toast.setText(errorInfo);
        }
        toast.show();
    }

    public static void show(Context context, CharSequence text) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);

        } else {
            toast.setText(text);
        }
        toast.cancel();
        toast.show();
    }
}
