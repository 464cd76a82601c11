package app.cross;

import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.RetrofitClient;

/**
 * Runnable that fetches point fall parameters.
 */
public class PointFallTask implements Runnable {
    /** The enclosing presenter instance. */
    public final CrossPresenter presenter;

    /** Cross image resource passed on to the view. */
    public final int value;

    /**
     * Runs on the Looper of the thread that called schedulePointFall. Each run sends a single
     * request.
     */
    @Override
    public void run() {
        ApiService apiService = (ApiService) CrossPresenter.createServiceForTask(presenter, ApiService.class);
        apiService.getPointFallParam(1, 9924)
                .compose(RetrofitClient.IOMain())
                .subscribe(new PointFallObserver(this, CrossPresenter.getActivity(presenter)));
    }

    /**
     * value is the cross image resource, forwarded unchanged to the view.
     */
    public PointFallTask(CrossPresenter presenterValue, int valueValue) {
        presenter = presenterValue;
        value = valueValue;
    }
}
