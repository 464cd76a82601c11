/*
 * Drives a crosshair preview screen against a device through ApiService and RecordHttpUtils. The
 * request methods each send one call and report the result to the attached CrossView, post
 * EventBus events, or pass a non-zero status to SockeyMessageUtils.setAction. Shared fields hold
 * the current cross style, color and type, its x/y position, the last zoom index and the retry
 * counters; callbacks both read and rewrite them, so results depend on which responses arrived
 * first. Crosshair pictures come from fhxImages under a key built from keyPrefix, style, color
 * and, for styles 0 and 4, a zoom label. Several calls chain on success: card status leads to max
 * record time and battery level, a cross parameter load can lead to an offset load and then a
 * delayed point-fall fetch through PointFallTask and PointFallObserver, and a changed parameter or
 * applied offset unfreezes the frame and resends the zoom.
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
import com.gallafen.device.fragment.Preview312Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import contract.CrossView;
import model.StyleEntry;

import org.greenrobot.eventbus.EventBus;

/**
 * getView() and create() come from BasePresenter<CrossView>; most callbacks here check getView()
 * for null before using it, so a callback whose view is gone does nothing.
 */
public class CrossPresenter extends BasePresenter<CrossView> {
    /**
     * Style, color and type of the crosshair as decimal strings, all starting at "0".
     * loadCrossParam and updateCrossParam rewrite them, and image keys are built by concatenating
     * style and color, so each must stay a single digit for the keys in fhxImages to match;
     * crossType must parse as an int for updateCrossParam.
     */
    public String crossStyle = "0";
    public String crossColor = "0";
    public String crossType = "0";
    /**
     * Crosshair picture per key: every key is "zhd_312_" followed by a style digit and a color
     * digit 0–4, plus a zoom label such as "4.5X" for styles 0 and 4. A miss returns null, which
     * every caller except getFhxImageId replaces with a fallback resource.
     */
    public HashMap<String, Integer> fhxImages = new HashMap<>();
    /**
     * Preview pictures for buildStyleList, stored under exactly the same keys as fhxImages.
     */
    public HashMap<String, Integer> styleImages = new HashMap<>();
    /**
     * Zoom index (0–6) to factor. applyOffset divides a pointer move by it, and loadCrossOffset
     * and loadPointFall add or subtract its rounded value; an index outside 0–6 returns null and
     * unboxing it throws NullPointerException.
     */
    public HashMap<Integer, Double> scaleFactors = new HashMap<>();
    /**
     * Prepended to every fhxImages and styleImages lookup; the tables only match when it is
     * "zhd_312_", and buildStyleList adds its style 3, 4 and 5 entries only for that value.
     */
    public String keyPrefix = "";
    public Activity activity;
    /**
     * Crosshair position last read from the device or computed by applyOffset and by the odd-value
     * adjustment in loadCrossOffset; showCross and setCoordinateOffset receive these values.
     */
    public int crossX;
    public int crossY;
    /**
     * Counts re-requests in loadCrossParam when crossType comes back null; the check there stops
     * at two and nothing in this class resets it.
     */
    public int crossRetryCount = 0;
    /**
     * Zoom index most recently sent by setZoom2, stored before the request so it holds even if
     * that request fails; loadCrossOffset and loadPointFall use it as the scaleFactors key.
     */
    public int crossPos;
    /**
     * Reschedule count for PointFallObserver: an incomplete response reschedules PointFallTask
     * while it is below 2, and a complete one resets it to 0.
     */
    public int pointFallRetryCount = 0;
    /**
     * Set to 1 by loadPointFall for its one extra request after a zero distance, and back to 0
     * once a response is used.
     */
    public int pointFallFlag = 0;
    /**
     * Attempt counter for checkCardStatus, raised before each request and cleared on success.
     */
    public int cardRetryCount;

