package util;

import com.gallafen.base.libbase.utils.WifiUtils;

import java.util.Locale;

/**
 * The product series a device's SSID (or version text) names, and the key prefixes built from it.
 */
public class SsidUtils {

    /**
     * The series: CP258, ZHD520 or ZHD312 when the SSID starts with it, TNC225R when it contains
     * it, else the text before the first "_".
     */
    public static String parseSeries(String ssid) {
        if (ssid == null) {
            return "";
        }
        for (String series : WifiUtils.name) {
            if (ssid.startsWith(series)) {
                return series;
            }
        }
        if (ssid.contains("TNC225R")) {
            return "TNC225R";
        }
        return ssid.split("_")[0];
    }

    /**
     * The image key prefix of the series, its letters and digits apart in lower case: "cp_258_",
     * "zhd_520_", "zhd_312_"; "" for any other SSID.
     */
    public static String getProductPrefix(String ssid) {
        String series = parseSeries(ssid);
        if (!series.matches("[A-Z]+[0-9]+")) {
            return "";
        }
        return series.replaceAll("([A-Z]+)([0-9]+)", "$1_$2_").toLowerCase(Locale.US);
    }

    /**
     * Same as getProductPrefix.
     */
    public static String getKeyPrefix(String ssid) {
        return getProductPrefix(ssid);
    }

    /**
     * The OTA server's folder of a product's firmware: the series of the product code.
     */
    public static String getFirmwareVersion(String productCode) {
        return parseSeries(productCode);
    }
}
