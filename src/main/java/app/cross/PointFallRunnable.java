/*
 * Runs one delayed point-fall request for a presenter. It passes itself to PointFallObserver2, so
 * the reply handler can reach the presenter and the icon index chosen in fetchCrossOffset.
 */
package app.cross;

import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.RetrofitClient;

public class PointFallRunnable implements Runnable {

    public final CrossPresenter2 presenter;
    public final int index;

    public PointFallRunnable(CrossPresenter2 presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void run() {
        CrossPresenter2.createApi(presenter, ApiService.class).getPointFallParam(1, 9924)
                .compose(RetrofitClient.IOMain())
                .subscribe(new PointFallObserver2(this, CrossPresenter2.getActivity(presenter)));
    }
}
