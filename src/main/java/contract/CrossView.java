package contract;

import com.gallafen.base.libbase.bean.AminParam;
import com.gallafen.base.libbase.bean.StatusBean;
import com.gallafen.base.libbase.mvp.IView;

import java.util.HashMap;

/**
 * The ZHD312 live preview (Preview312Fragment) as CrossPresenter, PointFallObserver and
 * RecordingTimeObserver see it. The fragment implements the first group; the presenter side calls
 * the second, each handing on to the fragment's method that does that job.
 */
public interface CrossView extends IView {

    void onFhxUpdated(int x, int y, int image);

    void onVersionChanged(int xc, int yc, int image);

    void onParamsChanged(String style, String color, int x, int y);

    String getOptionId(int zoomPos);

    void onPreviewStart();

    void onRecordToggled(int status);

    void onBatteryChanged(String level);

    void onStatusLoaded(HashMap<Integer, StatusBean> statusMap);

    void onPointerUpdate(AminParam aminParam);

    void onRecordSecondsChanged(int seconds);

    void onRecordTimeRestored(int seconds);

    void onRecordStart(int recordTime, boolean updated);

    void onRecordStop();

    void onSeekProgress(int progress);

    void onStreamStatus(int status);

    void onSdCardStatus(boolean sdcard, String info);

    /** The crosshair at (x, y) with its image. */
    default void showCross(int x, int y, int image) {
        onFhxUpdated(x, y, image);
    }

    /** The crosshair at the point-fall centre (new firmware). */
    default void showPointFallPosition(int xc, int yc, int image) {
        onVersionChanged(xc, yc, image);
    }

    default void onCrossParamSet(String style, String color, int x, int y) {
        onParamsChanged(style, color, x, y);
    }

    /** The zoom label (9939 option id) of a zoom position. */
    default String getZoomLabel(int zoomPos) {
        return getOptionId(zoomPos);
    }

    default void onFrameFrozen() {
        onPreviewStart();
    }

    /** Recording paused (1) or resumed (0). */
    default void onRecordSuspended(int status) {
        onRecordToggled(status);
    }

    default void showBatteryLevel(String level) {
        onBatteryChanged(level);
    }

    default void showStatusMap(HashMap<Integer, StatusBean> statusMap) {
        onStatusLoaded(statusMap);
    }

    /** Range-finder data (9924). */
    default void showPointFall(AminParam aminParam) {
        onPointerUpdate(aminParam);
    }

    /** Remaining record time in seconds (2009). */
    default void showMaxRecordTime(int seconds) {
        onRecordSecondsChanged(seconds);
    }

    /** Seconds recorded so far (2016). */
    default void showRecordingTime(int seconds) {
        onRecordTimeRestored(seconds);
    }

    default void onRecordStarted(int recordTime, boolean updated) {
        onRecordStart(recordTime, updated);
    }

    default void onRecordStopped() {
        onRecordStop();
    }

    /** The brightness was refused: back to the level before the drag. */
    default void onBrightnessFailed(int progress) {
        onSeekProgress(progress);
    }

    /** System mode: 5 asleep, 1 ready to play. */
    default void onGetSysModeFailed(int status) {
        onStreamStatus(status);
    }

    default void onCardStatusChanged(boolean sdcard, String info) {
        onSdCardStatus(sdcard, info);
    }
}