    /**
     * Keeps the activity as the context for every NetObserver and fills the three lookup tables;
     * no request is sent here.
     */
    public CrossPresenter(Activity activity) {
        this.activity = activity;

        // Styles 1, 2 and 3 have one picture per color, keyed by style digit and color digit only,
        // e.g. "zhd_312_23" is style 2, color 3.
        fhxImages.put("zhd_312_10", R.mipmap.zhd_520_fhx_1_0);
        fhxImages.put("zhd_312_11", R.mipmap.zhd_520_fhx_1_1);
        fhxImages.put("zhd_312_12", R.mipmap.zhd_520_fhx_1_2);
        fhxImages.put("zhd_312_13", R.mipmap.zhd_520_fhx_1_3);
        fhxImages.put("zhd_312_14", R.mipmap.zhd_520_fhx_1_4);
        fhxImages.put("zhd_312_20", R.mipmap.zhd_520_fhx_2_0);
        fhxImages.put("zhd_312_21", R.mipmap.zhd_520_fhx_2_1);
        fhxImages.put("zhd_312_22", R.mipmap.zhd_520_fhx_2_2);
        fhxImages.put("zhd_312_23", R.mipmap.zhd_520_fhx_2_3);
        fhxImages.put("zhd_312_24", R.mipmap.zhd_520_fhx_2_4);
        fhxImages.put("zhd_312_30", R.mipmap.zhd_520_fhx_3_0);
        fhxImages.put("zhd_312_31", R.mipmap.zhd_520_fhx_3_1);
        fhxImages.put("zhd_312_32", R.mipmap.zhd_520_fhx_3_2);
        fhxImages.put("zhd_312_33", R.mipmap.zhd_520_fhx_3_3);
        fhxImages.put("zhd_312_34", R.mipmap.zhd_520_fhx_3_4);
        // Style 0 has one picture per color and zoom label: key = prefix + "0" + color + label,
        // e.g. style 0, color 2 at 4.5X is "zhd_312_024.5X". Labels run 3X, 4.5X, 6X, 7.5X, 9X,
        // 10.5X and 12X, each with colors 0–4, and whole-number labels carry no ".0".
        fhxImages.put("zhd_312_003X", R.mipmap.zhd_312_fhx_00_3x);
        fhxImages.put("zhd_312_013X", R.mipmap.zhd_312_fhx_01_3x);
        fhxImages.put("zhd_312_023X", R.mipmap.zhd_312_fhx_02_3x);
        fhxImages.put("zhd_312_033X", R.mipmap.zhd_312_fhx_03_3x);
        fhxImages.put("zhd_312_043X", R.mipmap.zhd_312_fhx_04_3x);

        fhxImages.put("zhd_312_004.5X", R.mipmap.zhd_312_fhx_00_4_5x);
        fhxImages.put("zhd_312_014.5X", R.mipmap.zhd_312_fhx_01_4_5x);
        fhxImages.put("zhd_312_024.5X", R.mipmap.zhd_312_fhx_02_4_5x);
        fhxImages.put("zhd_312_034.5X", R.mipmap.zhd_312_fhx_03_4_5x);
        fhxImages.put("zhd_312_044.5X", R.mipmap.zhd_312_fhx_04_4_5x);

        fhxImages.put("zhd_312_006X", R.mipmap.zhd_312_fhx_00_6x);
        fhxImages.put("zhd_312_016X", R.mipmap.zhd_312_fhx_01_6x);
        fhxImages.put("zhd_312_026X", R.mipmap.zhd_312_fhx_02_6x);
        fhxImages.put("zhd_312_036X", R.mipmap.zhd_312_fhx_03_6x);
        fhxImages.put("zhd_312_046X", R.mipmap.zhd_312_fhx_04_6x);

        fhxImages.put("zhd_312_007.5X", R.mipmap.zhd_312_fhx_00_7_5x);
        fhxImages.put("zhd_312_017.5X", R.mipmap.zhd_312_fhx_01_7_5x);
        fhxImages.put("zhd_312_027.5X", R.mipmap.zhd_312_fhx_02_7_5x);
        fhxImages.put("zhd_312_037.5X", R.mipmap.zhd_312_fhx_03_7_5x);
        fhxImages.put("zhd_312_047.5X", R.mipmap.zhd_312_fhx_04_7_5x);


        fhxImages.put("zhd_312_009X", R.mipmap.zhd_312_fhx_00_9x);
        fhxImages.put("zhd_312_019X", R.mipmap.zhd_312_fhx_01_9x);
        fhxImages.put("zhd_312_029X", R.mipmap.zhd_312_fhx_02_9x);
        fhxImages.put("zhd_312_039X", R.mipmap.zhd_312_fhx_03_9x);
        fhxImages.put("zhd_312_049X", R.mipmap.zhd_312_fhx_04_9x);

        fhxImages.put("zhd_312_0010.5X", R.mipmap.zhd_312_fhx_00_10_5x);
        fhxImages.put("zhd_312_0110.5X", R.mipmap.zhd_312_fhx_01_10_5x);
        fhxImages.put("zhd_312_0210.5X", R.mipmap.zhd_312_fhx_02_10_5x);
        fhxImages.put("zhd_312_0310.5X", R.mipmap.zhd_312_fhx_03_10_5x);
        fhxImages.put("zhd_312_0410.5X", R.mipmap.zhd_312_fhx_04_10_5x);

        fhxImages.put("zhd_312_0012X", R.mipmap.zhd_312_fhx_00_12x);
        fhxImages.put("zhd_312_0112X", R.mipmap.zhd_312_fhx_01_12x);
        fhxImages.put("zhd_312_0212X", R.mipmap.zhd_312_fhx_02_12x);
        fhxImages.put("zhd_312_0312X", R.mipmap.zhd_312_fhx_03_12x);
        fhxImages.put("zhd_312_0412X", R.mipmap.zhd_312_fhx_04_12x);

        // Style 4 uses the same seven zoom labels and five colors as style 0, e.g.
        // "zhd_312_4310.5X" is style 4, color 3 at 10.5X.
        fhxImages.put("zhd_312_403X", R.mipmap.zhd_312_fhx_40_3x);
        fhxImages.put("zhd_312_413X", R.mipmap.zhd_312_fhx_41_3x);
        fhxImages.put("zhd_312_423X", R.mipmap.zhd_312_fhx_42_3x);
        fhxImages.put("zhd_312_433X", R.mipmap.zhd_312_fhx_43_3x);
        fhxImages.put("zhd_312_443X", R.mipmap.zhd_312_fhx_44_3x);

        fhxImages.put("zhd_312_404.5X", R.mipmap.zhd_312_fhx_40_4_5x);
        fhxImages.put("zhd_312_414.5X", R.mipmap.zhd_312_fhx_41_4_5x);
        fhxImages.put("zhd_312_424.5X", R.mipmap.zhd_312_fhx_42_4_5x);
        fhxImages.put("zhd_312_434.5X", R.mipmap.zhd_312_fhx_43_4_5x);
        fhxImages.put("zhd_312_444.5X", R.mipmap.zhd_312_fhx_44_4_5x);


        fhxImages.put("zhd_312_406X", R.mipmap.zhd_312_fhx_40_6x);
        fhxImages.put("zhd_312_416X", R.mipmap.zhd_312_fhx_41_6x);
        fhxImages.put("zhd_312_426X", R.mipmap.zhd_312_fhx_42_6x);
        fhxImages.put("zhd_312_436X", R.mipmap.zhd_312_fhx_43_6x);
        fhxImages.put("zhd_312_446X", R.mipmap.zhd_312_fhx_44_6x);


        fhxImages.put("zhd_312_407.5X", R.mipmap.zhd_312_fhx_40_7_5x);
        fhxImages.put("zhd_312_417.5X", R.mipmap.zhd_312_fhx_41_7_5x);
        fhxImages.put("zhd_312_427.5X", R.mipmap.zhd_312_fhx_42_7_5x);
        fhxImages.put("zhd_312_437.5X", R.mipmap.zhd_312_fhx_43_7_5x);
        fhxImages.put("zhd_312_447.5X", R.mipmap.zhd_312_fhx_44_7_5x);


        fhxImages.put("zhd_312_409X", R.mipmap.zhd_312_fhx_40_9x);
        fhxImages.put("zhd_312_419X", R.mipmap.zhd_312_fhx_41_9x);
        fhxImages.put("zhd_312_429X", R.mipmap.zhd_312_fhx_42_9x);
        fhxImages.put("zhd_312_439X", R.mipmap.zhd_312_fhx_43_9x);
        fhxImages.put("zhd_312_449X", R.mipmap.zhd_312_fhx_44_9x);

        fhxImages.put("zhd_312_4010.5X", R.mipmap.zhd_312_fhx_40_10_5x);
        fhxImages.put("zhd_312_4110.5X", R.mipmap.zhd_312_fhx_41_10_5x);
        fhxImages.put("zhd_312_4210.5X", R.mipmap.zhd_312_fhx_42_10_5x);
        fhxImages.put("zhd_312_4310.5X", R.mipmap.zhd_312_fhx_43_10_5x);
        fhxImages.put("zhd_312_4410.5X", R.mipmap.zhd_312_fhx_44_10_5x);

        fhxImages.put("zhd_312_4012X", R.mipmap.zhd_312_fhx_40_12x);
        fhxImages.put("zhd_312_4112X", R.mipmap.zhd_312_fhx_41_12x);
        fhxImages.put("zhd_312_4212X", R.mipmap.zhd_312_fhx_42_12x);
        fhxImages.put("zhd_312_4312X", R.mipmap.zhd_312_fhx_43_12x);
        fhxImages.put("zhd_312_4412X", R.mipmap.zhd_312_fhx_44_12x);

        // Style 5 is keyed like styles 1–3, without a zoom label.
        fhxImages.put("zhd_312_50", R.mipmap.zhd_520_fhx_5_0);
        fhxImages.put("zhd_312_51", R.mipmap.zhd_520_fhx_5_1);
        fhxImages.put("zhd_312_52", R.mipmap.zhd_520_fhx_5_2);
        fhxImages.put("zhd_312_53", R.mipmap.zhd_520_fhx_5_3);
        fhxImages.put("zhd_312_54", R.mipmap.zhd_520_fhx_5_4);

        // Same key set as fhxImages, so each style and color that can be drawn also has a preview
        // for buildStyleList.
        styleImages.put("zhd_312_10", R.mipmap.zhd_520_sty_10);
        styleImages.put("zhd_312_11", R.mipmap.zhd_520_sty_11);
        styleImages.put("zhd_312_12", R.mipmap.zhd_520_sty_12);
        styleImages.put("zhd_312_13", R.mipmap.zhd_520_sty_13);
        styleImages.put("zhd_312_14", R.mipmap.zhd_520_sty_14);
        styleImages.put("zhd_312_20", R.mipmap.zhd_520_sty_20);
        styleImages.put("zhd_312_21", R.mipmap.zhd_520_sty_21);
        styleImages.put("zhd_312_22", R.mipmap.zhd_520_sty_22);
        styleImages.put("zhd_312_23", R.mipmap.zhd_520_sty_23);
        styleImages.put("zhd_312_24", R.mipmap.zhd_520_sty_24);
        styleImages.put("zhd_312_30", R.mipmap.zhd_520_sty_30);
        styleImages.put("zhd_312_31", R.mipmap.zhd_520_sty_31);
        styleImages.put("zhd_312_32", R.mipmap.zhd_520_sty_32);
        styleImages.put("zhd_312_33", R.mipmap.zhd_520_sty_33);
        styleImages.put("zhd_312_34", R.mipmap.zhd_520_sty_34);


        styleImages.put("zhd_312_003X", R.mipmap.zhd_312_sty_00_3x);
        styleImages.put("zhd_312_013X", R.mipmap.zhd_312_sty_01_3x);
        styleImages.put("zhd_312_023X", R.mipmap.zhd_312_sty_02_3x);
        styleImages.put("zhd_312_033X", R.mipmap.zhd_312_sty_03_3x);
        styleImages.put("zhd_312_043X", R.mipmap.zhd_312_sty_04_3x);

        styleImages.put("zhd_312_004.5X", R.mipmap.zhd_312_sty_00_4_5x);
        styleImages.put("zhd_312_014.5X", R.mipmap.zhd_312_sty_01_4_5x);
        styleImages.put("zhd_312_024.5X", R.mipmap.zhd_312_sty_02_4_5x);
        styleImages.put("zhd_312_034.5X", R.mipmap.zhd_312_sty_03_4_5x);
        styleImages.put("zhd_312_044.5X", R.mipmap.zhd_312_sty_04_4_5x);

        styleImages.put("zhd_312_006X", R.mipmap.zhd_312_sty_00_6x);
        styleImages.put("zhd_312_016X", R.mipmap.zhd_312_sty_01_6x);
        styleImages.put("zhd_312_026X", R.mipmap.zhd_312_sty_02_6x);
        styleImages.put("zhd_312_036X", R.mipmap.zhd_312_sty_03_6x);
        styleImages.put("zhd_312_046X", R.mipmap.zhd_312_sty_04_6x);

        styleImages.put("zhd_312_007.5X", R.mipmap.zhd_312_sty_00_7_5x);
        styleImages.put("zhd_312_017.5X", R.mipmap.zhd_312_sty_01_7_5x);
        styleImages.put("zhd_312_027.5X", R.mipmap.zhd_312_sty_02_7_5x);
        styleImages.put("zhd_312_037.5X", R.mipmap.zhd_312_sty_03_7_5x);
        styleImages.put("zhd_312_047.5X", R.mipmap.zhd_312_sty_04_7_5x);


        styleImages.put("zhd_312_009X", R.mipmap.zhd_312_sty_00_9x);
        styleImages.put("zhd_312_019X", R.mipmap.zhd_312_sty_01_9x);
        styleImages.put("zhd_312_029X", R.mipmap.zhd_312_sty_02_9x);
        styleImages.put("zhd_312_039X", R.mipmap.zhd_312_sty_03_9x);
        styleImages.put("zhd_312_049X", R.mipmap.zhd_312_sty_04_9x);

        styleImages.put("zhd_312_0010.5X", R.mipmap.zhd_312_sty_00_10_5x);
        styleImages.put("zhd_312_0110.5X", R.mipmap.zhd_312_sty_01_10_5x);
        styleImages.put("zhd_312_0210.5X", R.mipmap.zhd_312_sty_02_10_5x);
        styleImages.put("zhd_312_0310.5X", R.mipmap.zhd_312_sty_03_10_5x);
        styleImages.put("zhd_312_0410.5X", R.mipmap.zhd_312_sty_04_10_5x);

        styleImages.put("zhd_312_0012X", R.mipmap.zhd_312_sty_00_12x);
        styleImages.put("zhd_312_0112X", R.mipmap.zhd_312_sty_01_12x);
        styleImages.put("zhd_312_0212X", R.mipmap.zhd_312_sty_02_12x);
        styleImages.put("zhd_312_0312X", R.mipmap.zhd_312_sty_03_12x);
        styleImages.put("zhd_312_0412X", R.mipmap.zhd_312_sty_04_12x);

        styleImages.put("zhd_312_403X", R.mipmap.zhd_312_sty_40_3x);
        styleImages.put("zhd_312_413X", R.mipmap.zhd_312_sty_41_3x);
        styleImages.put("zhd_312_423X", R.mipmap.zhd_312_sty_42_3x);
        styleImages.put("zhd_312_433X", R.mipmap.zhd_312_sty_43_3x);
        styleImages.put("zhd_312_443X", R.mipmap.zhd_312_sty_44_3x);

        styleImages.put("zhd_312_404.5X", R.mipmap.zhd_312_sty_40_4_5x);
        styleImages.put("zhd_312_414.5X", R.mipmap.zhd_312_sty_41_4_5x);
        styleImages.put("zhd_312_424.5X", R.mipmap.zhd_312_sty_42_4_5x);
        styleImages.put("zhd_312_434.5X", R.mipmap.zhd_312_sty_43_4_5x);
        styleImages.put("zhd_312_444.5X", R.mipmap.zhd_312_sty_44_4_5x);


        styleImages.put("zhd_312_406X", R.mipmap.zhd_312_sty_40_6x);
        styleImages.put("zhd_312_416X", R.mipmap.zhd_312_sty_41_6x);
        styleImages.put("zhd_312_426X", R.mipmap.zhd_312_sty_42_6x);
        styleImages.put("zhd_312_436X", R.mipmap.zhd_312_sty_43_6x);
        styleImages.put("zhd_312_446X", R.mipmap.zhd_312_sty_44_6x);


        styleImages.put("zhd_312_407.5X", R.mipmap.zhd_312_sty_40_7_5x);
        styleImages.put("zhd_312_417.5X", R.mipmap.zhd_312_sty_41_7_5x);
        styleImages.put("zhd_312_427.5X", R.mipmap.zhd_312_sty_42_7_5x);
        styleImages.put("zhd_312_437.5X", R.mipmap.zhd_312_sty_43_7_5x);
        styleImages.put("zhd_312_447.5X", R.mipmap.zhd_312_sty_44_7_5x);


        styleImages.put("zhd_312_409X", R.mipmap.zhd_312_sty_40_9x);
        styleImages.put("zhd_312_419X", R.mipmap.zhd_312_sty_41_9x);
        styleImages.put("zhd_312_429X", R.mipmap.zhd_312_sty_42_9x);
        styleImages.put("zhd_312_439X", R.mipmap.zhd_312_sty_43_9x);
        styleImages.put("zhd_312_449X", R.mipmap.zhd_312_sty_44_9x);

        styleImages.put("zhd_312_4010.5X", R.mipmap.zhd_312_sty_40_10_5x);
        styleImages.put("zhd_312_4110.5X", R.mipmap.zhd_312_sty_41_10_5x);
        styleImages.put("zhd_312_4210.5X", R.mipmap.zhd_312_sty_42_10_5x);
        styleImages.put("zhd_312_4310.5X", R.mipmap.zhd_312_sty_43_10_5x);
        styleImages.put("zhd_312_4410.5X", R.mipmap.zhd_312_sty_44_10_5x);

        styleImages.put("zhd_312_4012X", R.mipmap.zhd_312_sty_40_12x);
        styleImages.put("zhd_312_4112X", R.mipmap.zhd_312_sty_41_12x);
        styleImages.put("zhd_312_4212X", R.mipmap.zhd_312_sty_42_12x);
        styleImages.put("zhd_312_4312X", R.mipmap.zhd_312_sty_43_12x);
        styleImages.put("zhd_312_4412X", R.mipmap.zhd_312_sty_44_12x);

        styleImages.put("zhd_312_50", R.mipmap.zhd_520_sty_50);
        styleImages.put("zhd_312_51", R.mipmap.zhd_520_sty_51);
        styleImages.put("zhd_312_52", R.mipmap.zhd_520_sty_52);
        styleImages.put("zhd_312_53", R.mipmap.zhd_520_sty_53);
        styleImages.put("zhd_312_54", R.mipmap.zhd_520_sty_54);


        // Rounded with Math.round the factors give 1, 2, 2, 3, 3, 3 and 4 for indexes 0–6 (1.5
        // rounds up to 2, 2.5 to 3, 10/3 ≈ 3.33 down to 3, 3.75 up to 4); these are the steps
        // loadCrossOffset and loadPointFall add to odd coordinates.
        scaleFactors.put(0, 1.0);
        scaleFactors.put(1, 1.5);
        scaleFactors.put(2, 2.0);
        scaleFactors.put(3, 2.5);
        scaleFactors.put(4, 3.0);
        scaleFactors.put(5, 10.0 / 3.0);
        scaleFactors.put(6, 3.75);
    }

