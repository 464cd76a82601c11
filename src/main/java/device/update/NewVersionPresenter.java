/*
 * Asks the server, through ApiService and the Retrofit client, for OTA version info about the
 * given version string, and hands the outcome to the attached OtaView. Every path ends in a call
 * to onVersionResult. A usable response passes the Version. A network failure passes null. A
 * non-200 code or a missing body passes whatever data the response holds and also shows a
 * network-error toast. Each callback first checks getView(), so a detached view gets neither the
 * result nor the toast.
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

public class NewVersionPresenter extends BasePresenter<OtaView> {
    /**
     * The tag is the simple class name of OtaVersionPresenter, so this class logs under that name.
     */
    public static final String TAG = OtaVersionPresenter.class.getSimpleName();

    public Activity activity;

    public NewVersionPresenter(Activity activity) {
        this.activity = activity;
    }

   /**
    * Needs an attached view before the response arrives; a view attached later does not receive
    * this result.
    */
   public void getNewVersion(String version){

       Log.i("getNewVersion",""+version);
       RetrofitNetClient.getInstance().getRetrofit().create(ApiService.class).getNewOtaVersion(version)
               .compose(RetrofitClient.IOMain())
               .subscribe(new NetObserver<BaseBean<Version>>(activity) {
                   @Override
                   public void onSuccess(BaseBean<Version> baseBean) {
                       if (getView() != null) {
                           // Example: code 200 with data passes the Version on. Code 200 with null
                           // data toasts and passes null. Code 404 toasts and passes
                           // baseBean.data, which may be null or not.
                           if (baseBean.code == 200) {
                               if (baseBean.data != null) {
                                   getView().onVersionResult(baseBean.data);
                               } else {
                                   Toast.makeText(activity.getApplication(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                   getView().onVersionResult(baseBean.data);
                               }
                           } else {
                               Toast.makeText(activity.getApplication(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                               getView().onVersionResult(baseBean.data);
                           }
                       }
                   }

                   @Override
                   public void onFailure(Throwable throwable) {
                       // The message may be null, and the log line then reads "onFailure: null".
                       Log.i(TAG, "onFailure: " + throwable.getMessage());
                       if (getView() != null) {
                           getView().onVersionResult(null);
                       }
                       // The view is notified before the base NetObserver runs its own failure
                       // handling.
                       super.onFailure(throwable);
                   }
               });
   }
}
