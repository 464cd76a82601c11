/*
 * Presents a crosshair overlay and recording controls on a CrossView by sending numbered commands
 * through ApiService (and RecordHttpUtils for recording) and turning the replies into view calls.
 * The fields style, color, crossType, offsetX, offsetY and zoomLevel hold the last known overlay
 * state: replies overwrite them and most icon lookups read them. A lookup builds a key from
 * productPrefix plus style and color, adds a zoom label for styles 0 and 4, and resolves it in
 * fhxIcons with a fixed fallback icon. fetchCrossParam can chain into fetchCrossOffset, which
 * schedules PointFallRunnable 200 ms later when PreviewFragment.isLatestFirmware is set;
 * fetchCardStatus chains into fetchMaxRecordTime and fetchBatteryLevel. productPrefix must be set
 * before any lookup, because both maps hold only prefixed keys.
 */
package app.cross;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gallafen.base.libbase.bean.AminParam;
import com.gallafen.base.libbase.bean.CrossOffset;
import com.gallafen.base.libbase.bean.CrossParam;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.FunctionStatus;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.bean.StatusBean;
import com.gallafen.base.libbase.bean.evenbus.UpdateColorEvent;
import com.gallafen.base.libbase.bean.evenbus.UpdateLiveStream;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.http.okhttp.BaseCallBack;
import com.gallafen.base.libbase.http.okhttp.RecordHttpUtils;
import com.gallafen.base.libbase.mvp.BasePresenter;
import com.gallafen.base.libbase.socket.SockeyMessageUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.device.R;
import com.gallafen.device.fragment.PreviewFragment;

import java.util.ArrayList;
import java.util.HashMap;

import model.StyleEntry;
import la.CrossView;
import com.gallafen.base.libbase.utils.EventBusHelper;

/**
 * Replies arrive asynchronously, and most callbacks test getView() for null before any view call.
 */
@SuppressWarnings("all")
public class CrossPresenter2  extends BasePresenter<CrossView> {
    /**
     * Overlay state as strings, each "0" until fetchCrossParam or applyCrossParam sets it. style
     * and color are concatenated straight into icon keys. crossType is parsed with
     * Integer.parseInt when applyCrossParam sends it, so it must stay numeric.
     */
    public String style = "0", color = "0", crossType = "0";
    /**
     * Maps an icon key to an overlay drawable. A key is productPrefix + style digit + color digit,
     * with a zoom label appended for rows 0x and 4x: style "0", color "1" and label "7.5X" give
     * productPrefix + "017.5X".
     */
    public HashMap<String, Integer> fhxIcons = new HashMap<>();
    /**
     * Same key scheme as fhxIcons, but it points at the icons listed by buildStyleItems. It covers
     * rows 0x to 5x for one prefix and rows 0x to 2x for the other.
     */
    public HashMap<String, Integer> styIcons = new HashMap<>();
    /**
     * Maps a zoom level (0 to 6) to a magnification factor. moveCross divides by it, and
     * fetchCrossOffset and fetchPointFall add its rounded value to odd coordinates. A level
     * outside 0 to 6 returns null, which fails when it is unboxed.
     */
    public HashMap<Integer, Double> zoomScales = new HashMap<>();
    //偏移量
    public int offsetX = 0, offsetY = 0;
    /**
     * Holds the last level passed to setZoom3, which stores it before sending, so it changes even
     * when that request fails. It is the zoomScales key read by fetchCrossOffset and
     * fetchPointFall, and it starts at 0 (factor 1.0).
     */
    public int zoomLevel;

    /**
     * Key prefix for both icon maps, trailing underscore included. While it is empty no key in
     * either map matches: fhx lookups fall back to their default icon and styIcons lookups return
     * null.
     */
    public String productPrefix = "";
    /**
     * Context for every NetObserver, and the source of the application context handed to
     * SockeyMessageUtils and ToastUtil.
     */
    public Activity activity;

