/*
 * Keeps the presenter so the reply can reach the view current at reply time, not at request time.
 * data.value is parsed with parseInt, which throws on non-integer text, and a non-zero status is
 * ignored.
 */
package app.cross;

import android.content.Context;

import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.http.NetObserver;

class RecordingTimeObserver2 extends NetObserver<Function> {
    private final CrossPresenter2 presenter;

    public RecordingTimeObserver2(CrossPresenter2 presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Function data) {
        if (data.status == 0) {
            if (data.value == null)
                return;
            presenter.getView().showRecordTime(Integer.parseInt(data.value));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }
}
