/*
 * Checks with the server, through ApiService, for OTA version info matching the given version
 * string and reports back to the OtaView bound to this presenter. The response is routed by code
 * and body. Code 200 with data delivers the Version. Any other combination shows a short
 * network-error toast using the activity's application context and still calls onVersionResult
 * with the body's data. A transport failure is logged and reported as null. Because every branch
 * sits behind a getView() check, results arriving after the view detaches are dropped silently.
 */
package device.update;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.gallafen.base.libbase.bean.BaseBean;
import com.gallafen.base.libbase.bean.Version;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.http.RetrofitNetClient;
import com.gallafen.base.libbase.mvp.BasePresenter;
import com.gallafen.my.R;

import contract.OtaView;

public class OtaVersionPresenter extends BasePresenter<OtaView> {
    public static final String TAG = "a";

    /**
     * Supplies the NetObserver context, the application used for toasts and the error string.
     */
    public Activity activity;

    public OtaVersionPresenter(Activity activity) {
        this.activity = activity;
    }

    public void checkNewVersion(String version) {
        RetrofitNetClient.getInstance().getRetrofit().create(ApiService.class).getNewOtaVersion(version)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<BaseBean<Version>>(activity) {
                    @Override
                    public void onSuccess(BaseBean<Version> baseBean) {
                        if (getView() != null) {
                            // The toast shows only when the view is still attached, since this
                            // check sits inside the getView() guard.
                            if (baseBean.code == 200) {
                                if (baseBean.data != null) {
                                    getView().onVersionResult(baseBean.data);
                                } else {
                                    Toast.makeText(activity.getApplication(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                    // Here data is null, so the view receives null just as on a
                                    // failure.
                                    getView().onVersionResult(baseBean.data);
                                }
                            } else {
                                Toast.makeText(activity.getApplication(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                // A non-200 response may still carry data, and it is forwarded as
                                // is.
                                getView().onVersionResult(baseBean.data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.i(TAG, "onFailure: " + throwable.getMessage());
                        if (getView() != null) {
                            getView().onVersionResult(null);
                        }
                        // Delegates to the base observer after the view has been given null.
                        super.onFailure(throwable);
                    }
                });
    }
}