    /**
     * Fills the lookup tables only; nothing is sent until a fetch or set method is called.
     */
    public CrossPresenter2(Activity activity) {
        this.activity = activity;
        // First prefix's table. Rows 1x and 2x have no zoom suffix. Row 0x has one entry per color
        // digit 0 to 4 for each of the seven labels 5X, 7.5X, 10X, 12.5X, 15X, 17.5X and 20X,
        // which makes 35 entries.
        fhxIcons.put("cp_258_10", R.mipmap.cp_258_fhx_1_0);
        fhxIcons.put("cp_258_11", R.mipmap.cp_258_fhx_1_1);
        fhxIcons.put("cp_258_12", R.mipmap.cp_258_fhx_1_2);
        fhxIcons.put("cp_258_13", R.mipmap.cp_258_fhx_1_3);
        fhxIcons.put("cp_258_14", R.mipmap.cp_258_fhx_1_4);
        fhxIcons.put("cp_258_20", R.mipmap.cp_258_fhx_2_0);
        fhxIcons.put("cp_258_21", R.mipmap.cp_258_fhx_2_1);
        fhxIcons.put("cp_258_22", R.mipmap.cp_258_fhx_2_2);
        fhxIcons.put("cp_258_23", R.mipmap.cp_258_fhx_2_3);
        fhxIcons.put("cp_258_24", R.mipmap.cp_258_fhx_2_4);
        fhxIcons.put("cp_258_005X", R.mipmap.cp_258_fhx_0_0_5x);
        fhxIcons.put("cp_258_015X", R.mipmap.cp_258_fhx_0_1_5x);
        fhxIcons.put("cp_258_025X", R.mipmap.cp_258_fhx_0_2_5x);
        fhxIcons.put("cp_258_035X", R.mipmap.cp_258_fhx_0_3_5x);
        fhxIcons.put("cp_258_045X", R.mipmap.cp_258_fhx_0_4_5x);
        fhxIcons.put("cp_258_007.5X", R.mipmap.cp_258_fhx_0_0_7_5x);
        fhxIcons.put("cp_258_017.5X", R.mipmap.cp_258_fhx_0_1_7_5x);
        fhxIcons.put("cp_258_027.5X", R.mipmap.cp_258_fhx_0_2_7_5x);
        fhxIcons.put("cp_258_037.5X", R.mipmap.cp_258_fhx_0_3_7_5x);
        fhxIcons.put("cp_258_047.5X", R.mipmap.cp_258_fhx_0_4_7_5x);
        fhxIcons.put("cp_258_0010X", R.mipmap.cp_258_fhx_0_0_10x);
        fhxIcons.put("cp_258_0110X", R.mipmap.cp_258_fhx_0_1_10x);
        fhxIcons.put("cp_258_0210X", R.mipmap.cp_258_fhx_0_2_10x);
        fhxIcons.put("cp_258_0310X", R.mipmap.cp_258_fhx_0_3_10x);
        fhxIcons.put("cp_258_0410X", R.mipmap.cp_258_fhx_0_4_10x);
        fhxIcons.put("cp_258_0012.5X", R.mipmap.cp_258_fhx_0_0_12_5x);
        fhxIcons.put("cp_258_0112.5X", R.mipmap.cp_258_fhx_0_1_12_5x);
        fhxIcons.put("cp_258_0212.5X", R.mipmap.cp_258_fhx_0_2_12_5x);
        fhxIcons.put("cp_258_0312.5X", R.mipmap.cp_258_fhx_0_3_12_5x);
        fhxIcons.put("cp_258_0412.5X", R.mipmap.cp_258_fhx_0_4_12_5x);
        fhxIcons.put("cp_258_0015X", R.mipmap.cp_258_fhx_0_0_15x);
        fhxIcons.put("cp_258_0115X", R.mipmap.cp_258_fhx_0_1_15x);
        fhxIcons.put("cp_258_0215X", R.mipmap.cp_258_fhx_0_2_15x);
        fhxIcons.put("cp_258_0315X", R.mipmap.cp_258_fhx_0_3_15x);
        fhxIcons.put("cp_258_0415X", R.mipmap.cp_258_fhx_0_4_15x);
        fhxIcons.put("cp_258_0017.5X", R.mipmap.cp_258_fhx_0_0_17_5x);
        fhxIcons.put("cp_258_0117.5X", R.mipmap.cp_258_fhx_0_1_17_5x);
        fhxIcons.put("cp_258_0217.5X", R.mipmap.cp_258_fhx_0_2_17_5x);
        fhxIcons.put("cp_258_0317.5X", R.mipmap.cp_258_fhx_0_3_17_5x);
        fhxIcons.put("cp_258_0417.5X", R.mipmap.cp_258_fhx_0_4_17_5x);
        fhxIcons.put("cp_258_0020X", R.mipmap.cp_258_fhx_0_0_20x);
        fhxIcons.put("cp_258_0120X", R.mipmap.cp_258_fhx_0_1_20x);
        fhxIcons.put("cp_258_0220X", R.mipmap.cp_258_fhx_0_2_20x);
        fhxIcons.put("cp_258_0320X", R.mipmap.cp_258_fhx_0_3_20x);
        fhxIcons.put("cp_258_0420X", R.mipmap.cp_258_fhx_0_4_20x);

        // Second prefix's table: rows 1x, 2x, 3x and 5x take no suffix, while rows 0x and 4x take
        // the same seven zoom labels.
        fhxIcons.put("zhd_520_10", R.mipmap.zhd_520_fhx_1_0);
        fhxIcons.put("zhd_520_11", R.mipmap.zhd_520_fhx_1_1);
        fhxIcons.put("zhd_520_12", R.mipmap.zhd_520_fhx_1_2);
        fhxIcons.put("zhd_520_13", R.mipmap.zhd_520_fhx_1_3);
        fhxIcons.put("zhd_520_14", R.mipmap.zhd_520_fhx_1_4);
        fhxIcons.put("zhd_520_20", R.mipmap.zhd_520_fhx_2_0);
        fhxIcons.put("zhd_520_21", R.mipmap.zhd_520_fhx_2_1);
        fhxIcons.put("zhd_520_22", R.mipmap.zhd_520_fhx_2_2);
        fhxIcons.put("zhd_520_23", R.mipmap.zhd_520_fhx_2_3);
        fhxIcons.put("zhd_520_24", R.mipmap.zhd_520_fhx_2_4);
        fhxIcons.put("zhd_520_30", R.mipmap.zhd_520_fhx_3_0);
        fhxIcons.put("zhd_520_31", R.mipmap.zhd_520_fhx_3_1);
        fhxIcons.put("zhd_520_32", R.mipmap.zhd_520_fhx_3_2);
        fhxIcons.put("zhd_520_33", R.mipmap.zhd_520_fhx_3_3);
        fhxIcons.put("zhd_520_34", R.mipmap.zhd_520_fhx_3_4);
        fhxIcons.put("zhd_520_005X", R.mipmap.zhd_520_fhx_00_5x);
        fhxIcons.put("zhd_520_015X", R.mipmap.zhd_520_fhx_01_5x);
        fhxIcons.put("zhd_520_025X", R.mipmap.zhd_520_fhx_02_5x);
        fhxIcons.put("zhd_520_035X", R.mipmap.zhd_520_fhx_03_5x);
        fhxIcons.put("zhd_520_045X", R.mipmap.zhd_520_fhx_04_5x);
        fhxIcons.put("zhd_520_007.5X", R.mipmap.zhd_520_fhx_00_7_5x);
        fhxIcons.put("zhd_520_017.5X", R.mipmap.zhd_520_fhx_01_7_5x);
        fhxIcons.put("zhd_520_027.5X", R.mipmap.zhd_520_fhx_02_7_5x);
        fhxIcons.put("zhd_520_037.5X", R.mipmap.zhd_520_fhx_03_7_5x);
        fhxIcons.put("zhd_520_047.5X", R.mipmap.zhd_520_fhx_04_7_5x);
        fhxIcons.put("zhd_520_0010X", R.mipmap.zhd_520_fhx_00_10x);
        fhxIcons.put("zhd_520_0110X", R.mipmap.zhd_520_fhx_01_10x);
        fhxIcons.put("zhd_520_0210X", R.mipmap.zhd_520_fhx_02_10x);
        fhxIcons.put("zhd_520_0310X", R.mipmap.zhd_520_fhx_03_10x);
        fhxIcons.put("zhd_520_0410X", R.mipmap.zhd_520_fhx_04_10x);
        fhxIcons.put("zhd_520_0012.5X", R.mipmap.zhd_520_fhx_00_12_5x);
        fhxIcons.put("zhd_520_0112.5X", R.mipmap.zhd_520_fhx_01_12_5x);
        fhxIcons.put("zhd_520_0212.5X", R.mipmap.zhd_520_fhx_02_12_5x);
        fhxIcons.put("zhd_520_0312.5X", R.mipmap.zhd_520_fhx_03_12_5x);
        fhxIcons.put("zhd_520_0412.5X", R.mipmap.zhd_520_fhx_04_12_5x);
        fhxIcons.put("zhd_520_0015X", R.mipmap.zhd_520_fhx_00_15x);
        fhxIcons.put("zhd_520_0115X", R.mipmap.zhd_520_fhx_01_15x);
        fhxIcons.put("zhd_520_0215X", R.mipmap.zhd_520_fhx_02_15x);
        fhxIcons.put("zhd_520_0315X", R.mipmap.zhd_520_fhx_03_15x);
        fhxIcons.put("zhd_520_0415X", R.mipmap.zhd_520_fhx_04_15x);
        fhxIcons.put("zhd_520_0017.5X", R.mipmap.zhd_520_fhx_00_17_5x);
        fhxIcons.put("zhd_520_0117.5X", R.mipmap.zhd_520_fhx_01_17_5x);
        fhxIcons.put("zhd_520_0217.5X", R.mipmap.zhd_520_fhx_02_17_5x);
        fhxIcons.put("zhd_520_0317.5X", R.mipmap.zhd_520_fhx_03_17_5x);
        fhxIcons.put("zhd_520_0417.5X", R.mipmap.zhd_520_fhx_04_17_5x);
        fhxIcons.put("zhd_520_0020X", R.mipmap.zhd_520_fhx_00_20x);
        fhxIcons.put("zhd_520_0120X", R.mipmap.zhd_520_fhx_01_20x);
        fhxIcons.put("zhd_520_0220X", R.mipmap.zhd_520_fhx_02_20x);
        fhxIcons.put("zhd_520_0320X", R.mipmap.zhd_520_fhx_03_20x);
        fhxIcons.put("zhd_520_0420X", R.mipmap.zhd_520_fhx_04_20x);
        fhxIcons.put("zhd_520_405X", R.mipmap.zhd_520_fhx_40_5x);
        fhxIcons.put("zhd_520_415X", R.mipmap.zhd_520_fhx_41_5x);
        fhxIcons.put("zhd_520_425X", R.mipmap.zhd_520_fhx_42_5x);
        fhxIcons.put("zhd_520_435X", R.mipmap.zhd_520_fhx_43_5x);
        fhxIcons.put("zhd_520_445X", R.mipmap.zhd_520_fhx_44_5x);
        fhxIcons.put("zhd_520_407.5X", R.mipmap.zhd_520_fhx_40_7_5x);
        fhxIcons.put("zhd_520_417.5X", R.mipmap.zhd_520_fhx_41_7_5x);
        fhxIcons.put("zhd_520_427.5X", R.mipmap.zhd_520_fhx_42_7_5x);
        fhxIcons.put("zhd_520_437.5X", R.mipmap.zhd_520_fhx_43_7_5x);
        fhxIcons.put("zhd_520_447.5X", R.mipmap.zhd_520_fhx_44_7_5x);
        fhxIcons.put("zhd_520_4010X", R.mipmap.zhd_520_fhx_40_10x);
        fhxIcons.put("zhd_520_4110X", R.mipmap.zhd_520_fhx_41_10x);
        fhxIcons.put("zhd_520_4210X", R.mipmap.zhd_520_fhx_42_10x);
        fhxIcons.put("zhd_520_4310X", R.mipmap.zhd_520_fhx_43_10x);
        fhxIcons.put("zhd_520_4410X", R.mipmap.zhd_520_fhx_44_10x);
        fhxIcons.put("zhd_520_4012.5X", R.mipmap.zhd_520_fhx_40_12_5x);
        fhxIcons.put("zhd_520_4112.5X", R.mipmap.zhd_520_fhx_41_12_5x);
        fhxIcons.put("zhd_520_4212.5X", R.mipmap.zhd_520_fhx_42_12_5x);
        fhxIcons.put("zhd_520_4312.5X", R.mipmap.zhd_520_fhx_43_12_5x);
        fhxIcons.put("zhd_520_4412.5X", R.mipmap.zhd_520_fhx_44_12_5x);
        fhxIcons.put("zhd_520_4015X", R.mipmap.zhd_520_fhx_40_15x);
        fhxIcons.put("zhd_520_4115X", R.mipmap.zhd_520_fhx_41_15x);
        fhxIcons.put("zhd_520_4215X", R.mipmap.zhd_520_fhx_42_15x);
        fhxIcons.put("zhd_520_4315X", R.mipmap.zhd_520_fhx_43_15x);
        fhxIcons.put("zhd_520_4415X", R.mipmap.zhd_520_fhx_44_15x);
        fhxIcons.put("zhd_520_4017.5X", R.mipmap.zhd_520_fhx_40_17_5x);
        fhxIcons.put("zhd_520_4117.5X", R.mipmap.zhd_520_fhx_41_17_5x);
        fhxIcons.put("zhd_520_4217.5X", R.mipmap.zhd_520_fhx_42_17_5x);
        fhxIcons.put("zhd_520_4317.5X", R.mipmap.zhd_520_fhx_43_17_5x);
        fhxIcons.put("zhd_520_4417.5X", R.mipmap.zhd_520_fhx_44_17_5x);
        fhxIcons.put("zhd_520_4020X", R.mipmap.zhd_520_fhx_40_20x);
        fhxIcons.put("zhd_520_4120X", R.mipmap.zhd_520_fhx_41_20x);
        fhxIcons.put("zhd_520_4220X", R.mipmap.zhd_520_fhx_42_20x);
        fhxIcons.put("zhd_520_4320X", R.mipmap.zhd_520_fhx_43_20x);
        fhxIcons.put("zhd_520_4420X", R.mipmap.zhd_520_fhx_44_20x);
        fhxIcons.put("zhd_520_50", R.mipmap.zhd_520_fhx_5_0);
        fhxIcons.put("zhd_520_51", R.mipmap.zhd_520_fhx_5_1);
        fhxIcons.put("zhd_520_52", R.mipmap.zhd_520_fhx_5_2);
        fhxIcons.put("zhd_520_53", R.mipmap.zhd_520_fhx_5_3);
        fhxIcons.put("zhd_520_54", R.mipmap.zhd_520_fhx_5_4);


        // Style-picker icons for the second prefix, with the same rows and zoom labels as its
        // fhxIcons entries.
        styIcons.put("zhd_520_10", R.mipmap.zhd_520_sty_10);
        styIcons.put("zhd_520_11", R.mipmap.zhd_520_sty_11);
        styIcons.put("zhd_520_12", R.mipmap.zhd_520_sty_12);
        styIcons.put("zhd_520_13", R.mipmap.zhd_520_sty_13);
        styIcons.put("zhd_520_14", R.mipmap.zhd_520_sty_14);
        styIcons.put("zhd_520_20", R.mipmap.zhd_520_sty_20);
        styIcons.put("zhd_520_21", R.mipmap.zhd_520_sty_21);
        styIcons.put("zhd_520_22", R.mipmap.zhd_520_sty_22);
        styIcons.put("zhd_520_23", R.mipmap.zhd_520_sty_23);
        styIcons.put("zhd_520_24", R.mipmap.zhd_520_sty_24);
        styIcons.put("zhd_520_30", R.mipmap.zhd_520_sty_30);
        styIcons.put("zhd_520_31", R.mipmap.zhd_520_sty_31);
        styIcons.put("zhd_520_32", R.mipmap.zhd_520_sty_32);
        styIcons.put("zhd_520_33", R.mipmap.zhd_520_sty_33);
        styIcons.put("zhd_520_34", R.mipmap.zhd_520_sty_34);
        styIcons.put("zhd_520_005X", R.mipmap.zhd_520_sty_00_5x);
        styIcons.put("zhd_520_015X", R.mipmap.zhd_520_sty_01_5x);
        styIcons.put("zhd_520_025X", R.mipmap.zhd_520_sty_02_5x);
        styIcons.put("zhd_520_035X", R.mipmap.zhd_520_sty_03_5x);
        styIcons.put("zhd_520_045X", R.mipmap.zhd_520_sty_04_5x);
        styIcons.put("zhd_520_007.5X", R.mipmap.zhd_520_sty_00_7_5x);
        styIcons.put("zhd_520_017.5X", R.mipmap.zhd_520_sty_01_7_5x);
        styIcons.put("zhd_520_027.5X", R.mipmap.zhd_520_sty_02_7_5x);
        styIcons.put("zhd_520_037.5X", R.mipmap.zhd_520_sty_03_7_5x);
        styIcons.put("zhd_520_047.5X", R.mipmap.zhd_520_sty_04_7_5x);
        styIcons.put("zhd_520_0010X", R.mipmap.zhd_520_sty_00_10x);
        styIcons.put("zhd_520_0110X", R.mipmap.zhd_520_sty_01_10x);
        styIcons.put("zhd_520_0210X", R.mipmap.zhd_520_sty_02_10x);
        styIcons.put("zhd_520_0310X", R.mipmap.zhd_520_sty_03_10x);
        styIcons.put("zhd_520_0410X", R.mipmap.zhd_520_sty_04_10x);
        styIcons.put("zhd_520_0012.5X", R.mipmap.zhd_520_sty_00_12_5x);
        styIcons.put("zhd_520_0112.5X", R.mipmap.zhd_520_sty_01_12_5x);
        styIcons.put("zhd_520_0212.5X", R.mipmap.zhd_520_sty_02_12_5x);
        styIcons.put("zhd_520_0312.5X", R.mipmap.zhd_520_sty_03_12_5x);
        styIcons.put("zhd_520_0412.5X", R.mipmap.zhd_520_sty_04_12_5x);
        styIcons.put("zhd_520_0015X", R.mipmap.zhd_520_sty_00_15x);
        styIcons.put("zhd_520_0115X", R.mipmap.zhd_520_sty_01_15x);
        styIcons.put("zhd_520_0215X", R.mipmap.zhd_520_sty_02_15x);
        styIcons.put("zhd_520_0315X", R.mipmap.zhd_520_sty_03_15x);
        styIcons.put("zhd_520_0415X", R.mipmap.zhd_520_sty_04_15x);
        styIcons.put("zhd_520_0017.5X", R.mipmap.zhd_520_sty_00_17_5x);
        styIcons.put("zhd_520_0117.5X", R.mipmap.zhd_520_sty_01_17_5x);
        styIcons.put("zhd_520_0217.5X", R.mipmap.zhd_520_sty_02_17_5x);
        styIcons.put("zhd_520_0317.5X", R.mipmap.zhd_520_sty_03_17_5x);
        styIcons.put("zhd_520_0417.5X", R.mipmap.zhd_520_sty_04_17_5x);
        styIcons.put("zhd_520_0020X", R.mipmap.zhd_520_sty_00_20x);
        styIcons.put("zhd_520_0120X", R.mipmap.zhd_520_sty_01_20x);
        styIcons.put("zhd_520_0220X", R.mipmap.zhd_520_sty_02_20x);
        styIcons.put("zhd_520_0320X", R.mipmap.zhd_520_sty_03_20x);
        styIcons.put("zhd_520_0420X", R.mipmap.zhd_520_sty_04_20x);
        styIcons.put("zhd_520_405X", R.mipmap.zhd_520_sty_40_5x);
        styIcons.put("zhd_520_415X", R.mipmap.zhd_520_sty_41_5x);
        styIcons.put("zhd_520_425X", R.mipmap.zhd_520_sty_42_5x);
        styIcons.put("zhd_520_435X", R.mipmap.zhd_520_sty_43_5x);
        styIcons.put("zhd_520_445X", R.mipmap.zhd_520_sty_44_5x);
        styIcons.put("zhd_520_407.5X", R.mipmap.zhd_520_sty_40_7_5x);
        styIcons.put("zhd_520_417.5X", R.mipmap.zhd_520_sty_41_7_5x);
        styIcons.put("zhd_520_427.5X", R.mipmap.zhd_520_sty_42_7_5x);
        styIcons.put("zhd_520_437.5X", R.mipmap.zhd_520_sty_43_7_5x);
        styIcons.put("zhd_520_447.5X", R.mipmap.zhd_520_sty_44_7_5x);
        styIcons.put("zhd_520_4010X", R.mipmap.zhd_520_sty_40_10x);
        styIcons.put("zhd_520_4110X", R.mipmap.zhd_520_sty_41_10x);
        styIcons.put("zhd_520_4210X", R.mipmap.zhd_520_sty_42_10x);
        styIcons.put("zhd_520_4310X", R.mipmap.zhd_520_sty_43_10x);
        styIcons.put("zhd_520_4410X", R.mipmap.zhd_520_sty_44_10x);
        styIcons.put("zhd_520_4012.5X", R.mipmap.zhd_520_sty_40_12_5x);
        styIcons.put("zhd_520_4112.5X", R.mipmap.zhd_520_sty_41_12_5x);
        styIcons.put("zhd_520_4212.5X", R.mipmap.zhd_520_sty_42_12_5x);
        styIcons.put("zhd_520_4312.5X", R.mipmap.zhd_520_sty_43_12_5x);
        styIcons.put("zhd_520_4412.5X", R.mipmap.zhd_520_sty_44_12_5x);
        styIcons.put("zhd_520_4015X", R.mipmap.zhd_520_sty_40_15x);
        styIcons.put("zhd_520_4115X", R.mipmap.zhd_520_sty_41_15x);
        styIcons.put("zhd_520_4215X", R.mipmap.zhd_520_sty_42_15x);
        styIcons.put("zhd_520_4315X", R.mipmap.zhd_520_sty_43_15x);
        styIcons.put("zhd_520_4415X", R.mipmap.zhd_520_sty_44_15x);
        styIcons.put("zhd_520_4017.5X", R.mipmap.zhd_520_sty_40_17_5x);
        styIcons.put("zhd_520_4117.5X", R.mipmap.zhd_520_sty_41_17_5x);
        styIcons.put("zhd_520_4217.5X", R.mipmap.zhd_520_sty_42_17_5x);
        styIcons.put("zhd_520_4317.5X", R.mipmap.zhd_520_sty_43_17_5x);
        styIcons.put("zhd_520_4417.5X", R.mipmap.zhd_520_sty_44_17_5x);
        styIcons.put("zhd_520_4020X", R.mipmap.zhd_520_sty_40_20x);
        styIcons.put("zhd_520_4120X", R.mipmap.zhd_520_sty_41_20x);
        styIcons.put("zhd_520_4220X", R.mipmap.zhd_520_sty_42_20x);
        styIcons.put("zhd_520_4320X", R.mipmap.zhd_520_sty_43_20x);
        styIcons.put("zhd_520_4420X", R.mipmap.zhd_520_sty_44_20x);
        styIcons.put("zhd_520_50", R.mipmap.zhd_520_sty_50);
        styIcons.put("zhd_520_51", R.mipmap.zhd_520_sty_51);
        styIcons.put("zhd_520_52", R.mipmap.zhd_520_sty_52);
        styIcons.put("zhd_520_53", R.mipmap.zhd_520_sty_53);
        styIcons.put("zhd_520_54", R.mipmap.zhd_520_sty_54);

        // Style-picker icons for the first prefix: rows 1x and 2x plain, and row 0x with the seven
        // zoom labels.
        styIcons.put("cp_258_10", R.mipmap.cp_258_sty_10);
        styIcons.put("cp_258_11", R.mipmap.cp_258_sty_11);
        styIcons.put("cp_258_12", R.mipmap.cp_258_sty_12);
        styIcons.put("cp_258_13", R.mipmap.cp_258_sty_13);
        styIcons.put("cp_258_14", R.mipmap.cp_258_sty_14);
        styIcons.put("cp_258_20", R.mipmap.cp_258_sty_20);
        styIcons.put("cp_258_21", R.mipmap.cp_258_sty_21);
        styIcons.put("cp_258_22", R.mipmap.cp_258_sty_22);
        styIcons.put("cp_258_23", R.mipmap.cp_258_sty_23);
        styIcons.put("cp_258_24", R.mipmap.cp_258_sty_24);
        styIcons.put("cp_258_005X", R.mipmap.cp_258_sty_00_5x);
        styIcons.put("cp_258_015X", R.mipmap.cp_258_sty_01_5x);
        styIcons.put("cp_258_025X", R.mipmap.cp_258_sty_02_5x);
        styIcons.put("cp_258_035X", R.mipmap.cp_258_sty_03_5x);
        styIcons.put("cp_258_045X", R.mipmap.cp_258_sty_04_5x);
        styIcons.put("cp_258_007.5X", R.mipmap.cp_258_sty_00_7_5x);
        styIcons.put("cp_258_017.5X", R.mipmap.cp_258_sty_01_7_5x);
        styIcons.put("cp_258_027.5X", R.mipmap.cp_258_sty_02_7_5x);
        styIcons.put("cp_258_037.5X", R.mipmap.cp_258_sty_03_7_5x);
        styIcons.put("cp_258_047.5X", R.mipmap.cp_258_sty_04_7_5x);
        styIcons.put("cp_258_0010X", R.mipmap.cp_258_sty_00_10x);
        styIcons.put("cp_258_0110X", R.mipmap.cp_258_sty_01_10x);
        styIcons.put("cp_258_0210X", R.mipmap.cp_258_sty_02_10x);
        styIcons.put("cp_258_0310X", R.mipmap.cp_258_sty_03_10x);
        styIcons.put("cp_258_0410X", R.mipmap.cp_258_sty_04_10x);
        styIcons.put("cp_258_0012.5X", R.mipmap.cp_258_sty_00_12_5x);
        styIcons.put("cp_258_0112.5X", R.mipmap.cp_258_sty_01_12_5x);
        styIcons.put("cp_258_0212.5X", R.mipmap.cp_258_sty_02_12_5x);
        styIcons.put("cp_258_0312.5X", R.mipmap.cp_258_sty_03_12_5x);
        styIcons.put("cp_258_0412.5X", R.mipmap.cp_258_sty_04_12_5x);
        styIcons.put("cp_258_0015X", R.mipmap.cp_258_sty_00_15x);
        styIcons.put("cp_258_0115X", R.mipmap.cp_258_sty_01_15x);
        styIcons.put("cp_258_0215X", R.mipmap.cp_258_sty_02_15x);
        styIcons.put("cp_258_0315X", R.mipmap.cp_258_sty_03_15x);
        styIcons.put("cp_258_0415X", R.mipmap.cp_258_sty_04_15x);
        styIcons.put("cp_258_0017.5X", R.mipmap.cp_258_sty_00_17_5x);
        styIcons.put("cp_258_0117.5X", R.mipmap.cp_258_sty_01_17_5x);
        styIcons.put("cp_258_0217.5X", R.mipmap.cp_258_sty_02_17_5x);
        styIcons.put("cp_258_0317.5X", R.mipmap.cp_258_sty_03_17_5x);
        styIcons.put("cp_258_0417.5X", R.mipmap.cp_258_sty_04_17_5x);
        styIcons.put("cp_258_0020X", R.mipmap.cp_258_sty_00_20x);
        styIcons.put("cp_258_0120X", R.mipmap.cp_258_sty_01_20x);
        styIcons.put("cp_258_0220X", R.mipmap.cp_258_sty_02_20x);
        styIcons.put("cp_258_0320X", R.mipmap.cp_258_sty_03_20x);
        styIcons.put("cp_258_0420X", R.mipmap.cp_258_sty_04_20x);

        // Factors rise from 1.0 to 3.75. Math.round of them, used in the odd-coordinate
        // adjustments, gives 1, 2, 2, 3, 3, 3 and 4 for levels 0 to 6.
        zoomScales.put(0, 1.0);
        zoomScales.put(1, 1.5);
        zoomScales.put(2, 2.0);
        zoomScales.put(3, 2.5);
        zoomScales.put(4, 3.0);
        zoomScales.put(5, 10d / 3d);  //3.33
        zoomScales.put(6, 3.75);
    }

