/*
 * Builds a settings-style screen whose five item rows are resized by screen rotation and whose
 * buttons open info screens, a bottom popup or an OTA update flow. initView wires each button to a
 * handler, then reads the display rotation into the rotation field and passes it to
 * adjustLayoutForRotation; onConfigurationChanged repeats that read so the rows are resized again
 * after a rotation change. The OTA handler branches on two static flags of
 * DeviceConnectStatusUtils: a sleeping device only gets a toast, a connected one opens an update
 * activity chosen by Wi-Fi name, and otherwise a ConfirmDialog offers the system Wi-Fi settings.
 */
package app.my;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.base.libbase.base.BaseDataBindFragment;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.my.R;
import com.gallafen.my.view.AppManualActivity;
import com.gallafen.my.view.AppVersionActivity;
import com.gallafen.my.view.BottomPopView;
import com.gallafen.my.view.IntroductionActivity;
import com.gallafen.my.view.OTAUpdateActivity;
import com.gallafen.my.view.OTAUpdateTNC255RActivity;

import app.binding2.MyPadBinding;
import popup.Popup;
import upgrade.ConfirmDialog;

/**
 * Registered under a router path, so other modules can open this screen by that path string rather
 * than by class.
 */
@Route(path = "/my/MyPadFragment")
public class MyPadFragment extends BaseDataBindFragment<IPresenter, MyPadBinding> {
    /**
     * Last rotation read from the default display, one of the Surface.ROTATION_* constants;
     * written in initView and onConfigurationChanged and passed straight to
     * adjustLayoutForRotation.
     */
    public int rotation;
    @Override
    public IPresenter createPresenter() {
        // No presenter is supplied; the handlers below work on the binding and start activities
        // directly.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_pad;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        // Each button gets a method reference to one handler below; only the OTA handler checks
        // device state before acting.
        viewDataBinding.bottomPopButton.setOnClickListener(this::onShowPopClick);
        viewDataBinding.appVersionButton.setOnClickListener(this::openAppVersion);
        viewDataBinding.appManualButton.setOnClickListener(this::openAppManual);
        viewDataBinding.introductionButton.setOnClickListener(this::openIntroduction);
        viewDataBinding.otaButton.setOnClickListener(this::onOtaClick);
        // The rotation is read while the view is built, so the rows start sized for the
        // orientation the screen already has instead of waiting for the first rotation change.
        WindowManager windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        int deviceRotation = windowManager.getDefaultDisplay().getRotation();
        rotation = deviceRotation;
        adjustLayoutForRotation(rotation);
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation is read again from the display rather than taken from newConfig, then the rows
        // are resized; turning from ROTATION_0 to ROTATION_90, for example, switches the rows from
        // applyLandscapeLayout sizes to applyPortraitLayout sizes.
        WindowManager windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        int deviceRotation = windowManager.getDefaultDisplay().getRotation();
        rotation = deviceRotation;
        adjustLayoutForRotation(rotation);

        super.onConfigurationChanged(newConfig);
    }