    /**
     * Reads the device mode and answers the view: value "5" gives onGetSysModeFailed(5), "0" or
     * "1" gives onGetSysModeFailed(1), and "3" first switches mode through changeMode, whose
     * success also reports 1. Any other value, or a missing view, leads to no call.
     */
    public void checkSystemMode() {
        ApiService apiService = create(ApiService.class);
        apiService.getSystemMode(1, 3037)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView();
                    }

                    @Override
                    public void onSuccess(Function function) {
                        Log.i("onSuccess", function.status + "  " + function.value);
                        if (getView() != null) {
                            if ("5".equals(function.value)) {
                                getView().onGetSysModeFailed(5);
                            } else if ("3".equals(function.value)) {
                                changeMode();
                            } else if ("1".equals(function.value) || "0".equals(function.value)) {
                                getView().onGetSysModeFailed(1);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the mode switch and, on success with a view attached, reports onGetSysModeFailed(1)
     * whatever the response status is; a failure only reaches NetObserver's own handling.
     */
    public final void changeMode() {
        ApiService apiService = create(ApiService.class);
        apiService.modeChange(1, 3001, 1)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        if (getView() != null)
                            getView().onGetSysModeFailed(1);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Reads the storage card state, retrying on failure, then chains into further reads: a hint of
     * "-1" leads to loadMaxRecordTime(true), which itself ends in loadBatteryLevel, and any other
     * state goes straight to loadBatteryLevel.
     */
    public void checkCardStatus() {
        // Raised before the request so it counts attempts; starting from 0, failures give attempts
        // 1, 2 and 3, and the third failure sends no further request.
        cardRetryCount++;
        ApiService apiService = create(ApiService.class);
        apiService.getCardStatus(1, 3024)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (cardRetryCount >= 3) return;
                        // The recursive call raises the counter again before resending.
                        checkCardStatus();
                    }

                    @Override
                    public void onSuccess(Function function) {
                        // A success ends the retry run, so the next call starts again from one
                        // attempt.
                        cardRetryCount = 0;
                        if (function != null) {
                            // ToastUtil.hintCardStatus turns the raw value into a hint string;
                            // only the result "-1" is treated specially below.
                            String hintCardStatus = ToastUtil.hintCardStatus(activity.getApplicationContext(), String.valueOf(function.value));
                            boolean show = false;
                            if (getView() != null) {
                                // For "-1" the view gets true with the hint itself; otherwise it
                                // gets false with the raw value as a string. With no view, show
                                // stays false and only loadBatteryLevel follows.
                                if ("-1".equals(hintCardStatus)) {
                                    getView().onCardStatusChanged(true, hintCardStatus);
                                    show = true;
                                } else {
                                    getView().onCardStatusChanged(false, String.valueOf(function.value));
                                }
                            }
                            if (show) {
                                loadMaxRecordTime(true);
                            } else {
                                loadBatteryLevel();
                            }
                        }
                    }
                });
    }

    /**
     * Applies a crosshair choice. When style and color equal the stored ones no setCrossParam
     * request is sent; otherwise the new values are stored and sent with the current crossType.
     * Afterwards a move from hints goes through applyOffset, and any other call unfreezes the
     * frame and reports the parameters to the view with offsetX and offsetY as given.
     */
    public void updateCrossParam(int crossStyleId, int crossColorId, boolean fromHints, int offsetX, int offsetY, int crossPositionClass) {
        // Compared as strings built from the ints, e.g. crossColorId 2 matches crossColor "2" but
        // not "02".
        if (crossColor.equals("" + crossColorId) && crossStyle.equals("" + crossStyleId)) {
            if (fromHints) {
                applyOffset(offsetX, offsetY, crossPositionClass);
            } else {
                unfreezeFrame();
                // This unchanged path does not call setZoom2, unlike the changed path below.
                if (getView() != null) getView().onCrossParamSet(crossStyle, crossColor, offsetX, offsetY);
            }
        } else {
            // Stored before the request, so the fields already hold the new choice while it is
            // pending and keep it if it fails.
            crossStyle = "" + crossStyleId;
            crossColor = "" + crossColorId;
            ApiService apiService = create(ApiService.class);
            // crossType is parsed here; a non-numeric value throws NumberFormatException before
            // any request is sent.
            apiService.setCrossParam(1, 9932, Integer.parseInt(crossType), crossStyleId, crossColorId)
                    .compose(RetrofitClient.IOMain())
                    .subscribe(new NetObserver<Function>(activity) {
                        @Override
                        public void onSuccess(Function function) {
                            if (fromHints) {
                                applyOffset(offsetX, offsetY, crossPositionClass);
                            } else {
                                unfreezeFrame();
                                if (getView() != null)
                                    getView().onCrossParamSet(crossStyle, crossColor, offsetX, offsetY);
                                // Resending the zoom lets setZoom2 redraw the crosshair picture
                                // for the new style and color at that zoom (styles 0 and 4 only).
                                setZoom2(crossPositionClass);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                        }
                    });
        }
    }

    /**
     * 帧冻结
     */
    public final void setFrameFrozen2(int value) {
        // Sends the value as given; freezeFrame passes 1 and unfreezeFrame passes 0.
        ApiService apiService = create(ApiService.class);
        apiService.setFrameFrozen(1, 9930, value)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        // Only a successful freeze is reported; an unfreeze or a non-zero status
                        // produces no view call.
                        if (function.status == 0 && value == 1) {
                            if (getView() != null) getView().onFrameFrozen();

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 设置电影取色方式
     */
    public void setMovieColor2(int value) {
        ApiService apiService = create(ApiService.class);
        apiService.setMovieColor(1, 9936, value)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failure still posts UpdateLiveStream(9), so listeners of that event
                        // hear back on both outcomes.
                        EventBus.getDefault().post(new UpdateLiveStream(9));
                    }

                    @Override
                    public void onSuccess(Function function) {
                        if (function != null) {
                            // A non-zero status is passed to SockeyMessageUtils.setAction, but
                            // both events are posted regardless of status whenever a response
                            // object arrived.
                            if (function.status != 0) {
                                SockeyMessageUtils.setAction(CrossPresenter.getActivity(CrossPresenter.this).getApplicationContext(), function.status);
                            }
                            EventBus.getDefault().post(new UpdateColorEvent(1));
                            EventBus.getDefault().post(new UpdateLiveStream(9));
                        } else {
                            SockeyMessageUtils.setAction(CrossPresenter.getActivity(CrossPresenter.this).getApplicationContext(), function.status);
                        }

                    }
                });
    }

    /**
     * Sends the pause value and, on success, hands the same value back through onRecordSuspended
     * regardless of the response status.
     */
    public void pauseRecord(int suseend) {
        ApiService apiService = create(ApiService.class);
        apiService.suspenRec(1, 9933, suseend)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        if (getView() != null) getView().onRecordSuspended(suseend);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Sends a zoom index and, on a zero status, redraws the crosshair for styles 0 and 4 using the
     * zoom label the view supplies for that index; other styles are not redrawn here.
     */
    public void setZoom2(final int value) {
        crossPos = value;
        ApiService apiService = create(ApiService.class);
        apiService.setZoom(1, 9939, value)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        if (function != null) {
                            if (function.status != 0) {
                                SockeyMessageUtils.setAction(CrossPresenter.getActivity(CrossPresenter.this).getApplicationContext(), function.status);
                            } else if (getView() != null) {
                                // The view maps the index to its label; a trailing ".0" in it is
                                // stripped below.
                                String crossZoom = getView().getZoomLabel(value);
                                String key;
                                if (crossStyle.equals("0") || crossStyle.equals("4")) {
                                    // E.g. style "0", color "1" and label "3.0X" give "013.0X",
                                    // then "013X", so with keyPrefix "zhd_312_" the key is
                                    // "zhd_312_013X". Labels like "4.5X" or "10.5X" contain no
                                    // ".0" and pass unchanged.
                                    String cross = (crossStyle + crossColor + crossZoom).replace(".0", "");
                                    key = keyPrefix + cross;
                                    Log.i("updateFhx", " " + key);
                                    // A missing key falls back to a fixed resource instead of
                                    // passing null, and this fallback differs from the one used by
                                    // loadCrossParam and refreshCrossImage; the crosshair keeps
                                    // the stored crossX and crossY.
                                    getView().showCross(crossX, crossY, fhxImages.get(key) == null ? R.mipmap.zhd_520_fhx_00_5x : fhxImages.get(key));
                                }
                            }
                        } else {
                            SockeyMessageUtils.setAction(CrossPresenter.getActivity(CrossPresenter.this).getApplicationContext(), function.status);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Reads the battery level and shows it only for a zero status with a view attached; the value
     * is passed on unparsed.
     */
    public void loadBatteryLevel() {
        ApiService apiService = create(ApiService.class);
        apiService.getBatteryLevel(1, 3019)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        if (function.status == 0 && getView() != null) {
                            getView().showBatteryLevel(function.value);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }


    /**
     * Reads the crosshair offset into crossX and crossY, shows the crosshair with imageRes, and
     * starts the delayed point-fall fetch when Preview312Fragment.newFhxVersion is set. imageRes
     * 0, as sent by reloadCrossOffset, selects the path that adjusts odd coordinates and stores
     * the adjusted values; a non-zero picture is shown at the raw position.
     */
    public void loadCrossOffset(Integer imageRes) {

        ApiService apiService = create(ApiService.class);
        apiService.getCrossOffset(1, 9934)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<CrossOffset>(activity) {
                    @Override
                    public void onSuccess(CrossOffset crossOffset) {
                        if (crossOffset != null && crossOffset.x != null && crossOffset.y != null) {
                            // Both strings must be integers, since parseInt throws on anything
                            // else.
                            crossX = Integer.parseInt(crossOffset.x);
                            crossY = Integer.parseInt(crossOffset.y);
                            if (getView() != null) {
                                Log.i("getCrossOffset", "getCrossParam x =" + crossX + " y= " + crossY + "   " + imageRes.toString() + "   crossPos: " + crossPos);
                                if (imageRes == 0) {
                                    int x = crossX;
                                    int y = crossY;
                                    // Odd offsets are pushed away from zero by the current zoom factor
                                    if (x % 2 != 0) {
                                        if (x > 0) {
                                            // E.g. crossPos 1 (factor 1.5, rounded 2) turns x = 5
                                            // into 7 and x = -5 into -7, while an even y such as 4
                                            // stays 4. For a negative odd value x % 2 is -1, so it
                                            // still counts as odd.
                                            x += (int) Math.round(scaleFactors.get(crossPos));
                                        } else {
                                            x -= (int) Math.round(scaleFactors.get(crossPos));
                                        }
                                    }
                                    if (y % 2 != 0) {
                                        if (y > 0) {
                                            y += (int) Math.round(scaleFactors.get(crossPos));
                                        } else {
                                            y -= (int) Math.round(scaleFactors.get(crossPos));
                                        }
                                    }
                                    // The adjusted values replace the stored offset, so a later
                                    // applyOffset or refresh starts from them.
                                    crossX = x;
                                    crossY = y;
                                    Log.i("getCrossOffset___1", "" + x + "     " + y);
                                    getView().showCross(x, y, imageRes);
                                } else {
                                    getView().showCross(crossX, crossY, imageRes);
                                }
                                // The point-fall fetch gets the same imageRes, which
                                // PointFallObserver passes to showPointFallPosition.
                                if (Preview312Fragment.newFhxVersion) {
                                    schedulePointFall(imageRes);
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
     * Reads style, color and type from the device and shows the matching crosshair picture; temp
     * is the zoom label used for styles 0 and 4. With args true the picture is handed to
     * loadCrossOffset, which fetches the position first; with args false it is shown at the stored
     * crossX and crossY.
     */
    public void loadCrossParam(String temp, boolean args) {
        ApiService apiService = create(ApiService.class);
        apiService.getCrossParam(1, 9935)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<CrossParam>(activity) {
                    @Override
                    public void onSuccess(CrossParam crossParam) {
                        Log.e("CrossParam", "" + crossParam);
                        if (crossParam != null) {
                            // A response without crossType is requested again, at most twice in
                            // total across calls because crossRetryCount is not reset here; the
                            // third such response falls through to the checks below.
                            if (crossParam.crossType == null && crossRetryCount < 2) {
                                crossRetryCount++;
                                loadCrossParam(temp, args);
                                return;
                            }
                            // A response with neither crossType nor crossColor changes nothing;
                            // otherwise each missing field becomes "0".
                            if (crossParam.crossType != null || crossParam.crossColor != null) {
                                crossStyle = crossParam.crossStyle == null ? "0" : crossParam.crossStyle;
                                crossColor = crossParam.crossColor == null ? "0" : crossParam.crossColor;
                                crossType = crossParam.crossType == null ? "0" : crossParam.crossType;
                                Log.e("CrossParam", crossParam.crossStyle + "  " + crossParam.crossColor);
                                // Styles 0 and 4 pick a picture per zoom, other styles one picture
                                // per style and color, matching the key layout of fhxImages.
                                if ("0".equals(crossStyle)
                                        || "4".equals(crossStyle)) {
                                    // E.g. style "4", color "2" and temp "6.0X" give "426.0X",
                                    // then "426X", and the key "zhd_312_426X".
                                    String cross = (crossStyle + crossColor + temp).replace(".0", "");
                                    String key = keyPrefix + cross;
                                    // A missing key falls back to a fixed resource so showCross
                                    // never gets null.
                                    int image = fhxImages.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxImages.get(key);
                                    if (args) {
                                        loadCrossOffset(image);
                                    } else {
                                        if (getView() != null) {
                                            Log.i("updateFhx", "getCrossParam" + crossX + "  " + crossY + " " + temp);
                                            getView().showCross(crossX, crossY, image);
                                        }
                                    }
                                } else {
                                    // For these styles temp is ignored, e.g. style "2" and color
                                    // "3" give the key "zhd_312_23".
                                    String cross = (crossStyle + crossColor).replace(".0", "");
                                    String key = keyPrefix + cross;
                                    int image = fhxImages.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxImages.get(key);
                                    if (args) {
                                        loadCrossOffset(image);
                                    } else {
                                        if (getView() != null) {
                                            Log.i("updateFhx", "getCrossParam" + crossX + "  " + crossY + " " + temp);
                                            getView().showCross(crossX, crossY, image);
                                        }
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
     * Reads the current value of every command and maps each menu item that has one to a
     * StatusBean keyed by command; items with no reported value are left out of the map the view
     * receives.
     */
    public void loadStatusMenu(QueryMenu _queryMenu) {
        ApiService apiService = create(ApiService.class);
        final QueryMenu queryMenu = _queryMenu;
        apiService.queryCurrentStatus(1, 3014)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<FunctionStatus>(activity) {
                    @Override
                    public void onSuccess(FunctionStatus functionStatus) {
                        HashMap cmdStatus = new HashMap<>();
                        // statusList and CmdList are paired by position, so CmdList needs at least
                        // as many entries as statusList; a repeated Cmd keeps the later status.
                        for (int i = 0; i < functionStatus.statusList.size(); i++) {
                            cmdStatus.put(functionStatus.CmdList.get(i).Cmd, functionStatus.statusList.get(i).Status);
                        }
                        HashMap<Integer, StatusBean> map = new HashMap<>(16);
                        for (QueryMenu.Item item : queryMenu.Cmd) {
                            if (cmdStatus.containsKey(item.cmd)) {
                                StatusBean statusBean = new StatusBean();
                                statusBean.cmd = item.cmd;
                                statusBean.name = item.name;
                                for (QueryMenu.Option option : item.menuList.option) {
                                    // The stored status must be an Integer for this cast; the
                                    // first option whose index equals it sets id and index, and if
                                    // none matches the bean keeps only cmd and name.
                                    if (((Integer) cmdStatus.get(item.cmd)).equals(option.index)) {
                                        statusBean.id = option.id;
                                        statusBean.index = option.index;
                                        break;
                                    }
                                }
                                // A repeated item.cmd in queryMenu overwrites the earlier bean.
                                map.put(item.cmd, statusBean);
                            }
                        }
                        if (getView() != null)
                            getView().showStatusMap(map);


                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Lists the style choices in display order with their preview pictures: colors 0–4 of style 0
     * at zoom label temp, then styles 1 and 2, and, only for keyPrefix "zhd_312_", style 3, style
     * 4 at temp and style 5. That gives 15 entries, or 30 with that prefix.
     */
    public ArrayList<StyleEntry> buildStyleList(String temp) {
        ArrayList<StyleEntry> arry = new ArrayList<>();
        // temp is used exactly as given, without the ".0" stripping the crosshair keys get, so it
        // must already match a table label such as "4.5X" or "6X"; a label with no table entry
        // leaves a null picture in the entry. Entry names carry no prefix, e.g. "024.5X".
        arry.add(new StyleEntry("00" + temp, styleImages.get(keyPrefix + "00" + temp)));
        arry.add(new StyleEntry("01" + temp, styleImages.get(keyPrefix + "01" + temp)));
        arry.add(new StyleEntry("02" + temp, styleImages.get(keyPrefix + "02" + temp)));
        arry.add(new StyleEntry("03" + temp, styleImages.get(keyPrefix + "03" + temp)));
        arry.add(new StyleEntry("04" + temp, styleImages.get(keyPrefix + "04" + temp)));
        arry.add(new StyleEntry("10", styleImages.get(keyPrefix + "10")));
        arry.add(new StyleEntry("11", styleImages.get(keyPrefix + "11")));
        arry.add(new StyleEntry("12", styleImages.get(keyPrefix + "12")));
        arry.add(new StyleEntry("13", styleImages.get(keyPrefix + "13")));
        arry.add(new StyleEntry("14", styleImages.get(keyPrefix + "14")));
        arry.add(new StyleEntry("20", styleImages.get(keyPrefix + "20")));
        arry.add(new StyleEntry("21", styleImages.get(keyPrefix + "21")));
        arry.add(new StyleEntry("22", styleImages.get(keyPrefix + "22")));
        arry.add(new StyleEntry("23", styleImages.get(keyPrefix + "23")));
        arry.add(new StyleEntry("24", styleImages.get(keyPrefix + "24")));
        if (keyPrefix.equals("zhd_312_")) {
            arry.add(new StyleEntry("30", styleImages.get(keyPrefix + "30")));
            arry.add(new StyleEntry("31", styleImages.get(keyPrefix + "31")));
            arry.add(new StyleEntry("32", styleImages.get(keyPrefix + "32")));
            arry.add(new StyleEntry("33", styleImages.get(keyPrefix + "33")));
            arry.add(new StyleEntry("34", styleImages.get(keyPrefix + "34")));
        }

        // Style 4 entries take temp like style 0; style 5 entries do not.
        if (keyPrefix.equals("zhd_312_")) {
            arry.add(new StyleEntry("40" + temp, styleImages.get(keyPrefix + "40" + temp)));
            arry.add(new StyleEntry("41" + temp, styleImages.get(keyPrefix + "41" + temp)));
            arry.add(new StyleEntry("42" + temp, styleImages.get(keyPrefix + "42" + temp)));
            arry.add(new StyleEntry("43" + temp, styleImages.get(keyPrefix + "43" + temp)));
            arry.add(new StyleEntry("44" + temp, styleImages.get(keyPrefix + "44" + temp)));
            arry.add(new StyleEntry("50", styleImages.get(keyPrefix + "50")));
            arry.add(new StyleEntry("51", styleImages.get(keyPrefix + "51")));
            arry.add(new StyleEntry("52", styleImages.get(keyPrefix + "52")));
            arry.add(new StyleEntry("53", styleImages.get(keyPrefix + "53")));
            arry.add(new StyleEntry("54", styleImages.get(keyPrefix + "54")));
        }


        return arry;
    }

    /**
     * Sends 0 to setFrameFrozen2; its success is not reported to the view.
     */
    public void unfreezeFrame() {
        setFrameFrozen2(0);
    }

    /**
     * Sends 1 to setFrameFrozen2; a zero-status reply calls onFrameFrozen.
     */
    public void freezeFrame() {
        setFrameFrozen2(1);
    }

    /**
     * Passes 0 so loadCrossOffset takes its odd-coordinate adjustment path.
     */
    public void reloadCrossOffset() {
        loadCrossOffset(0);
    }

    /**
     * Runs PointFallTask after 200 ms. new Handler() binds to the calling thread's Looper, so this
     * must be called on a thread that has one. The task requests the point-fall values, and
     * PointFallObserver reschedules through this method, up to two times, while they are
     * incomplete.
     */
    public void schedulePointFall(int imageRes) {
        new Handler().postDelayed(new PointFallTask(this, imageRes), 200);
    }

    /**
     * Looks up prefix plus str with no fallback; the key must exist, since a null value cannot be
     * unboxed to int and throws NullPointerException.
     */
    public int getFhxImageId(String str) {
        return fhxImages.get(keyPrefix + str);
    }

    /**
     * Redraws the crosshair at the stored position for zoom label str, using the stored style and
     * color with the same key rules and fallback as loadCrossParam; nothing is requested from the
     * device.
     */
    public void refreshCrossImage(String str) {
        int imageRes;
        Log.i("updateFhx", "modifyCrossParam" + str);
        if ("0".equals(crossStyle)
                || "4".equals(crossStyle)) {
            String cross = (crossStyle + String.valueOf(crossColor) + str).replace(".0", "");
            String key = keyPrefix + cross;
            imageRes = fhxImages.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxImages.get(key);
            if (getView() != null) getView().showCross(crossX, crossY, imageRes);
        } else {
            String cross = (crossStyle + crossColor).replace(".0", "");
            String key = keyPrefix + cross;
            imageRes = fhxImages.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxImages.get(key);
            if (getView() != null) getView().showCross(crossX, crossY, imageRes);
        }
    }

    /**
     * Like refreshCrossImage, but style, color and position come from the arguments, which shadow
     * the fields; the fields are left unchanged, while keyPrefix is still read from the field.
     */
    public void refreshCrossImageAt(String crossStyle, String crossColor, int crossX, int crossY, String temp) {
        int imageRes;
        Log.i("updateFhx", "modifyCrossParam" + crossX + "  " + crossY + " " + temp);
        if ("0".equals(crossStyle)
                || "4".equals(crossStyle)) {
            String cross = (crossStyle + String.valueOf(crossColor) + temp).replace(".0", "");
            String key = keyPrefix + cross;
            imageRes = fhxImages.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxImages.get(key);
            if (getView() != null) getView().showCross(crossX, crossY, imageRes);
        } else {
            String cross = (crossStyle + crossColor).replace(".0", "");
            String key = keyPrefix + cross;
            imageRes = fhxImages.get(key) == null ? R.mipmap.cp_258_fhx_0_0_5x : fhxImages.get(key);
            if (getView() != null) getView().showCross(crossX, crossY, imageRes);
        }
    }

    /**
     * Requests the point-fall values 200 ms later on the main thread and shows them with x and y
     * adjusted like loadCrossOffset; the service is created only when the delay ends. Unlike the
     * PointFallTask path, which uses xc and yc, this path requires x, y, unit, method and distance
     * and sends no new request when one is missing.
     */
    public void loadPointFall() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> ((ApiService) CrossPresenter.createServiceForPointFall(CrossPresenter.this, ApiService.class)).getPointFallParam(1, 9924)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<AminParam>(CrossPresenter.getActivity(CrossPresenter.this)) {
                    @Override
                    public void onSuccess(AminParam aminParam) {
                        if (getView() != null) {
                            // Any missing field drops the response with no view call; distance
                            // must parse as a float and x and y as ints.
                            if (aminParam.x != null && aminParam.y != null && aminParam.unit != null && aminParam.method != null && aminParam.distance != null) {
                                // A zero distance is queried once more before it is used
                                if (Float.parseFloat(aminParam.distance) == 0f) {
                                    if (pointFallFlag != 1) {
                                        pointFallFlag = 1;
                                        loadPointFall();
                                        return;
                                    }
                                }
                                // Cleared before use so the next zero distance again gets one
                                // extra request.
                                pointFallFlag = 0;
                                int x = Integer.parseInt(aminParam.x);
                                int y = Integer.parseInt(aminParam.y);
                                // E.g. crossPos 6 (3.75, rounded 4) turns x = -3 into -7 and y = 9
                                // into 13.
                                if (x % 2 != 0) {
                                    if (x > 0) {
                                        x += (int) Math.round(scaleFactors.get(crossPos));
                                    } else {
                                        x -= (int) Math.round(scaleFactors.get(crossPos));
                                    }
                                }
                                if (y % 2 != 0) {
                                    if (y > 0) {
                                        y += (int) Math.round(scaleFactors.get(crossPos));
                                    } else {
                                        y -= (int) Math.round(scaleFactors.get(crossPos));
                                    }
                                }
                                // The adjusted x and y replace aminParam.x and aminParam.y. The view
                                // receives the other fields as they arrived.
                                aminParam.x = "" + x;
                                aminParam.y = "" + y;
                                getView().showPointFall(aminParam);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }), 200L);
    }


    /**
     * Reads the maximum recording time and shows it as an int, 0 when no value came back; with
     * point true it then loads the battery level, which is how checkCardStatus chains both reads.
     */
    public void loadMaxRecordTime(boolean point) {
        ApiService apiService = create(ApiService.class);
        apiService.movieMaxRecordTime(1, 2009)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        // A non-null value must be an integer string or parseInt throws.
                        if (function.value != null) {
                            if (getView() != null)
                                getView().showMaxRecordTime(Integer.parseInt(function.value));
                        } else {
                            if (getView() != null)
                                getView().showMaxRecordTime(0);
                        }
                        if (point) {
                            loadBatteryLevel();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Shows loading, then asks RecordHttpUtils to record with value 2. On a zero status the view
     * gets onRecordStarted(6200, true); on a non-zero status the status goes to
     * SockeyMessageUtils.setAction with the Application instead. Loading is hidden on every
     * response and on error.
     */
    public void startPauseRecord() {
        getView().showLoading();
        RecordHttpUtils httpUtils = new RecordHttpUtils();
        httpUtils.movieRecord(1, 2001, 2, new BaseCallBack<Function>() {
            @Override
            public void onNextResponse(Function function) {
                getView().hideLoading();
                if (function.status != 0) {
                    SockeyMessageUtils.setAction(CrossPresenter.getActivity(CrossPresenter.this).getApplication(), function.status);
                    return;
                }
                getView().onRecordStarted(6200, true);
            }
            @Override
            public void onErrorResponse(Throwable e) {
                getView().hideLoading();
            }
        });
    }

    /**
     * Toggles recording: while recording it sends 0, otherwise it sends 1. On a zero status the
     * view gets onRecordStarted(0, true) when recording was off, or onRecordStopped again when it
     * was on; loading is hidden only on a non-zero status or an error.
     */
    public void stopRecord(boolean isRecording) {
        Log.i("movieRecord", "" + isRecording);
        // This first onRecordStopped happens before any reply, so the view reacts even if the
        // request fails.
        if (isRecording) {
            getView().onRecordStopped();
        }
        getView().showLoading();
        RecordHttpUtils httpUtils = new RecordHttpUtils();
        httpUtils.movieRecord(1, 2001, !isRecording ? 1 : 0, new BaseCallBack<Function>() {
            @Override
            public void onNextResponse(Function function) {
                if (function.status != 0) {
                    SockeyMessageUtils.setAction(CrossPresenter.getActivity(CrossPresenter.this).getApplication(), function.status);
                    getView().hideLoading();
                    return;
                }
                if (!isRecording) {
                    getView().onRecordStarted(0, true);
                } else {
                    getView().onRecordStopped();
                }
            }
            @Override
            public void onErrorResponse(Throwable e) {
                getView().hideLoading();
            }
        });
    }

    /**
     * Schedules loadRecordingTime 200 ms later on the calling thread's Looper; the catch covers
     * the RuntimeException new Handler() throws on a thread without one, in which case nothing is
     * scheduled.
     */
    public void loadRecordingTimeDelayed() {
        try {
            new Handler().postDelayed(() -> loadRecordingTime(), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply goes to RecordingTimeObserver, which shows the elapsed time only on a zero status
     * with a value.
     */
    private void loadRecordingTime() {
        ApiService apiService = create(ApiService.class);
        apiService.movieRecordingTime(1, 2016)
                .compose(RetrofitClient.IOMain())
                .subscribe(new RecordingTimeObserver(this, activity));
    }

    /**
     * Moves the crosshair toward the touched point by a step that shrinks as the zoom grows,
     * stores and sends the new position, and on success unfreezes, reports the position and
     * resends the zoom.
     */
    public void applyOffset(int offsetX, int offsetY, int crossPositionClass) {
        // Only the distance divided by the factor is added, truncated toward zero by the int cast.
        // E.g. crossX 100, offsetX 160: class 4 (3.0) gives 100 + 60 / 3 = 120, class 2 (2.0)
        // gives 130, and class 0 (1.0) moves all the way to 160.
        crossX = (int) ((double) crossX + (double) (offsetX - crossX) / scaleFactors.get(crossPositionClass));
        crossY = (int) ((double) crossY + (double) (offsetY - crossY) / scaleFactors.get(crossPositionClass));
        ApiService apiService = create(ApiService.class);
        // The request carries the already updated crossX and crossY, so the fields keep the new
        // position even if it fails.
        apiService.setCoordinateOffset(1, 9931, crossX, crossY)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        // The moved crosshair is saved: the picture goes live again, as on the
                        // path without a move.
                        unfreezeFrame();
                        if (getView() != null) {
                            getView().onCrossParamSet(crossStyle, CrossPresenter.this.crossColor, crossX, crossY);
                            // setZoom2 then redraws the picture for styles 0 and 4; it runs only
                            // while a view is attached.
                            setZoom2(crossPositionClass);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Sends a brightness value; on a non-zero status the status goes to
     * SockeyMessageUtils.setAction and the view's onBrightnessFailed receives zoom, which the
     * request itself does not use.
     */
    public void setBrightness2(int value, int zoom) {
        ApiService apiService = create(ApiService.class);
        apiService.setBrightness(1, 9938, value)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        if (function != null) {
                            if (function.status != 0) {
                                SockeyMessageUtils.setAction(CrossPresenter.getActivity(CrossPresenter.this).getApplicationContext(), function.status);
                                if (getView() != null) getView().onBrightnessFailed(zoom);
                            }
                        } else {
                            SockeyMessageUtils.setAction(CrossPresenter.getActivity(CrossPresenter.this).getApplicationContext(), function.status);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Static accessor used by PointFallTask and by the anonymous callbacks in this class to reach
     * the activity.
     */
    public static Activity getActivity(CrossPresenter presenter) {
        return presenter.activity;
    }

    /**
     * Reads crossRetryCount without changing it.
     */
    public static int getCrossRetryCount(CrossPresenter presenter) {
        return presenter.crossRetryCount;
    }

    // Returns the count before it is incremented
    public static int incrementCrossRetryCount(CrossPresenter presenter) {
        return presenter.crossRetryCount++;
    }

    public static void callChangeMode(CrossPresenter presenter) {
        presenter.changeMode();
    }

    /**
     * Forwards to the presenter's create; PointFallTask.run obtains its ApiService this way.
     */
    public static Object createServiceForTask(CrossPresenter presenter, Class serviceClass) {
        return presenter.create(serviceClass);
    }

    /**
     * Same forwarding as createServiceForTask, used by the delayed lambda in loadPointFall.
     */
    public static Object createServiceForPointFall(CrossPresenter presenter, Class serviceClass) {
        return presenter.create(serviceClass);
    }
}
