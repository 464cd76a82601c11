package app.cross;

import android.content.Context;

import com.gallafen.base.libbase.bean.AminParam;
import com.gallafen.base.libbase.http.NetObserver;

/**
 * Observer for point fall parameters.
 * Retries when the response is incomplete and passes the
 * xc/yc coordinates to the view.
 */
public class PointFallObserver extends NetObserver<AminParam> {
    /** The enclosing task providing presenter context. */
    public final PointFallTask task;

    @Override
    public void onSuccess(AminParam param) {
        if (task.presenter.getView() == null) {
            return;
        }
        // An incomplete reply is requested again after another 200 ms, at most twice in a row.
        // After that it is dropped and the view is not told.
        if (param.x == null || param.y == null || param.unit == null || param.method == null || param.distance == null
                || param.xc == null || param.yc == null) {
            CrossPresenter presenter = task.presenter;
            int retryCount = presenter.pointFallRetryCount;
            if (retryCount >= 2) {
                return;
            } else {
                presenter.pointFallRetryCount = retryCount + 1;
                presenter.schedulePointFall(task.value);
                return;
            }
        } else {
            task.presenter.pointFallRetryCount = 0;

            // Completeness is checked on x, y, unit, method, distance, xc and yc; the view gets xc and
            // yc. These must be integer strings or parseInt throws.
            int xc = Integer.parseInt(param.xc);
            int yc = Integer.parseInt(param.yc);

            param.x = "" + xc;

            task.presenter.getView().showPointFallPosition(xc, yc, task.value);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }

    public PointFallObserver(PointFallTask task, Context context) {
        super(context);
        this.task = task;
    }
}
