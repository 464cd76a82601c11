/*
 * Hosts a device preview screen made of two fragments inside a drawer layout: a preview fragment
 * and a left menu fragment, both found by id in initView. A parcelable QueryMenu from the
 * launching intent lists the menu commands and their options. One second after setup, and again
 * after each activity result, changeMode sends a mode-change request. On success, refreshStatus
 * queries the current status values, matches them to the QueryMenu items and passes the result to
 * both fragments. Losing Wi-Fi, or resuming on a different Wi-Fi network, routes to
 * /device/MainActivity.
 */
package com.gallafen.device.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.base.libbase.base.BasePreViewDataBindActivity;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.FunctionStatus;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.bean.StatusBean;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;
import com.gallafen.device.fragment.Preview312Fragment;
import com.gallafen.device.fragment.PreviewLeft312Fragment;

import app.binding.DrawerBinding;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

/**
 * 312设备--预览页面
 */
@Route(path = "/device/Preview312Activity")
public class Preview312Activity
        extends BasePreViewDataBindActivity<IPresenter, DrawerBinding> {
    public PreviewLeft312Fragment leftFragment;
    public Preview312Fragment previewFragment;
    public FragmentManager fragmentManager;
    /**
     * Read from the intent extra "QueryMenu" in initView; every status response reads its Cmd
     * list.
     */
    public QueryMenu queryMenu;
    /**
     * Network name recorded on the first onResume and compared on each later one.
     */
    public String wifiName;
    public boolean resultReceived = false;
    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * 处理Wifi状态的回调
     */
    private void handleWifiState(boolean wifiState) {
        // Only a false state acts, showing the disconnection toast and routing to the main
        // activity; a true state does nothing.
        if (!wifiState) {
            ToastUtil.show(this, getString(R.string.wifi_disconnection));
            ARouter.getInstance().build("/device/MainActivity").navigation();
        }
    }
    /**
     * 退出预览界面
     */
    public void exitPreview() {
        // In portrait the activity finishes. Otherwise it stays open, resets the preview and
        // requests portrait. So a back press in landscape first returns to portrait, and the next
        // one in portrait closes the screen.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            if (previewFragment != null) {
                previewFragment.resetPreview();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * 打开左侧菜单
     */
    public void openLeftMenu() {
        // Closes the start-side drawer and dismisses the left fragment's popup; leftFragment must
        // already be set by initView.
        viewDataBinding.drawerLayout.closeDrawer(Gravity.START);
        leftFragment.dismissPopup();
    }
    /**
     * 模式切换，成功后查询当前状态
     */
    public final void changeMode() {
        // Only response status 0 counts as success and leads to a status query with flag 0. A
        // non-zero status shows a toast and hides the loading view. A request failure hides the preview fragment's
        // loading view.
        RetrofitClient.getInstance().getRetrofit()
                .create(ApiService.class)
                .modeChange(1, 3001, 1)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(this) {
                    @Override
                    public void onSuccess(Function response) {
                        if (response.status != 0) {
                            ToastUtil.show(getApplicationContext(),
                                    getString(R.string.mode_change_fail));
                            getPreviewFragment(Preview312Activity.this).hideLoading();
                        } else {
                            // Flag 0 ties the query to the loading view: refreshStatus shows it,
                            // and itself hides it only on failure or a null status list.
                            refreshStatus(0);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getPreviewFragment(Preview312Activity.this).hideLoading();
                    }
                });
    }
    /**
     * 初始化Drawerlayout
     */
    public final void setupDrawer() {
        // This transparent scrim is replaced by the translucent one that initView sets right after
        // this method returns.
        viewDataBinding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        // The toggle keeps the drawer locked except while it is open: opening unlocks it so it can
        // be swiped shut, and closing relocks it so it cannot be swiped open.
        ActionBarDrawerToggle abdt = new ActionBarDrawerToggle(this,
                viewDataBinding.drawerLayout, R.string.open, R.string.close) {
            // 抽屉打开后允许手势操作
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                viewDataBinding.drawerLayout
                        .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            // 抽屉关闭后重新锁定
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                viewDataBinding.drawerLayout
                        .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        };
        // The lock changes above only happen once this toggle is registered as the drawer's
        // listener.
        viewDataBinding.drawerLayout.setDrawerListener(abdt);
    }

    /**
     * 查询当前模式下的状态值
     */
    public void refreshStatus(final int flag) {
        // Any flag other than 0 runs without touching the loading view; the flag is only passed on
        // to both fragments.
        if (flag == 0) {
            previewFragment.showLoading();
        }
        RetrofitClient.getInstance().getRetrofit()
                .create(ApiService.class)
                .queryCurrentStatus(1, 3014)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<FunctionStatus>(this) {
                    @Override
                    public void onSuccess(FunctionStatus response) {
                        // Maps each command code in the response to its current status value.
                        HashMap<Integer, Integer> statusListData = new HashMap<>();
                        // A missing status list ends the callback without updating either
                        // fragment; the loading view of flag 0 is hidden.
                        if (response.statusList == null) {
                            if (flag == 0) {
                                getPreviewFragment(Preview312Activity.this).hideLoading();
                            }
                            return;
                        }
                        // With no menu commands nothing can be matched, so the activity closes;
                        // queryMenu itself must be set before any response arrives.
                        if (getQueryMenu(Preview312Activity.this).Cmd == null) {
                            finish();
                            return;
                        }
                        // Entries are paired by position, so statusList[i] is the status of
                        // CmdList[i] and CmdList needs at least as many entries. Example: cmds [7,
                        // 8] with statuses [5, 2] give {7=5, 8=2}; a repeated cmd keeps the later
                        // status.
                        for (int i = 0; i < response.statusList.size(); i++) {
                            statusListData.put(response.CmdList.get(i).Cmd,
                                    response.statusList.get(i).Status);
                        }
                        // Only menu items whose cmd appears in the response get a StatusBean; all
                        // other items are left out of menuMap.
                        HashMap<Integer, StatusBean> menuMap = new HashMap<>(16);
                        for (QueryMenu.Item item : getQueryMenu(Preview312Activity.this)
                                .Cmd) {
                            if (statusListData.containsKey(item.cmd)) {
                                StatusBean statusBean = new StatusBean();
                                statusBean.cmd = item.cmd;
                                statusBean.name = item.name;
                                // Takes the first option whose index equals the reported status,
                                // e.g. status 2 selects the option with index 2; if none matches,
                                // the bean keeps only cmd and name.
                                for (QueryMenu.Option menu : item.menuList.option) {
                                    if (statusListData.get(item.cmd).equals(menu.index)) {
                                        statusBean.id = menu.id;
                                        statusBean.index = menu.index;
                                        break;
                                    }
                                }
                                menuMap.put(item.cmd, statusBean);
                            }
                        }
                        // The preview fragment is updated before the left menu fragment, and both
                        // get the same menuMap, QueryMenu and flag.
                        getPreviewFragment(Preview312Activity.this).applyStatus(menuMap,
                                statusListData, getQueryMenu(Preview312Activity.this), flag);
                        getLeftFragment(Preview312Activity.this).setMenuData(menuMap,
                                getQueryMenu(Preview312Activity.this), flag);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Only the flag-0 path showed the loading view, so only it hides the view
                        // here.
                        if (flag == 0) {
                            getPreviewFragment(Preview312Activity.this).hideLoading();
                        }
                    }
                });
    }
    /**
     * 关闭当前activity
     */
    public void finishActivity() {
        // Unlike exitPreview, this finishes in every orientation, after resetting the preview and
        // requesting portrait.
        if (previewFragment != null) {
            previewFragment.resetPreview();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
    }

    /**
     * Left empty; this screen shows loading through previewFragment instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview312;
    }

    @Override
    public void initView() {
        setupDrawer();
        // Must be set before the first status response arrives, since refreshStatus reads
        // queryMenu.Cmd.
        queryMenu = getIntent().getParcelableExtra("QueryMenu");
        fragmentManager = getSupportFragmentManager();
        // Overrides the transparent scrim from setupDrawer with translucent black.
        viewDataBinding.drawerLayout.setScrimColor(0x73000000);
        // The drawer starts locked closed; the toggle from setupDrawer unlocks it only while it is
        // open.
        viewDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);// 禁止手动打开
        // Both fragments come from the inflated layout, and later calls assume they are non-null.
        leftFragment = (PreviewLeft312Fragment) fragmentManager.findFragmentById(R.id.previewLeftFragment);
        previewFragment = (Preview312Fragment) fragmentManager.findFragmentById(R.id.previewFragment);
        receiver.setNetworkLisener(this::handleWifiState); // 网络断开回调
        // Shown at once so the view also covers the one-second wait before the first mode change.
        previewFragment.showLoading();
        // Runs changeMode once, one second later, on this thread's looper.
        new Handler().postDelayed(this::changeModeDelayed, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "onResume()");
        // Every result, whatever its request or result code, runs the mode change again.
        resultReceived = true;
        changeMode();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("PreviewActivity", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it clears the fragment's landscape flag and uses exitPreview
        // instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            previewFragment.landscape = false;
            exitPreview();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume records the current network name; later resumes route to the main
        // activity if the name has changed.
        if (wifiName == null) {
            wifiName = WifiUtils.getWifiName(this);
        }
        if (!wifiName.equals(WifiUtils.getWifiName(this))) {
            ARouter.getInstance().build("/device/MainActivity").navigation();
        }
    }

    /**
     * Static accessors through which the network callbacks read this activity's fields.
     */
    public static Preview312Fragment getPreviewFragment(Preview312Activity activity) {
        return activity.previewFragment;
    }

    public static QueryMenu getQueryMenu(Preview312Activity activity) {
        return activity.queryMenu;
    }

    public static PreviewLeft312Fragment getLeftFragment(Preview312Activity activity) {
        return activity.leftFragment;
    }

    private void changeModeDelayed() {
        changeMode();
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * Reads a static field of Preview312Fragment, so the value belongs to the class, not to
     * previewFragment.
     */
    public boolean isMeasuringDistance() {
        return Preview312Fragment.paramsEnabled;
    }

    /**
     * These getters read previewFragment directly, so they need initView to have run.
     */
    public boolean isDayMode() {
        return previewFragment.daytimeMode;
    }

    public boolean isRecording() {
        return previewFragment.recording;
    }

    public boolean hasSdCard() {
        return previewFragment.sdCardInserted;
    }

    public String getSdCardStatus() {
        return previewFragment.sdCardInfo;
    }

    /**
     * Opens the start-side drawer, which makes the toggle unlock it.
     */
    public void closeLeftMenu() {
        viewDataBinding.drawerLayout.openDrawer(Gravity.START);
    }
}
