/*
 * Handles a point-fall reply for PointFallRunnable. With a view and all seven fields present, it
 * parses xc and yc and shows them with the runnable's index. Otherwise it reschedules through the
 * presenter while pointFallRetries is below 2.
 */
package app.cross;

import android.content.Context;

import com.gallafen.base.libbase.bean.AminParam;
import com.gallafen.base.libbase.http.NetObserver;

class PointFallObserver2 extends NetObserver<AminParam> {
    private final PointFallRunnable runnable;

    public PointFallObserver2(PointFallRunnable runnable, Context activity) {
        super(activity);
        this.runnable = runnable;
    }


    @Override
    public void onSuccess(AminParam data) {
        // The else binds to the inner if, so a missing view ends the chain without a retry.
        if (runnable.presenter.getView() != null)
            if (data.x != null && data.y != null && data.unit != null &&
                    data.method != null && data.distance != null && data.xc != null && data.yc != null) {

                // A complete reply restores the retry allowance for the next chain.
                runnable.presenter.pointFallRetries = 0;

                int left = Integer.parseInt(data.xc);
                int right = Integer.parseInt(data.yc);
                data.x = "" + left;
                runnable.presenter.getView().showPointFall(left, right, runnable.index);
            } else {
                if (runnable.presenter.pointFallRetries < 2) {
                    runnable.presenter.pointFallRetries++;
                    runnable.presenter.scheduleFallbackFetch(runnable.index);
                }
            }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }
}