    /**
     * 缩放设置
     *
     * @param value
     */
    public void setZoom3(int value) {
        // Stored up front, so fetchCrossOffset and fetchPointFall use the new level while this
        // request is in flight and even if it fails.
        zoomLevel = value;

        createApi(this, ApiService.class)
                .setZoom(1, 9939, value)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        if (data != null) {
                            // A non-zero status is passed to SockeyMessageUtils.setAction and the
                            // overlay stays as it is; only status 0 redraws it.
                            if (data.status != 0) {
                                SockeyMessageUtils.setAction(getActivity(CrossPresenter2.this).getApplicationContext(), data.status);
                            } else if (getView() != null) {
                                // The view supplies the label for this level. The label becomes
                                // the key suffix, so after ".0" is stripped it must match the form
                                // used in fhxIcons.
                                String zoomLabel = getView().getOptionName(value);
                                // Only styles 0 and 4 have zoom-dependent icons; any other style
                                // keeps its current overlay when the zoom changes.
                                if (style.equals("0") || style.equals("4")) {
                                    // replace acts on the part after the prefix. Example: style
                                    // "0", color "2" and label "10.0X" give "0210.0X", which
                                    // becomes "0210X", and productPrefix is then put in front.
                                    String key = productPrefix + (style + color + zoomLabel).replace(".0", "");
                                    Log.i("updateFhx", " " + key);
                                    // A missing key falls back to a fixed icon. The stored offsets
                                    // are reused, not fetched again.
                                    getView().placeCross(offsetX, offsetY, fhxIcons.get(key) == null ? R.mipmap.zhd_520_fhx_00_5x : fhxIcons.get(key));
                                }
                            }
                        } else {
                            SockeyMessageUtils.setAction(getActivity(CrossPresenter2.this).getApplicationContext(), data.status);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Sends value with the suspenRec call and, on any reply, shows the paused state for value
     * without checking the status.
     */
    public void test(int value) {
        createApi(this, ApiService.class)
                .suspenRec(1, 9933, value)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        if (getView() != null) {
                            getView().showPaused(value);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 设置颜色
     *
     * @param position
     */
    public void setMovieColor3(int position) {


        createApi(this, ApiService.class)
                .setMovieColor(1, 9936, position)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        // A null reply goes to the else branch, and a non-zero status is handed to
                        // setAction.
                        if (data != null) {
                            if (data.status != 0) {
                                SockeyMessageUtils.setAction(getActivity(CrossPresenter2.this).getApplicationContext(), data.status);
                            }
                            // Both events are posted for status 0 and for a non-zero status alike;
                            // onFailure posts only UpdateLiveStream.
                            EventBusHelper.getDefault().post(new UpdateColorEvent(1));
                            EventBusHelper.getDefault().post(new UpdateLiveStream(9));
                        } else {
                            SockeyMessageUtils.setAction(getActivity(CrossPresenter2.this).getApplicationContext(), data.status);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        EventBusHelper.getDefault().post(new UpdateLiveStream(9));
                    }
                });
    }

    /**
     * 设置屏幕亮度
     *
     * @param value
     */
    public void setBrightness3(int ls, int value) {

        // Only ls goes to the device; value is used only for the view.
        createApi(this, ApiService.class)
                .setBrightness(1, 9938, ls)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        if (data != null) {
                            if (data.status != 0) {
                                SockeyMessageUtils.setAction(getActivity(CrossPresenter2.this).getApplicationContext(), data.status);
                                // showBrightness sits inside the non-zero status branch, after
                                // setAction, so a status 0 reply leaves the view as it is.
                                if (getView() != null) {
                                    getView().showBrightness(value);
                                }
                            }
                        } else {
                            SockeyMessageUtils.setAction(getActivity(CrossPresenter2.this).getApplicationContext(), data.status);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 获取电池电量
     */
    public void fetchBatteryLevel() {
        createApi(this, ApiService.class)
                .getBatteryLevel(1, 3019)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        // Only status 0 updates the view, and data.value is passed on as received.
                        if (data.status == 0) {
                            if (getView() != null) {
                                getView().showBatteryLevel(data.value);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }


    /**
     * 获取偏移
     */
    public void fetchCrossOffset(Integer icon) {
        // icon is the overlay drawable to place, or 0 to take the path that evens out odd offsets.
        // The reply overwrites offsetX and offsetY before the view check, so the stored offsets
        // change even with no view attached.
        createApi(this, ApiService.class)
                .getCrossOffset(1, 9934)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<CrossOffset>(activity) {
                    @Override
                    public void onSuccess(CrossOffset data) {
                        // A null reply or a null coordinate leaves every field unchanged.
                        if (data == null)
                            return;
                        String x = data.x, y = data.y;
                        if (x == null || y == null)
                            return;
                        // Both strings must be integers, as parseInt throws on anything else.
                        offsetX = Integer.parseInt(x);
                        offsetY = Integer.parseInt(y);
                        if (getView() != null) {
                            Log.i("getCrossOffset", "getCrossParam x =" + offsetX + " y= " + offsetY + "   " + icon.toString() + "   crossPos: " + zoomLevel);
                            // A non-zero icon is drawn at the raw offsets.
                            if (icon != 0) {
                                getView().placeCross(offsetX, offsetY, icon);
                            } else {
                                int x1 = offsetX;
                                int y1 = offsetY;
                                // An odd coordinate is pushed away from zero by the rounded zoom
                                // factor. At level 1 (1.5, rounded 2) x 3 becomes 5 and -3 becomes
                                // -5; at level 3 (2.5, rounded 3) 3 becomes 6. Zero is even, so
                                // the else branch only ever sees negatives.
                                if (x1 % 2 != 0) {
                                    if (x1 > 0) {
                                        x1 = (int) (x1 + Math.round(zoomScales.get(zoomLevel)));
                                    } else {
                                        x1 = (int) (x1 - Math.round(zoomScales.get(zoomLevel)));
                                    }
                                }
                                if (y1 % 2 != 0) {
                                    if (y1 > 0) {
                                        y1 = (int) (y1 + Math.round(zoomScales.get(zoomLevel)));
                                    } else {
                                        y1 = (int) (y1 - Math.round(zoomScales.get(zoomLevel)));
                                    }
                                }
                                // The adjusted values replace the stored offsets, so later redraws
                                // and moveCross start from them.
                                offsetX = x1;
                                offsetY = y1;
                                Log.i("getCrossOffset___1", "" + x1 + "     " + y1);
                                // icon is 0 on this branch, and that 0 is passed to the view as
                                // given.
                                getView().placeCross(x1, y1, icon);
                            }
                            // The same icon is carried into the point-fall chain as
                            // PointFallRunnable.index.
                            if (PreviewFragment.isLatestFirmware)
                                scheduleFallbackFetch(icon);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * xx is the zoom label, used only for styles 0 and 4. With isOffset true the chosen icon goes
     * to fetchCrossOffset, which fetches offsets before drawing; with false the icon is drawn at
     * the stored offsets.
     */
    public void fetchCrossParam(String xx, boolean isOffset) {
        createApi(this, ApiService.class)
                .getCrossParam(1, 9935)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<CrossParam>(activity) {
                    @Override
                    public void onSuccess(CrossParam data) {
                        Log.e("CrossParam", data.toString() + "");
                        // A reply without crossType is requested again while crossParamRetries is
                        // below 2, giving at most two extra requests. Nothing in this class resets
                        // the counter, so later calls share that allowance.
                        if (data.crossType == null && crossParamRetries < 2) {
                            crossParamRetries++;
                            fetchCrossParam(xx, isOffset);
                            return;
                        }
                        // Proceeds when either crossType or crossColor is present; after the
                        // retries run out, crossColor alone is enough. Any missing field is stored
                        // as "0".
                        if (data.crossType != null || data.crossColor != null) {
                            style = data.crossStyle == null ? "0" : data.crossStyle;
                            color = data.crossColor == null ? "0" : data.crossColor;
                            crossType = data.crossType == null ? "0" : data.crossType;
                            Log.e("CrossParam", data.crossStyle + "  " + data.crossColor);
                            if ("0".equals(style) || "4".equals(style)) {
                                // Same key rule as setZoom3: style "4", color "1" and xx "5.0X"
                                // give "415.0X", which becomes productPrefix + "415X".
                                String key = productPrefix + (style + color + xx).replace(".0", "");
                                // A missing key falls back to a fixed icon, so the view or
                                // fetchCrossOffset always receives a drawable id.
                                int icon = fhxIcons.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxIcons.get(key);
                                if (isOffset) {
                                    fetchCrossOffset(icon);
                                } else {
                                    if (getView() != null) {
                                        Log.i("updateFhx", "getCrossParam" + offsetX + "  " + offsetY + " " + xx);
                                        getView().placeCross(offsetX, offsetY, icon);
                                    }
                                }
                            } else {
                                // Other styles ignore the zoom label: style "2" with color "3"
                                // gives productPrefix + "23".
                                String key = productPrefix + (style + color).replace(".0", "");
                                int icon = fhxIcons.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxIcons.get(key);
                                if (isOffset) {
                                    fetchCrossOffset(icon);
                                } else {
                                    if (getView() != null) {
                                        Log.i("updateFhx", "getCrossParam" + offsetX + "  " + offsetY + " " + xx);
                                        getView().placeCross(offsetX, offsetY, icon);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 获取列表状态
     */
    public void loadMenuStatus(QueryMenu menu) {
        createApi(this, ApiService.class)
                .queryCurrentStatus(1, 3014)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<FunctionStatus>(activity) {
                    @Override
                    public void onSuccess(FunctionStatus data) {
                        // Pairs CmdList[i] with statusList[i] to map cmd to status. The loop is
                        // bounded by statusList, so CmdList needs at least as many entries, and a
                        // repeated cmd keeps its last status.
                        HashMap<Integer, Integer> map = new HashMap<>();
                        //cmd = index
                        for (int i = 0; i < data.statusList.size(); i++) {
                            map.put(data.CmdList.get(i).Cmd, data.statusList.get(i).Status);
                        }
                        //将 cmd index 显示到对应的item 上
                        HashMap<Integer, StatusBean> map2 = new HashMap<>(16);
                        // Menu items whose cmd the device did not report are left out of the
                        // result.
                        for (QueryMenu.Item item : menu.Cmd) {
                            if (map.containsKey(item.cmd)) {
                                //重新组合选泽后的数据
                                StatusBean bean = new StatusBean();
                                bean.cmd = item.cmd;
                                bean.name = item.name;
                                for (QueryMenu.Option option : item.menuList.option) {
                                    // equals compares the boxed Integer status with option.index,
                                    // so only an Integer index can match. With no match, the bean
                                    // keeps only cmd and name.
                                    if (map.get(item.cmd).equals(option.index)) {
                                        bean.id = option.id;
                                        bean.index = option.index;
                                        break;
                                    }
                                }
                                // map2 is keyed by cmd, so a menu that repeats a cmd keeps the
                                // bean of its last item.
                                map2.put(item.cmd, bean);
                            }
                        }

                        if (getView() != null) {
                            getView().showStatusMap(map2);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }


    /**
     * Builds the style-picker list, with each entry pairing a code and its styIcons drawable. Rows
     * 0x and 4x get the suffix dwc, so dwc "5X" yields codes "005X" to "045X"; other rows are
     * plain. The result has 15 entries, or 30 when productPrefix equals the prefix tested below.
     * styIcons.get returns null for any absent key.
     */
    public ArrayList<StyleEntry> buildStyleItems(String dwc) {
        ArrayList<StyleEntry> list = new ArrayList<>();
        list.add(new StyleEntry("00" + dwc, styIcons.get(productPrefix + "00" + dwc)));
        list.add(new StyleEntry("01" + dwc, styIcons.get(productPrefix + "01" + dwc)));
        list.add(new StyleEntry("02" + dwc, styIcons.get(productPrefix + "02" + dwc)));
        list.add(new StyleEntry("03" + dwc, styIcons.get(productPrefix + "03" + dwc)));
        list.add(new StyleEntry("04" + dwc, styIcons.get(productPrefix + "04" + dwc)));

        list.add(new StyleEntry("10", styIcons.get(productPrefix + "10")));
        list.add(new StyleEntry("11", styIcons.get(productPrefix + "11")));
        list.add(new StyleEntry("12", styIcons.get(productPrefix + "12")));
        list.add(new StyleEntry("13", styIcons.get(productPrefix + "13")));
        list.add(new StyleEntry("14", styIcons.get(productPrefix + "14")));

        list.add(new StyleEntry("20", styIcons.get(productPrefix + "20")));
        list.add(new StyleEntry("21", styIcons.get(productPrefix + "21")));
        list.add(new StyleEntry("22", styIcons.get(productPrefix + "22")));
        list.add(new StyleEntry("23", styIcons.get(productPrefix + "23")));
        list.add(new StyleEntry("24", styIcons.get(productPrefix + "24")));
        // Rows 3x, 4x and 5x exist in styIcons only under this prefix.
        if (productPrefix.equals("zhd_520_")) {
            list.add(new StyleEntry("30", styIcons.get(productPrefix + "30")));
            list.add(new StyleEntry("31", styIcons.get(productPrefix + "31")));
            list.add(new StyleEntry("32", styIcons.get(productPrefix + "32")));
            list.add(new StyleEntry("33", styIcons.get(productPrefix + "33")));
            list.add(new StyleEntry("34", styIcons.get(productPrefix + "34")));
        }
        if (productPrefix.equals("zhd_520_")) {
            list.add(new StyleEntry("40" + dwc, styIcons.get(productPrefix + "40" + dwc)));
            list.add(new StyleEntry("41" + dwc, styIcons.get(productPrefix + "41" + dwc)));
            list.add(new StyleEntry("42" + dwc, styIcons.get(productPrefix + "42" + dwc)));
            list.add(new StyleEntry("43" + dwc, styIcons.get(productPrefix + "43" + dwc)));
            list.add(new StyleEntry("44" + dwc, styIcons.get(productPrefix + "44" + dwc)));

            list.add(new StyleEntry("50", styIcons.get(productPrefix + "50")));
            list.add(new StyleEntry("51", styIcons.get(productPrefix + "51")));
            list.add(new StyleEntry("52", styIcons.get(productPrefix + "52")));
            list.add(new StyleEntry("53", styIcons.get(productPrefix + "53")));
            list.add(new StyleEntry("54", styIcons.get(productPrefix + "54")));
        }
        return list;
    }

    /**
     * x and y are a target point and zoom is a zoomScales key. The stored offset moves toward the
     * target by the distance divided by that level's factor, and the result is then sent to the
     * device.
     */
    public void moveCross(int x, int y, int zoom) {
        // Example: offsetX 10, x 40 and zoom 2 (factor 2.0) give 30 / 2 + 10 = 25. The double
        // result is cast to int, which truncates toward zero.
        offsetX = (int) ((x - offsetX) / zoomScales.get(zoom) + offsetX);
        offsetY = (int) ((y - offsetY) / zoomScales.get(zoom) + offsetY);
        createApi(this, ApiService.class)
                .setCoordinateOffset(1, 9931, offsetX, offsetY)
                .compose(RetrofitClient.IOMain())
                .subscribe(
                        new NetObserver<Function>(activity) {
                            @Override
                            public void onSuccess(Function data) {
                                // The moved crosshair is saved: the picture goes live again, as on
                                // the path without a move.
                                clearFrameFrozen();
                                if (getView() != null) {
                                    getView().showCrossPosition(style, color, offsetX, offsetY);
                                    // Re-applies the zoom, so zoomLevel and, for styles 0 and 4,
                                    // the overlay icon follow the move; this happens only when a
                                    // view is attached.
                                    setZoom3(zoom);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                            }
                        });
    }

    /**
     * The style and color parameters shadow the fields, so the fields are reached through
     * CrossPresenter2.this. ox selects moveCross, which recomputes the offsets from x and y at
     * zoom; otherwise x and y are shown as given.
     */
    public void applyCrossParam(int style, int color, final boolean ox, final int x, final int y, final int zoom) {
        // The comparison uses the string forms, and only a change sends setCrossParam. The fields
        // are updated before the request, so they hold the new values even if it fails.
        if (!(this.color.equals(color + "") && this.style.equals(style + ""))) {
            this.style = style + "";
            this.color = color + "";
            // crossType must hold a numeric string at this point, as parseInt throws otherwise.
            createApi(this, ApiService.class).setCrossParam(1, 9932, Integer.parseInt(crossType), style, color)
                    .compose(RetrofitClient.IOMain())
                    .subscribe(new NetObserver<Function>(activity) {
                        @Override
                        public void onSuccess(Function data) {
                            if (ox) {
                                moveCross(x, y, zoom);
                            } else {
                                // The non-move path unfreezes the frame, shows the position and
                                // re-applies the zoom.
                                clearFrameFrozen();
                                if (getView() != null) {
                                    getView().showCrossPosition(CrossPresenter2.this.style, CrossPresenter2.this.color, x, y);
                                }
                                setZoom3(zoom);
                            }

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                        }
                    });
        } else {
            // An unchanged style and color skip the request, and the non-move branch here does not
            // call setZoom3.
            if (ox) {
                moveCross(x, y, zoom);
            } else {
                clearFrameFrozen();
                if (getView() != null) {
                    getView().showCrossPosition(CrossPresenter2.this.style, CrossPresenter2.this.color, x, y);
                }
            }
        }
    }

    /**
     * Counts fetchCardStatus attempts in the current run; a successful reply sets it back to 0.
     */
    public int retryCount;

    /**
     * Each call increments the counter before sending, and onFailure retries only while the count
     * is below 3, so a run makes at most three requests.
     */
    public void fetchCardStatus() {
        retryCount++;
        createApi(this, ApiService.class)
                .getCardStatus(1, 3024)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (retryCount >= 3)
                            return;
                        fetchCardStatus();
                    }

                    @Override
                    public void onSuccess(Function data) {
                        boolean error = false;
                        // Reset before the reply is checked, so a null reply also ends the run.
                        retryCount = 0;
                        if (data != null) {
                            // hintCardStatus gets the raw value as a string. A return of "-1" is
                            // treated as the error case and shown with that string; any other
                            // result shows data.value itself.
                            String s = ToastUtil.hintCardStatus(getActivity(CrossPresenter2.this).getApplicationContext(), data.value + "");
                            if (getView() != null) {
                                if ("-1".equals(s)) {
                                    error = true;
                                    getView().showSdCardStatus(true, s);
                                } else {
                                    getView().showSdCardStatus(false, data.value + "");
                                }
                            }

                            // error can become true only with a view attached, so without one the
                            // battery path runs. The error path still reaches fetchBatteryLevel,
                            // through fetchMaxRecordTime(true).
                            if (error) {
                                fetchMaxRecordTime(true);
                            } else {
                                fetchBatteryLevel();
                            }
                        }
                    }
                });
    }


    /**
     * 0 clears the freeze and 1 sets it; both go through setFrameFrozen3.
     */
    public void clearFrameFrozen() {
        setFrameFrozen3(0);
    }

    public void freezeFrame() {
        setFrameFrozen3(1);
    }

    public final void setFrameFrozen3(int frozen) {

        createApi(this, ApiService.class)
                .setFrameFrozen(1, 9930, frozen)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        // Only a successful freeze updates the view; a successful clear makes no
                        // view call.
                        if (data.status == 0 && frozen == 1) {
                            if (getView() != null) {
                                getView().showFrozen();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * crossParamRetries limits re-requests in fetchCrossParam. pointFallRetries limits reschedules
     * in PointFallObserver2 and is reset when a complete reply arrives. pointFallState marks that
     * fetchPointFall has already asked again once after a zero distance.
     */
    public int crossParamRetries = 0, pointFallRetries = 0, pointFallState = 0;

    /**
     * Icon 0 selects the odd-offset adjustment path in fetchCrossOffset.
     */
    public void fetchDefaultCrossOffset() {
        fetchCrossOffset(0);
    }

    public void scheduleFallbackFetch(int icon) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one. Each call posts a new PointFallRunnable.
        new Handler().postDelayed(new PointFallRunnable(this, icon), 200L);
    }

    /**
     * Maps the reported mode. "5" shows mode 5, and "1" or "0" shows mode 1. "3" first asks the
     * device to switch through changeMode, which shows mode 1 once its reply arrives. Any other
     * value, or a missing view, changes nothing.
     */
    public void fetchSystemMode() {
        createApi(this, ApiService.class).getSystemMode(1, 3037)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        Log.i("onSuccess", "" + data.status + "  " + data.value);
                        if (getView() != null) {
                            if ("5".equals(data.value)) {
                                getView().showMode(5);
                            } else if ("3".equals(data.value)) {
                                changeMode();
                            } else if ("1".equals(data.value) || "0".equals(data.value)) {
                                getView().showMode(1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView();
                    }
                });
    }

    /**
     * Sends modeChange with 1 and shows mode 1 on any reply, without checking its status.
     */
    public final void changeMode() {
        createApi(this, ApiService.class).modeChange(1, 3001, 1)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        if (getView() != null) {
                            getView().showMode(1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Redraws the overlay from the stored style, color and offsets without sending a request. xx
     * is used only for styles 0 and 4, with the same key rule and fallback as fetchCrossParam.
     */
    public void refreshCrossParam(String xx) {
        Log.i("updateFhx", "modifyCrossParam" + xx);
        if ("0".equals(style) || "4".equals(style)) {
            String key = productPrefix + (style + color + xx).replace(".0", "");
            int icon = fhxIcons.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxIcons.get(key);
            if (getView() != null) {
                getView().placeCross(offsetX, offsetY, icon);
            }
        } else {
            String key = productPrefix + (style + color).replace(".0", "");
            int icon = fhxIcons.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxIcons.get(key);
            if (getView() != null) {
                getView().placeCross(offsetX, offsetY, icon);
            }
        }
    }

    /**
     * Works like refreshCrossParam, but style, color and offsets come from the arguments, which
     * shadow the fields; no field is changed.
     */
    public void refreshCrossIconAt(String style, String color, int offsetx, int offsety, String xx) {
        Log.i("updateFhx", "modifyCrossParam" + offsetx + "  " + offsety + " " + xx);
        if ("0".equals(style) || "4".equals(style)) {
            String key = productPrefix + (style + color + xx).replace(".0", "");
            int icon = fhxIcons.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxIcons.get(key);
            if (getView() != null) {
                getView().placeCross(offsetx, offsety, icon);
            }
        } else {
            String key = productPrefix + (style + color).replace(".0", "");
            int icon = fhxIcons.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxIcons.get(key);
            if (getView() != null) {
                getView().placeCross(offsetx, offsety, icon);
            }
        }
    }

    /**
     * Requests point-fall data 200 ms later on the main Looper, so it can be called from any
     * thread. The coordinates get the same odd-value adjustment as in fetchCrossOffset, and the
     * adjusted values are written back into data before showMove.
     */
    public void fetchPointFall() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                createApi(CrossPresenter2.this, ApiService.class)
                        .getPointFallParam(1, 9924)
                        .compose(RetrofitClient.IOMain())
                        .subscribe(new NetObserver<AminParam>(getActivity(CrossPresenter2.this)) {
                            @Override
                            public void onSuccess(AminParam data) {
                                if (getView() != null) {
                                    // A missing view, or a null x, y, unit, method or distance,
                                    // drops the reply with no retry.
                                    if (data.x != null && data.y != null && data.unit != null &&
                                            data.method != null) {
                                        if (data.distance == null)
                                            return;

                                        // 距离为 0 时只重新请求一次
                                        if (Float.parseFloat(data.distance) == 0) {
                                            // The first zero distance sets pointFallState and asks
                                            // again. A second zero passes through because the
                                            // state is already 1, and the state is reset to 0
                                            // below for the next round.
                                            if (pointFallState != 1) {
                                                pointFallState = 1;
                                                fetchPointFall();
                                                return;
                                            }
                                        }

                                        pointFallState = 0;

                                        // left holds data.x and right holds data.y; parseInt
                                        // throws if either is not an integer.
                                        int left = Integer.parseInt(data.x);
                                        int right = Integer.parseInt(data.y);
                                        if (left % 2 != 0) {
                                            if (left > 0) {
                                                left = (int) (left + Math.round(zoomScales.get(zoomLevel)));
                                            } else {
                                                left = (int) (left - Math.round(zoomScales.get(zoomLevel)));
                                            }
                                        }
                                        if (right % 2 != 0) {
                                            if (right > 0) {
                                                right = (int) (right + Math.round(zoomScales.get(zoomLevel)));
                                            } else {
                                                right = (int) (right - Math.round(zoomScales.get(zoomLevel)));
                                            }
                                        }
                                        // showMove receives the adjusted coordinates as strings
                                        // inside the same reply object.
                                        data.x = "" + left;
                                        data.y = "" + right;
                                        getView().showMove(data);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                            }
                        });
            }
        }, 200);

    }

    /**
     * The result goes to RecordingTimeObserver2, which updates the view only for status 0 with a
     * value.
     */
    private void fetchRecordingTime() {
        createApi(this, ApiService.class)
                .movieRecordingTime(1, 2016)
                .compose(RetrofitClient.IOMain())
                .subscribe(new RecordingTimeObserver2(this, activity));
    }

    /**
     * Delays fetchRecordingTime by 200 ms on the calling thread's Looper. The catch covers a
     * failure to create the Handler or post to it, such as on a thread without a Looper.
     */
    public void scheduleRecordingTime() {
        try {
            new Handler().postDelayed(() -> fetchRecordingTime(), 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends movieRecord with 2 and hides the loading view on every reply and on error. Status 0
     * shows the recording view with 6200 and true; any other status goes to setAction with the
     * application object.
     */
    public void startRecording() {
        getView().showLoading();
        new RecordHttpUtils().movieRecord(1, 2001, 2, new BaseCallBack<Function>() {

            @Override
            public void onNextResponse(Function response) {
                getView().hideLoading();
                if (response.status == 0) {
                    getView().showRecording(6200, true);
                } else {
                    SockeyMessageUtils.setAction(getActivity(CrossPresenter2.this).getApplication(), response.status);
                }
            }

            @Override
            public void onErrorResponse(Throwable throwable) {
                getView().hideLoading();
            }
        });
    }

    /**
     * Shows the maximum record time, or 0 when the value is missing; parseInt throws on a
     * non-integer value.
     */
    public void fetchMaxRecordTime(final boolean isBase) {
        createApi(this, ApiService.class)
                .movieMaxRecordTime(1, 2009)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function data) {
                        if (data.value != null) {
                            if (getView() != null) {
                                getView().showMaxRecordTime(Integer.parseInt(data.value));
                            }
                        } else {
                            if (getView() != null) {
                                getView().showMaxRecordTime(0);
                            }
                        }
                        // With isBase true the battery level is fetched next, even when no view is
                        // attached. This is how the error path in fetchCardStatus reaches
                        // fetchBatteryLevel.
                        if (isBase)
                            fetchBatteryLevel();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }
    /**
     * isRecordStart true sends 0 and shows the stopped state at once, before the reply arrives;
     * false sends 1.
     */
    public void toggleRecording(final boolean isRecordStart) {

        Log.i("movieRecord", isRecordStart + "");
        if (isRecordStart) {
            getView().showRecordStopped();
        }

        getView().showLoading();
        new RecordHttpUtils().movieRecord(1, 2001, isRecordStart ? 0 : 1, new BaseCallBack<Function>() {

            @Override
            public void onNextResponse(Function response) {
                // On status 0 the matching state is shown: recording with 0 and true, or stopped
                // again. This branch does not call hideLoading; only a non-zero status or an error
                // does.
                if (response.status == 0) {
                    if (!isRecordStart) {
                        getView().showRecording(0, true);
                    } else {
                        getView().showRecordStopped();
                    }

                } else {
                    SockeyMessageUtils.setAction(getActivity(CrossPresenter2.this).getApplication(), response.status);
                    getView().hideLoading();
                }
            }

            @Override
            public void onErrorResponse(Throwable throwable) {
                getView().hideLoading();
            }
        });
    }
    /**
     * Looks up fhxIcons with productPrefix in front of the argument. The result is unboxed to int,
     * so a missing key throws NullPointerException.
     */
    public int getFhxIconRes(String offsetY) {
        return fhxIcons.get(productPrefix + offsetY);
    }

    /**
     * Static access to the activity, used by the anonymous observers and by PointFallRunnable.
     */
    public static Activity getActivity(CrossPresenter2 presenter) {
        return presenter.activity;
    }

    /**
     * Delegates to the presenter's create method from BasePresenter; every request in this class
     * and in PointFallRunnable goes through it.
     */
    public static <T> T createApi(CrossPresenter2 presenter, Class<T> service) {
        return presenter.create(service);
    }

}