    // Resizes the item rows to suit the current screen rotation.
    public void adjustLayoutForRotation(int rotation) {
        // Rotations 0 and 180 share applyLandscapeLayout and 90 and 270 share applyPortraitLayout;
        // there is no default branch, so any other value leaves the rows as they are.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                // Only this branch logs, under the tag Surface.
                Log.i("Surface"," 0度 ");
                applyLandscapeLayout();
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                applyPortraitLayout();
                break;
        }
    }

    /**
     * Gives each of the five rows the dp_40 height, a dp_10 top margin and dp_50 left and right
     * margins, the counterpart of the values in applyLandscapeLayout.
     */
    public void applyPortraitLayout() {
        // The cast assumes firstLayout sits inside a LinearLayout, otherwise it throws
        // ClassCastException; layoutParams1 is the same object, so the edits change the view's own
        // params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDataBinding.firstLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = layoutParams;
        // getDimension returns pixels as a float and the int cast truncates, so 52.7 px would
        // become 52.
        layoutParams1.height = (int) getResources().getDimension(R.dimen.dp_40);
        layoutParams1.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        layoutParams1.leftMargin = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams1.rightMargin = (int) getResources().getDimension(R.dimen.dp_50);
        // Setting the already edited params again makes the view request a new layout; changing
        // the fields alone does not trigger one.
        viewDataBinding.firstLayout.setLayoutParams(layoutParams);

        // The same four assignments repeat for rows two to five; a new row needs its own block
        // here and in applyLandscapeLayout.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewDataBinding.secondLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams21 = layoutParams2;
        layoutParams21.height = (int) getResources().getDimension(R.dimen.dp_40);
        layoutParams21.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        layoutParams21.leftMargin = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams21.rightMargin = (int) getResources().getDimension(R.dimen.dp_50);
        viewDataBinding.secondLayout.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewDataBinding.thirdLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams31 = layoutParams3;
        layoutParams31.height = (int) getResources().getDimension(R.dimen.dp_40);
        layoutParams31.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        layoutParams31.leftMargin = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams31.rightMargin = (int) getResources().getDimension(R.dimen.dp_50);
        viewDataBinding.thirdLayout.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) viewDataBinding.fourthLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams41 = layoutParams4;
        layoutParams41.height = (int) getResources().getDimension(R.dimen.dp_40);
        layoutParams41.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        layoutParams41.leftMargin = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams41.rightMargin = (int) getResources().getDimension(R.dimen.dp_50);
        viewDataBinding.fourthLayout.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) viewDataBinding.fifthLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams51 = layoutParams5;
        layoutParams51.height = (int) getResources().getDimension(R.dimen.dp_40);
        layoutParams51.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        layoutParams51.leftMargin = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams51.rightMargin = (int) getResources().getDimension(R.dimen.dp_50);
        viewDataBinding.fifthLayout.setLayoutParams(layoutParams5);
    }

    /**
     * Uses the dp_50 height, a dp_15 top margin and dp_20 side margins for the same five rows;
     * chosen for rotations 0 and 180.
     */
    public void applyLandscapeLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDataBinding.firstLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = layoutParams;
        layoutParams1.height = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams1.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        layoutParams1.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
        layoutParams1.rightMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.firstLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewDataBinding.secondLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams21 = layoutParams2;
        layoutParams21.height = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams21.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        layoutParams21.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
        layoutParams21.rightMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.secondLayout.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewDataBinding.thirdLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams31 = layoutParams3;
        layoutParams31.height = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams31.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        layoutParams31.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
        layoutParams31.rightMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.thirdLayout.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) viewDataBinding.fourthLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams41 = layoutParams4;
        layoutParams41.height = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams41.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        layoutParams41.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
        layoutParams41.rightMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.fourthLayout.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) viewDataBinding.fifthLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams51 = layoutParams5;
        layoutParams51.height = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams51.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        layoutParams51.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
        layoutParams51.rightMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.fifthLayout.setLayoutParams(layoutParams5);
    }

    private void onShowPopClick(View view) {
        showBottomPop();
    }

    private void onOtaClick(View view) {
        // The sleep flag is checked first, so a sleeping device gets only the toast even when the
        // connected flag is also set.
        if(DeviceConnectStatusUtils.isSleep) {
            ToastUtil.show(getContext(), getContext().getString(R.string.device_sleep_open_device));
            return;
        }
        if(DeviceConnectStatusUtils.isConnectDevice) {
            // Every double-quote character is removed, so a name read as "CAM" with quotes becomes
            // CAM before the model check and before it is put in the extra.
            String name = WifiUtils.getWifiName(getContext()).replace("\"","");
            // A TNC225R network gets the TNC225R screen, any other camera the ordinary one.
            Intent intent = new Intent(getActivity(), WifiUtils.isDCP225R(name) ? OTAUpdateTNC255RActivity.class : OTAUpdateActivity.class);
            intent.putExtra("name",name);
            // Started through the host activity, so the result with request code 10001 is
            // delivered to the activity's onActivityResult, not to this fragment's.
            getActivity().startActivityForResult(intent,10001);
        }else{
            // Not connected: a dialog asks the user to join the device Wi-Fi.
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.getBinding().tipsView.setText(getContext().getString(R.string.device_wifi_connect));
            dialog.getBinding().contentView.setText(getContext().getString(R.string.ota));
            // The content text is set and then hidden with GONE, so only the tips text and the two
            // buttons show.
            dialog.getBinding().contentView.setVisibility(View.GONE);
            dialog.getBinding().confirmButton.setText(getContext().getString(R.string.go));
            // The lambda captures this dialog so openWifiSettings can dismiss it after launching
            // settings; the cancel button only dismisses.
            dialog.getBinding().confirmButton.setOnClickListener(v -> openWifiSettings(dialog,v));
            dialog.getBinding().cancelButton.setOnClickListener(new DismissClickListener(this,dialog));
            dialog.showDialog();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK opens the system Wi-Fi settings in their own task; the dialog is
     * dismissed right after the launch call, so it is gone when the user comes back.
     */
    private void openWifiSettings(ConfirmDialog dialog,View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        dialog.dismiss();
    }

    private void openIntroduction(View view) {
        startActivity(new Intent(getActivity(), IntroductionActivity.class));
    }

    private void openAppManual(View view) {
        startActivity(new Intent(getActivity(), AppManualActivity.class));
    }

    private void openAppVersion(View view) {
        startActivity(new Intent(getActivity(), AppVersionActivity.class));
    }

    /**
     * A new BottomPopView is built on every call, shown without a shadow background and with the
     * navigation bar tinted from the _1D1A2A colour resource.
     */
    public final void showBottomPop(){
        new Popup.PopupBuilder(getContext())
                .hasShadowBackground(false)
                .destroyOnDismiss(true)
                .navigationBarColor(getResources().getColor(R.color._1D1A2A))
                .asCustom(new BottomPopView(getContext())).show();
    }


}
