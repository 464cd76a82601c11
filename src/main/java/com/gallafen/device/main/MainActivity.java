/*
 * Runs the bottom-navigation shell with device, file, message and my tabs, using phone or pad
 * variants of the device and file pages according to isPad. switchTab hides every page in one
 * transaction, adds or shows the chosen one, and records it in currentFragment and in the AppState
 * singleton. Network changes from the base receiver and socket events from EventBus are passed on
 * to the pages. Leaving the file tab for the device tab can start reconnectDevice, whose delayed
 * mode-change request is answered in ModeChangeObserver.
 */
package com.gallafen.device.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;
import com.gallafen.device.fragment.DeviceFragment;
import com.gallafen.device.fragment.FileFragment;
import com.gallafen.device.fragment.pad.DevicePadFragment;
import com.gallafen.device.fragment.pad.FilePadFragment;

import app.binding.AbstractMainActivityBinding;

import com.gallafen.base.libbase.utils.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.c_2;

import presenter.MainPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import state.AppState;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面：点击底部tabmenu切换device页面和file页面
 */
@Route(path = "/device/MainActivity")
public class MainActivity extends BaseDataBindActivity<MainPresenter, AbstractMainActivityBinding> {

    public static final String TAG = "MainActivity";

    public FragmentManager fragmentManager;
    /**
     * Replaced by a new transaction on every switchTab call and committed at its end.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Pages are compared to this by reference throughout to tell which tab is showing.
     */
    public Fragment currentFragment;
    public Fragment messageFragment;
    public Fragment myFragment;
    /**
     * Shared with ModeChangeObserver, which calls g on it when the mode-change request ends.
     */
    public c_2 loadingDialog;
    /**
     * Set and cleared by socket events 35 and 36; while true, reconnectDevice does nothing.
     */
    public boolean socketConnected;

    //手机
    public DeviceFragment deviceFragment;
    public FileFragment fileFragment;

    //平板
    public DevicePadFragment devicePadFragment;
    public FilePadFragment filePadFragment;

    /**
     * Keeps only the first item passed to onNavItemSelected; later selections do not replace it.
     */
    public MenuItem selectedMenuItem;
    public BottomNavigationView bottomNavigationView;

