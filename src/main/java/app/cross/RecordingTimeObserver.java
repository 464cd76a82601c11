/*
 * Handles the recording-time reply for CrossPresenter.loadRecordingTime, showing the value on the
 * presenter's view only when the status is zero and a value is present.
 */
package app.cross;

import android.content.Context;

import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.http.NetObserver;

/**
 * Observer for the recording time response.
 */
public class RecordingTimeObserver extends NetObserver<Function> {
    public final CrossPresenter presenter;


    @Override
    public void onSuccess(Function function) {
        if (function.status == 0) {
            if (function.value == null) return;
            // A non-integer value makes parseInt throw NumberFormatException.
            presenter.getView().showRecordingTime(Integer.parseInt(function.value));
        }
    }


    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }

    public RecordingTimeObserver(CrossPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }
}
