package listener;

import com.gallafen.base.libbase.mvp.IView;

/**
 * View of PreviewPresenter: the TNC225R camera's recording state as it answered.
 */
public interface RecordStateListener extends IView {

    /**
     * recording is the camera's state; isProcessing is the flag passed to queryRecordState, true
     * when the record button asked, so the screen goes on to toggle it.
     */
    void onRecordStateChanged(boolean recording, boolean isProcessing);
}
