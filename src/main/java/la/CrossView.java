package la;

import com.gallafen.base.libbase.bean.AminParam;
import com.gallafen.base.libbase.bean.StatusBean;
import com.gallafen.base.libbase.mvp.IView;

import java.util.HashMap;

/**
 * The CP258 / ZHD520 preview as CrossPresenter2 and its observers see it. Crosshair coordinates
 * are offsets in the camera's 1920x1080 frame, from its centre, y up.
 */
public interface CrossView extends IView {

    /**
     * Draws the crosshair icon at an offset.
     */
    void placeCross(int x, int y, int icon);

    /**
     * The crosshair centre the latest firmware reports with the point of fall.
     */
    void showPointFall(int x, int y, int icon);

    /**
     * The adjusted crosshair was saved: style, colour and offset.
     */
    void showCrossPosition(String style, String color, int x, int y);

    /**
     * The zoom label (option id of 9939) at a zoom level.
     */
    String getOptionName(int zoom);

    /**
     * The frame is frozen: crosshair adjusting starts.
     */
    void showFrozen();

    /**
     * 1 paused, 0 resumed.
     */
    void showPaused(int state);

    void showBatteryLevel(String level);

    /**
     * The camera's current status of each menu command.
     */
    void showStatusMap(HashMap<Integer, StatusBean> map);

    /**
     * The range finder's point of fall and distance.
     */
    void showMove(AminParam aminParam);

    void showMaxRecordTime(int seconds);

    /**
     * Seconds recorded so far.
     */
    void showRecordTime(int seconds);

    /**
     * A recording started; elapsed is non-zero for a highlight clip.
     */
    void showRecording(int elapsed, boolean restart);

    void showRecordStopped();

    /**
     * Puts the brightness bar back to a progress.
     */
    void showBrightness(int progress);

    /**
     * The camera's system mode: 5 asleep, 1 preview.
     */
    void showMode(int mode);

    void showSdCardStatus(boolean hasSdCard, String status);
}