    /**
     * Set from BaseActivity's isPads at the start of initView. Every phone/pad branch below reads
     * this field.
     */
    public boolean isPad;
    /**
     * Two presses less than backPressInterval (2000 ms) apart exit. Example: presses at 0 and 1500
     * ms exit; presses at 0 and 2500 ms only show the toast again and restart the window.
     */
    public long lastBackPressTime;
    public long backPressInterval = 2000;
    /**
     * Set when a lost network relaunches this activity from the file tab; the next onResume
     * consumes it by selecting the device tab.
     */
    public boolean needSelectDevice = false;
    /**
     * False from onPause until the end of onResume.
     */
    public boolean isActive;
    public boolean isPaused;



    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        super.initData();
        // Needs bottomNavigationView, which initView assigns, so initView must have run first.
        bottomNavigationView.findViewById(R.id.navigation_device).setOnLongClickListener(view -> onDeviceLongClick(view));
        bottomNavigationView.findViewById(R.id.navigation_file).setOnLongClickListener(view -> onFileLongClick(view));
        bottomNavigationView.findViewById(R.id.navigation_message).setOnLongClickListener(view -> onMessageLongClick(view));
        bottomNavigationView.findViewById(R.id.navigation_my).setOnLongClickListener(view -> onMyLongClick(view));
    }

    @Override
    public void initView() {
        Log.i("initView","initview");
        isPad = isPads;
        // The dialog is created only once per instance, even if initView runs again.
        if(loadingDialog==null) {
            loadingDialog = DialogUtils.showLoadingDialog(this);
        }
        // Registration is paired with the unregister in onDestroy; onSocketEvent only receives
        // events in between.
        EventBusHelper.getDefault().register(this);
        receiver.setNetworkLisener(this::handleNetworkState);

        fragmentManager = getSupportFragmentManager();
        bottomNavigationView = findViewById(R.id.nav_view);

        Log.i("currentFragment", "" + (AppState.getInstance().currentFragment == null));
        bottomNavigationView.setOnItemSelectedListener(v->onNavItemSelected(v));
        // AppState.currentFragment is cleared by the double-back exit and by onDestroy when
        // finishing. When it is still set, no tab is selected here.
        if (AppState.getInstance().currentFragment == null) {
            switchTab(bottomNavigationView.getMenu().findItem(R.id.navigation_device));
        }

    }





    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-null file extra selects the file tab and then clears the page's isInitial or
        // isffist flag, which switchTab sets on leaving the file tab and reads on entering it.
        String file = intent.getStringExtra("file");
        Log.i("FileFragment", "onNewIntent: " + file);
        if (file != null) {
            //选中文件page
            bottomNavigationView.setSelectedItemId(R.id.navigation_file);
            if (isPad) {
                filePadFragment.isInitial = false;
            } else {
                fileFragment.isffist = false;
            }
        } else {
            // With no file extra, the device tab is selected only if it is not already current.
            if (isPad) {
                if (currentFragment != devicePadFragment) {
                    bottomNavigationView.setSelectedItemId(R.id.navigation_device);
                    currentFragment = devicePadFragment;
                }
            } else {
                if (currentFragment != deviceFragment) {
                    bottomNavigationView.setSelectedItemId(R.id.navigation_device);
                    currentFragment = deviceFragment;
                }
            }
        }
    }




    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    /**
     * networkType is updated first so the base class sees the new state. The file page is told the
     * state and whether it is the current tab. If the connection is lost while that page is
     * current and in device mode, this activity is started again and needSelectDevice makes
     * onResume switch to the device tab. The device page then gets the same state.
     */
    private void handleNetworkState(boolean connected) {
        networkType = connected;
        Log.i("networkType", " " + connected);
        if (isPad) {
            if (filePadFragment != null) {
                filePadFragment.onWifiStateChanged(connected, currentFragment == filePadFragment);
                if (bottomNavigationView != null && !connected) {
                    if (filePadFragment.isDeviceMode && currentFragment == filePadFragment) {
                        needSelectDevice = true;
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                }
            }
            if (devicePadFragment != null) {
                devicePadFragment.onSocketResponse(connected);
            }
        } else {
            if (fileFragment != null) {
                Log.i("networkType", " " + connected + " " + (currentFragment == fileFragment) + "  " + isActive + "  " + fileFragment.isDevice);

                fileFragment.onDeviceStateChanged(connected, currentFragment == fileFragment);

                if (bottomNavigationView != null && !connected) {
                    if (fileFragment.isDevice && currentFragment == fileFragment) {
                        Log.i("networkType", " " + "进入主页 ");
                        needSelectDevice = true;
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }

                }
            }


            if (deviceFragment != null) {
                deviceFragment.onSocketResponse(connected);
            }
        }

    }


    /**
     * Returning true lets the navigation view show the item as selected.
     */
    private boolean onNavItemSelected(MenuItem item) {

        if(selectedMenuItem==null){
            selectedMenuItem =item;
        }
        switchTab(item);
        return true;
    }
    public static void enableMenuItems(MenuItem item1, MenuItem item2) {
        item1.setEnabled(true);
        item2.setEnabled(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", resultCode + "   " + requestCode);
        // Only request 9999 (the player) is forwarded, to the file fragment of either form.
        if (requestCode == 9999) {
            if (fileFragment != null) {
                fileFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (filePadFragment != null) filePadFragment.onActivityResult(requestCode, resultCode, data);
        }

        // Only request 10000 that returns RESULT_OK selects the device tab.
        if (requestCode==10000&&resultCode== Activity.RESULT_OK) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_device);
        }

    }


    @Override
    public void onBackPressed() {


        handleBackPress();
    }

    /**
     * Acts only while the framework fragment back stack holds one entry or fewer; with more
     * entries the press is ignored. AppState is cleared before finishing, so the next launch
     * selects the device tab again in initView.
     */
    public void handleBackPress() {
        if (getFragmentManager().getBackStackEntryCount() <= 1) {
            if (System.currentTimeMillis() - lastBackPressTime < backPressInterval) {
                AppState.getInstance().currentFragment = null;
                finish();
                overridePendingTransition(com.gallafen.base.R.anim.anim_fade_in, com.gallafen.base.R.anim.anim_fade_out);
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.show(mContext, getString(R.string.press_again));
            }
        }
    }


    /**
     * All pages are hidden and the icons reset before the chosen page is shown, and there is a
     * single commit at the end. Lazily created pages are added on first use and only shown
     * afterwards. Leaving the file tab sets its reload flag (isInitial or isffist), which the file
     * branch reads on the next visit.
     */
    @SuppressLint("ResourceAsColor")
    public final void switchTab(MenuItem item) {
        Log.i("onItemSelected", " " + item.getItemId());

        fragmentTransaction = fragmentManager.beginTransaction();

        hideAllFragments(fragmentTransaction);
        if (item.getItemId() == R.id.navigation_device) {
            if (isPad) {
                if (filePadFragment != null) {
                    filePadFragment.isInitial = true;
                }
                if (devicePadFragment == null) {
                    devicePadFragment = new DevicePadFragment();
                    fragmentTransaction.add(R.id.main_mian_fragment_container, devicePadFragment);

                } else {
                    fragmentTransaction.show(devicePadFragment);

                }
                // The reconnect runs only while the file page's visibility flag is still set;
                // ModeChangeObserver clears it when the request succeeds.
                if (filePadFragment != null && filePadFragment.isPageVisible) {
                    reconnectDevice();
                }
                currentFragment = devicePadFragment;
            } else {
                if (fileFragment != null) {
                    fileFragment.isffist = true;
                }
                if (deviceFragment == null) {
                    deviceFragment = new DeviceFragment();
                    fragmentTransaction.add(R.id.main_mian_fragment_container, deviceFragment);

                } else {
                    fragmentTransaction.show(deviceFragment);

                }
                if (fileFragment != null && fileFragment.isVisibleToUser) {
                    reconnectDevice();
                }
                currentFragment = deviceFragment;
            }
            // The selected icon is set after hideAllFragments has reset all four icons to their
            // normal images.
            item.setIcon(R.mipmap.home_sel);

        } else if (item.getItemId() == R.id.navigation_file) {
            if (isPad) {
                if (filePadFragment == null) {
                    filePadFragment = new FilePadFragment();
                    fragmentTransaction.add(R.id.main_mian_fragment_container, filePadFragment);

                } else {
                    fragmentTransaction.show(filePadFragment);

                }

                currentFragment = filePadFragment;

            } else {
                if (fileFragment == null) {
                    fileFragment = new FileFragment();
                    fragmentTransaction.add(R.id.main_mian_fragment_container, fileFragment);
                } else {

                    fragmentTransaction.show(fileFragment);
                }
                currentFragment = fileFragment;

            }

            // Both the device item and the file item are disabled here, and the delayed post below
            // enables them again.
            MenuItem itemDevice = bottomNavigationView.getMenu().findItem(R.id.navigation_device);
            itemDevice.setEnabled(false);
            item.setEnabled(false);
            item.setIcon(R.mipmap.file_sel);

            // The file page is marked visible, and reloaded when flagged on leaving it. On a first
            // visit the fragment is new and this runs before the transaction is committed.
            if (isPad) {
                if (filePadFragment != null) {
                    filePadFragment.setVisibleToUser(true);
                    if (filePadFragment.isInitial) filePadFragment.refreshDeviceState();
                }
            } else {
                if (fileFragment != null) {
                    fileFragment.setVisibleToUser(true);
                    if (fileFragment.isffist) fileFragment.resetAndReload();
                }
            }

            // keep both tabs disabled briefly to block rapid re-selection
            new Handler(getMainLooper()).postDelayed(() -> enableMenuItems(itemDevice,item), 300);

        } else if (item.getItemId() == R.id.navigation_message) {
            if (isPad) {
                if (filePadFragment != null) {
                    filePadFragment.isInitial = true;

                }
            } else {
                if (fileFragment != null) {
                    fileFragment.isffist = true;

                }
            }
            if (messageFragment == null) {
                // The message page is obtained by route path, and the result must be a Fragment
                // for the cast to hold.
                messageFragment = (Fragment) ARouter.getInstance().build("/message/MessageFragment").navigation();
                fragmentTransaction.add(R.id.main_mian_fragment_container, messageFragment);
            } else {
                fragmentTransaction.show(messageFragment);

            }
            currentFragment = messageFragment;
            item.setIcon(R.mipmap.information_sel);
        } else if (item.getItemId() == R.id.navigation_my) {
            if (isPad) {
                if (filePadFragment != null) {
                    filePadFragment.isInitial = true;

                }

            } else {
                if (fileFragment != null) {
                    fileFragment.isffist = true;
                }
            }
            if (myFragment == null) {
                // This choice uses CheckUtils.isPadRes, not the isPad field used elsewhere in this
                // class.
                if (CheckUtils.isPadRes(this)) {
                    myFragment = (Fragment) ARouter.getInstance().build("/my/MyPadFragment").navigation();
                } else {
                    myFragment = (Fragment) ARouter.getInstance().build("/my/MyFragment").navigation();
                }
                fragmentTransaction.add(R.id.main_mian_fragment_container, myFragment);
            } else {
                fragmentTransaction.show(myFragment);

            }
            currentFragment = myFragment;
            item.setIcon(R.mipmap.mine_sel);
        }
        fragmentTransaction.commit();

        // AppState mirrors the current page so a later instance can see whether a tab was already
        // chosen.
        AppState.getInstance().currentFragment = currentFragment;

    }

    /**
     * Only the phone or the pad variants are hidden, matching isPad; message and my pages are
     * hidden in both cases.
     */
    public final void hideAllFragments(FragmentTransaction fragmentTransaction) {
        bottomNavigationView.getMenu().findItem(R.id.navigation_device).setIcon(R.mipmap.home_nor);
        bottomNavigationView.getMenu().findItem(R.id.navigation_file).setIcon(R.mipmap.file_nor);
        bottomNavigationView.getMenu().findItem(R.id.navigation_message).setIcon(R.mipmap.information_nor);
        bottomNavigationView.getMenu().findItem(R.id.navigation_my).setIcon(R.mipmap.mine_nor);
        if (isPad) {
            if (devicePadFragment != null) {
                fragmentTransaction.hide(devicePadFragment);
            }
            if (filePadFragment != null) {
                fragmentTransaction.hide(filePadFragment);
            }
        } else {
            if (deviceFragment != null) {
                fragmentTransaction.hide(deviceFragment);
            }
            if (fileFragment != null) {
                fragmentTransaction.hide(fileFragment);
            }

        }

        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Does nothing before initView has set the navigation view. Selecting the item runs switchTab
     * through the listener, and currentFragment is also assigned here.
     */
    public void resetToDeviceTab() {
        if (bottomNavigationView != null) {
            if (isPad) {
                if (currentFragment != devicePadFragment) {
                    bottomNavigationView.setSelectedItemId(R.id.navigation_device);
                    currentFragment = devicePadFragment;
                }
            } else {
                if (currentFragment != deviceFragment) {
                    bottomNavigationView.setSelectedItemId(R.id.navigation_device);
                    currentFragment = deviceFragment;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive=false;
        isPaused = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        Log.i(TAG, "  " + isPaused + "  " + needSelectDevice);
        // The flag is cleared before selecting, so the device tab is forced only once per
        // relaunch.
        if (needSelectDevice) {
            needSelectDevice = false;
            bottomNavigationView.setSelectedItemId(R.id.navigation_device);
        }
        isActive = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        // AppState is cleared only when the activity is really finishing and still points at this
        // instance's page. A recreation for a configuration change, or another instance that has
        // set its own page, leaves it as it is.
        if (isFinishing() && AppState.getInstance().currentFragment == currentFragment) {
            AppState.getInstance().currentFragment = null;
        }

    }

    /**
     * Runs on the main thread. Code 35 hides the file page's picker and marks the socket
     * connected, 36 marks it disconnected, and 12 resets the device page of the current form; any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        if (event.open == 35) {
            if (fileFragment != null) {
                fileFragment.hidePicker();
            }
            socketConnected = true;
        } else if (event.open == 36) {
            //关闭
            socketConnected = false;
        } else if (event.open == 12) {
            if (isPad) {
                if (devicePadFragment != null) {
                    devicePadFragment.resetStatus();
                }
            } else {
                if (deviceFragment != null) {
                    deviceFragment.resetStatus();
                }
            }
        }
    }

    /**
     * Returns at once when WifiUtils.isDCP225R accepts the current Wi-Fi name, or when the device
     * page of the current form has pendingUpdate set or the socket is connected. Otherwise it
     * calls y on the dialog and sends the request after a 1000 ms delay on the main looper.
     */
    public void reconnectDevice() {
        if (WifiUtils.isDCP225R(WifiUtils.getWifiName(this))) return;
        if (isPad) {
            if (devicePadFragment.pendingUpdate || socketConnected) {
                return;
            }

        } else {

            if (deviceFragment.pendingUpdate || socketConnected) {
                return;
            }
        }

        loadingDialog.y();
        new Handler(Looper.getMainLooper()).postDelayed(() -> requestModeChange(), 1000);


    }

    /**
     * The fixed arguments 1, 3001 and 1 are passed through unchanged, and the response goes to
     * ModeChangeObserver with this activity as both owner and context.
     */
    private void requestModeChange() {
        RetrofitClient.getInstance().getRetrofit().create(ApiService.class)
                .modeChange(1,3001, 1)
                .compose(RetrofitClient.IOMain())
                .subscribe(new ModeChangeObserver(this, this));
    }

    // long clicks on the tabs are consumed without action
    public static boolean onDeviceLongClick(View view) {
        return true;
    }

    public static boolean onFileLongClick(View view) {
        return true;
    }

    public static boolean onMessageLongClick(View view) {
        return true;
    }

    public static boolean onMyLongClick(View view) {
        return true;
    }
}
