package view;

import com.gallafen.base.libbase.mvp.IView;

/**
 * The settings drawer as its presenters (CameraSettingsPresenter, DeviceSettingsPresenter2) see
 * it: each callback gets the name of the option the camera took.
 */
public interface PreviewView extends IView {

    void showMessage(String message);

    void onLanguageSet(String name);

    void onLoopRecordingSet(String name);

    void onGyroSensitivitySet(String name);

    void onAimMethodSet(String name);

    /**
     * Distance unit (9921).
     */
    void onDistanceUnitSet(String name);

    /**
     * Ballistic calculation (9923).
     */
    void onBallisticCalcSet(String name);

    /**
     * IR LED type (9909), ZHD312 only.
     */
    void onDistanceUnitModeSet(String name);
}
