package presenter;

import android.app.Activity;

import com.gallafen.base.libbase.bean.hot.BaseCommandBean;
import com.gallafen.base.libbase.bean.hot.RecordBody;
import com.gallafen.base.libbase.bean.hot.RecordStatusBean;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitHotNetClient;
import com.gallafen.base.libbase.mvp.BasePresenter;

import listener.RecordStateListener;

/**
 * Recording of the TNC225R camera over its JSON API (RetrofitHotNetClient): reads the state and
 * starts or stops it.
 */
public class PreviewPresenter extends BasePresenter<RecordStateListener> {

    public Activity activity;

    public PreviewPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks the camera whether it records (status 1) and hands that and isProcessing to the view.
     */
    public void queryRecordState(boolean isProcessing) {
        RetrofitHotNetClient.getInstance().getRetrofit().create(ApiService.class).getRecordStatus()
                .compose(RetrofitHotNetClient.IOMain())
                .subscribe(new NetObserver<BaseCommandBean<RecordStatusBean>>(activity) {
                    @Override
                    public void onSuccess(BaseCommandBean<RecordStatusBean> bean) {
                        if (getView() != null && bean.data != null) {
                            getView().onRecordStateChanged(bean.data.status == 1, isProcessing);
                        }
                    }
                });
    }

    /**
     * Starts (true) or stops (false) recording, then reads the state back so the view shows what
     * the camera did.
     */
    public void setRecordState(boolean record) {
        RecordBody body = new RecordBody();
        body.status = record ? 1 : 0;
        RetrofitHotNetClient.getInstance().getRetrofit().create(ApiService.class).vRecord(body)
                .compose(RetrofitHotNetClient.IOMain())
                .subscribe(new NetObserver<BaseCommandBean>(activity) {
                    @Override
                    public void onSuccess(BaseCommandBean bean) {
                        queryRecordState(false);
                    }
                });
    }
}
