/*
 * Drives the live preview screen for a connected camera device. It plays an RTSP stream through a
 * PreviewController, mirrors device status (recording, SD card, battery, zoom, brightness,
 * day/night, voice) into the views, and passes user actions to CrossPresenter. Device state
 * arrives by three routes: CrossView callbacks from the presenter, EventBus events delivered on
 * the main thread, and MessageHandler messages posted with delays to restart the stream, collapse
 * panels or reset the record timer. While the picture is frozen, a crosshair overlay can be moved
 * by dragging or by arrow buttons, and its offset is clamped to limits chosen from the firmware
 * date in the DeviceVersion extra. The layout is rebuilt in code for portrait and for each
 * landscape rotation, and many fields, including several static flags, are shared by all of these
 * paths.
 */
package com.gallafen.device.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import util.SsidUtils;

import com.gallafen.base.libbase.base.BaseDataBindFragment;
import com.gallafen.base.libbase.bean.AminParam;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.bean.StatusBean;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.bean.evenbus.CircyStatus;
import com.gallafen.base.libbase.bean.evenbus.CircyTimeUpdate;
import com.gallafen.base.libbase.bean.evenbus.EeventRecord;
import com.gallafen.base.libbase.bean.evenbus.UpdateLiveStream;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.listener.OnClickListener1000;
import com.gallafen.base.libbase.listener.OnClickListener2000;
import com.gallafen.base.libbase.listener.OnClickListener300;
import com.gallafen.base.libbase.listener.OnClickListener3000;
import com.gallafen.base.libbase.service.SocketService;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;
import com.gallafen.device.layoutManger.CenterLayoutManager;
import com.gallafen.device.main.Preview312Activity;

import app.device.LineAdapter;
import app.device.VideoTextAdapter;

import app.binding.VideoPlayBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import contract.CrossView;

import app.cross.CrossPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import decoration.GridSpaceDecoration;

import app.player.PreviewController;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The fragment is also the touch listener for many views, so onTouch both tracks drags of the
 * crosshair and restarts the auto-hide countdown whenever the control panel is showing.
 */
public class Preview312Fragment extends BaseDataBindFragment<CrossPresenter, VideoPlayBinding> implements CrossView
        , View.OnTouchListener {
    /**
     * Set by onRecordStart and onRecordTimeRestored and cleared by onRecordStop and message 1009.
     * While it is true, the settings, filter, freeze-frame and file buttons refuse with a toast.
     */
    public boolean recording; //是否正在录制
    /**
     * Milliseconds of chronometer time captured at pause. Resume rebuilds the base from it so the
     * display carries on from the paused value.
     */
    public long recordElapsed = 0L;
    /**
     * Set when a normal recording starts or its time is restored. It gates the max-duration check
     * in the chronometer tick and blocks changes to the recording-mode list.
     */
    public boolean streaming;
    /**
     * Static, so every instance shares it. initView resets it, onPreviewStart and socket event 37
     * set it, and the restart, apply and reset paths clear it.
     */
    public static boolean previewActive; //是否为预览模式
    public boolean brightnessMode; //亮度调节菜单开关
    public boolean colorMode;//滤镜菜单开关
    public boolean landscape = false;
    public boolean daytimeMode;//切换白天或夜晚开关
    public boolean paused; //录像暂停/恢复
    public boolean sdCardInserted; //插入tf卡
    /**
     * Last Surface rotation read from the default display, from 0 to 3.
     */
    public int rotation = 0;
    public CenterLayoutManager centerLayoutManager;
    /**
     * Created with the fragment and set to null in onDestroyView, which is why timer and listener
     * code checks it before posting.
     */
    public MessageHandler handler = new MessageHandler(this);
    /**
     * Guards against repeated taps while a timed recording is starting. Socket event 1 and message
     * 1009 clear it. While it is true, the record and pause buttons return early and message 1020
     * keeps re-posting itself.
     */
    public boolean recordStarting;//当前录制开始中还是暂停中 防止连续点击
    public PreviewController controller; //视频控制器
    /**
     * Written from status key 9940 in selectPreset and from UpdateLiveStream statuses 3 to 5,
     * which are stored as 0 to 2. The timed-record branch of the record button runs only when it
     * equals 1.
     */
    public int streamState = 0;
    /**
     * Device status keyed by command number. applyStatus and onStatusLoaded replace it, and it
     * stays null until one of them runs, which selectPreset, selectStatusPreset and selectMode
     * check for.
     */
    public HashMap<Integer, StatusBean> statusMap;
    public QueryMenu queryMenu;
    /**
     * updateSeekMax replaces it with the option count for key 9938, and the brightness seek bar
     * maximum is this value minus one.
     */
    public int menuCount = 7;//菜单一共有七个
    /**
     * Sensor landscape lets the screen follow either landscape side while orientation stays locked
     * to landscape.
     */
    public static int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public OrientationEventListener orientationListener;
    /**
     * Touch-down point of a drag. The new offset is dragOrigin plus the finger's travel from this
     * point.
     */
    public int touchDownX = 0;
    public int touchDownY = 0;
    /**
     * Crosshair offset at touch-down, so a drag moves relative to where the crosshair was and not
     * to where the finger landed.
     */
    public int dragOriginX;
    public int dragOriginY;
    /**
     * Current crosshair offset from the picture centre. Only moveToPosition and moveToXy write it,
     * and both clamp it; onFhxUpdated copies device values into it directly.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Filled by initData from the default display. moveToPosition treats the width as the picture
     * height and 16:9 of it as the picture width, so these must be set before any move.
     */
    public int screenWidth;
    public int screenHeight;
    public LineAdapter gridAdapter; //网格画面适配器
    /**
     * Last crosshair position reported by the device. syncPosition moves back to it, and
     * applyResolution compares the edited offset with it to tell the presenter whether the
     * position changed.
     */
    public int fhxX;
    public int fhxY;
    /**
     * Card flag from CircyStatus events and status key 2003. Any nonzero value counts as a card
     * for the record button, alongside sdCardInserted.
     */
    public int sdStatus;
    public VideoTextAdapter modeAdapter; //拍摄模式
    /**
     * Seconds shown in controller.timeText. Each chronometer tick counts it down, and
     * onRecordSecondsChanged reloads it.
     */
    public int recordSeconds = 0;
    /**
     * Limit in seconds compared with the chronometer during a normal recording. getMaxTime sets
     * it, for example "5MIN" gives 5 * 60 + 1 = 301.
     */
    public int maxRecordSeconds = 60;
    /**
     * Distance-measurement switch. onPointerUpdate ignores updates while it is false, and zoom and
     * crosshair changes reload the point fall only while it is true.
     */
    public static boolean paramsEnabled;
    /**
     * Set by initFhxVersion and initNewFhx from the firmware date. Together with newFhxVersion it
     * picks the clamp limits in the move methods and the crosshair drawing calls.
     */
    public static boolean newFirmware;
    public static boolean newFhxVersion;
    /**
     * -1 means no zoom level has been chosen yet, and selectStatusPreset then adopts the device's
     * stored index. The zoom buttons keep it between 0 and 6.
     */
    public static int selectedMenuIndex = -1; //当前选中放大菜单索引
    public per.goweii.anylayer.c_2 loadingDialog;
    /**
     * Flipped on every chronometer tick to alternate the red and transparent dot beside the timer.
     */
    public boolean blinkState;
    /**
     * Replaced on each scheduleHide. cancelHideTimer cancels both the task and the timer, so at
     * most one auto-hide is pending.
     */
    public DismissControlTask dismissTask;
    public Timer hideTimer;
    public String deviceVersion;
    /**
     * Whether the status map holds the magnification key. selectStatusPreset and onParamsChanged
     * set it.
     */
    public boolean hasPreset;
    /**
     * Seek-bar progress when the user first touched it. It is sent with the new level so the
     * presenter receives both the old and the new value.
     */
    public int seekProgress;
    /**
     * Card text from onSdCardStatus. When it equals "0", the record button only shows the card
     * hint.
     */
    public String sdCardInfo = "";
    /**
     * Status key whose index drives the voice icon: index 1 shows the voice image, and any other
     * index shows the disabled image.
     */
    public int voiceCmd = 2007;
    /**
     * Set by socket event 37 and cleared by event 38 and by the restart, apply and reset paths.
     * The arrow buttons and touch drags move the crosshair only while it is true.
     */
    public boolean frozen;
    public String tag = Preview312Fragment.class.getSimpleName();
    public ScreenReceiver screenReceiver;
    /**
     * Last rotation applied in landscape by applyAngle. The orientation listener compares with it
     * so that it posts the 1001 relayout only once per entry into its angle range.
     */
    public int rotationState;

    /**
     * Presenter callback. Setting the progress in code still fires onProgressChanged, so the "L n"
     * label updates as well.
     */
    @Override
    public void onSeekProgress(int progress) {
        viewDataBinding.seekBar.setProgress(progress);
    }

    /**
     * Any nonzero index lets the record button treat a card as present even when onSdCardStatus
     * reported none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCiryStatus(CircyStatus status) {
        sdStatus = status.index;
    }

    /**
     * Stores the display size in pixels for the crosshair move math. setupTimeline and applyAngle
     * read their own DisplayMetrics instead of these fields.
     */
    @Override
    public void initData() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
    }

    /**
     * Restarts the 2.5 s countdown instead of adding a second one. When it fires,
     * DismissControlTask only posts handler messages, so the views are never touched from the
     * Timer's own background thread.
     */
    public void scheduleHide() {
        cancelHideTimer();
        hideTimer = new Timer();
        dismissTask = new DismissControlTask();
        hideTimer.schedule(dismissTask, 2500);
    }

    /**
     * Order matters here. The static flags are reset first because they outlive earlier instances,
     * the mode adapter is built before setupTimeline attaches it, and the firmware checks run
     * last. deviceVersion must be present and must split into at least two parts, or the version
     * checks throw.
     */
    @Override
    public void initView(View view) {
        previewActive = false;
        newFirmware = false;
        newFhxVersion = false;
        paramsEnabled = false;
        registerScreenReceiver();
        deviceVersion = getActivity().getIntent().getStringExtra("DeviceVersion");
        queryMenu = requireActivity().getIntent().getParcelableExtra("QueryMenu");
        loadingDialog = DialogUtils.showLoadingDialog(mContext);
        if (presenter != null) {
            // The prefix derived from the Wi-Fi name leads every crosshair image key built in
            // syncPosition.
            presenter.keyPrefix = SsidUtils.getKeyPrefix(WifiUtils.getWifiName(getContext()));
        }
        // Kept invisible, while still holding its layout space, until a recording starts.
        viewDataBinding.chronometer.setVisibility(View.INVISIBLE);
        EventBus.getDefault().register(this);
        viewDataBinding.imageFirst.setOnClickListener(v -> onBackClick(v));
        viewDataBinding.imageFourteenth.setOnClickListener(v -> openSettings(v));
        viewDataBinding.imageFourteenth.setOnTouchListener(this);
        // The branches choose between stopping and starting a timed recording from the selected
        // mode. For example, with a card present, mode 1 selected and streamState 1,
        // recordStarting becomes true and startPauseRecord runs; a second tap before socket event
        // 1 arrives returns early.
        viewDataBinding.imageThirteenth.setOnClickListener(new OnClickListener2000() { //开始录制/停止录制
            @Override
            public void onClick2(View v) {
                // With an unreadable card ("0"), only the hint is shown and nothing is sent to the
                // device.
                if (sdCardInfo.equals("0")) {//无法识别
                    ToastUtil.hintDeviceCardStatus(getContext(), sdCardInfo);
                } else if (sdCardInserted || sdStatus != 0) {//插卡
                    Log.i("recordstatus", recordStarting + " ");
                    if (recordStarting){
                        return;
                    }
                    // Mode position 0 is normal recording. stopRecord receives the current
                    // streaming flag, and recordStarting stays false because onRecordStart and
                    // onRecordStop report the result.
                    if (modeAdapter.selectedPos == 0) {//普通录制
                        recordStarting = false;
                        presenter.stopRecord(streaming);
                    } else {//延时录制
                        // A timed start is sent only when streamState is 1. In any other state the
                        // tap is ignored without a message.
                        if (streamState == 1) {
                            if (sdCardInserted || sdStatus != 0) {//可以录制
                                recordStarting = true;
                                presenter.startPauseRecord();
                            } else {
                                ToastUtil.hintDeviceCardStatus(getContext(), sdCardInfo);
                            }
                        }
                    }
                } else if (streaming) {//无卡,录制中
                    Log.i("recordstatus", recordStarting + " ");
                    if (recordStarting){
                        return;
                    }
                    if(modeAdapter.selectedPos == 0){
                        recordStarting = false;
                        presenter.stopRecord(streaming);
                    }else{//延时录制
                        if (streamState == 1){
                            if (sdCardInserted){
                                recordStarting = true;
                                presenter.startPauseRecord();
                            }else{
                                ToastUtil.hintDeviceCardStatus(getContext(),sdCardInfo);
                            }
                        }
                    }
                } else {//无卡
                    ToastUtil.hintDeviceCardStatus(getContext(), sdCardInfo);
                }
            }
        });
        viewDataBinding.imageTenth.setOnClickListener(new OnClickListener1000() {
            @Override
            public void onClick2(View v) {
                viewDataBinding.imageTenth.setImageResource(R.mipmap.magnification_sel);
                // Pre-increments and then checks. From 6 the index becomes 7, is put back to 6,
                // and nothing is sent. Otherwise the stream restarts under the loading dialog,
                // setZoom2 receives the new level, and the crosshair offset is reloaded for it.
                if (++selectedMenuIndex >= 7) { //当超出范围
                    selectedMenuIndex = 6;
                    return;
                }
                if (controller != null) {
                    showLoading();
                    controller.restart();
                }
                presenter.setZoom2(selectedMenuIndex); //放大
                if (paramsEnabled) { //开启测距
                    presenter.loadPointFall();
                }
                presenter.reloadCrossOffset();
                // Message 1005 collapses the brightness and filter panels and resets their icons.
                handler.sendEmptyMessage(1005);
            }
        });
        viewDataBinding.imageEleventh.setOnClickListener(new OnClickListener1000() {
            @Override
            public void onClick2(View v) {
                viewDataBinding.imageEleventh.setImageResource(R.mipmap.narrow_sel);
                // Mirror of zoom-in. From 0 the index drops to -1, is put back to 0, and nothing
                // is sent.
                if (--selectedMenuIndex <= -1) { //当超出范围
                    selectedMenuIndex = 0;
                    return;
                }
                if (controller != null) {
                    showLoading();
                    controller.restart();
                }
                presenter.setZoom2(selectedMenuIndex); //缩小
                if (paramsEnabled) { //开启测距
                    presenter.loadPointFall();
                }
                presenter.reloadCrossOffset();
                handler.sendEmptyMessage(1005);
            }
        });
        viewDataBinding.imageSeventh.setOnClickListener(v -> toggleColorMode(v));
        viewDataBinding.imageSecond.setOnClickListener(v -> toggleBrightnessMode(v));
        viewDataBinding.imageNinth.setOnTouchListener(this);
        viewDataBinding.imageSeventh.setOnTouchListener(this);
        viewDataBinding.imageTenth.setOnTouchListener(this);
        viewDataBinding.imageEleventh.setOnTouchListener(this);
        viewDataBinding.layoutSecond.setOnTouchListener(this);
        viewDataBinding.layoutFirst.setOnTouchListener(this);
        // Six levels, 0 to 5, until updateSeekMax sets the maximum from the device's option count.
        viewDataBinding.seekBar.setMax(5);
        viewDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label is 1-based, so progress 0 reads "L 1".
                viewDataBinding.textFourth.setText(String.format("L %d", progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { //亮度调节
                // Sends the 1-based new level and the 0-based progress from touch-down. Dragging
                // from 2 to 4 calls setBrightness2(5, 2).
                presenter.setBrightness2(seekBar.getProgress() + 1, seekProgress);
                // The flag is re-read from the panel's visibility here instead of keeping its
                // toggled value.
                brightnessMode = viewDataBinding.layoutFirst.getVisibility() == View.VISIBLE;
            }
        });
        viewDataBinding.textThird.setOnClickListener(v -> selectDaytime(v));
        viewDataBinding.textThird.setOnTouchListener(this);
        viewDataBinding.textFirst.setOnClickListener(v -> selectNight(v));
        viewDataBinding.textFirst.setOnTouchListener(this);
        viewDataBinding.chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            // Text of the previous tick, so the timed-reset check sends at most one message per
            // displayed second.
            public String lastText = "";

            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // While the timer shows anything other than 00:00, each tick blinks the dot and
                // counts recordSeconds down. At 0 it is set to 1, the max record time is reloaded,
                // and the decrement brings it back to 0, so the display stays at zero until
                // onRecordSecondsChanged supplies a new value.
                if (!"00:00".equals(chronometer.getText().toString())) {
                    // This returns from the whole tick, so the reset, limit and lastText steps
                    // below are skipped while there is no controller.
                    if (controller == null) return;
                    if (blinkState) {
                        setRecordIcon(R.drawable.shape_dot_red);
                    } else {
                        setRecordIcon(R.drawable.shape_dot_translater);
                    }
                    blinkState = !blinkState;
                    controller.timeText.setText(DateUtils.stringForTime(recordSeconds * 1000L));
                    if (recordSeconds == 0) {
                        recordSeconds = 1;
                        presenter.loadMaxRecordTime(false);
                    }
                    recordSeconds--;
                }
                // For a timed recording, message 1009 resets the timer at 00:08 or 00:09 on
                // firmware dated before 20231201, and otherwise at 00:12 or 00:13. Socket event 1
                // starts the timer at 6200 ms, which shows 00:06, so on older firmware the reset
                // comes about two seconds later.
                if (recordStarting) {
                    if (!lastText.equals(chronometer.getText())) { //时间更换,两次不同
                        // deviceVersion must have at least two "_" or space separated parts;
                        // the second-to-last part is read as yyyyMMdd.
                        String[] versionArr = deviceVersion.replace(" ", "_").split("_");
                        // For a version such as "X_20240120_Y", the part read here is "20240120".
                        long deviceTime = DateUtils.getDateToTime(versionArr[versionArr.length - 2], "yyyyMMdd");
                        if (deviceTime < DateUtils.getDateToTime("20231201", "yyyyMMdd")) {
                            if ("00:08".equals(chronometer.getText()) || "00:09".equals(chronometer.getText())) {
                                handler.sendEmptyMessage(1009);
                            }
                        } else {
                            if ("00:12".equals(chronometer.getText()) || "00:13".equals(chronometer.getText())) {
                                handler.sendEmptyMessage(1009);
                            }
                        }
                    }
                }

                // Once a normal recording passes the limit, SocketEvent 27 is posted, and its
                // handling ends in onRecordStart(0, ...), which moves the base back near zero.
                // With a limit of 301, the tick showing 05:02 (302 s) posts the event.
                if (streaming && DateUtils.getSec(chronometer.getText().toString()) > maxRecordSeconds) {
                    EventBus.getDefault().post(new SocketEvent(27));
                }
                // Stored after the checks so that the next tick compares against this tick's text.
                lastText = chronometer.getText().toString();
            }
        });
        // Pause and resume act only during a recording; see toggleRecordPause.
        viewDataBinding.imageFifteenth.setOnClickListener(v -> toggleRecordPause(v));
        // Freezing the frame is refused during a recording, like the other settings.
        viewDataBinding.imageSixteenth.setOnClickListener(new OnClickListener3000() {
            @Override
            public void onClick2(View v) {
                if (recording) {
                    ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
                } else {
                    presenter.freezeFrame();
                }
            }
        });
        viewDataBinding.layoutTenth.setOnTouchListener(this);
        // Position 0 is normal recording and position 1 is the mode that the record button treats
        // as timed. The record logic compares selectedPos with these positions.
        List<String> mList = new ArrayList<String>() {
            {
                add(getResources().getString(R.string.normal_video));
                add(getResources().getString(R.string.wonderful_video));
            }
        };
        modeAdapter = new VideoTextAdapter(getContext(), mList);
        // Must run after modeAdapter exists, because it attaches the adapter and its click
        // listener.
        setupTimeline();
        // On pad resolutions the current display rotation is honoured at start instead of
        // defaulting to portrait.
        if (CheckUtils.isPadRes(getContext())) {
            checkRotation();
        }
        // Both checks parse deviceVersion, and their results pick the clamp limits and the
        // crosshair calls used later.
        initFhxVersion(); //检查版本是否符合版本1
        initNewFhx();
    }

    /**
     * ROTATION_90 (1) and ROTATION_270 (3) count as landscape. The orientation is locked to match
     * and then the layout for that rotation is applied.
     */
    public void checkRotation() {
        rotation = ((WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        if (rotation == 1 || rotation == 3) { //横屏
            landscape = true;
            requireActivity().setRequestedOrientation(landscapeOrientation);
        } else {
            landscape = false;
            requireActivity().setRequestedOrientation(portraitOrientation);
        }
        applyAngle(rotation);
    }

    /**
     * Runs on every layout pass. Old scroll listeners are cleared so they do not stack, and the
     * fling listener is reset because LinearSnapHelper.attachToRecyclerView throws when one is
     * already set.
     */
    public final void setupTimeline() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Local values from DisplayMetrics that shadow the screen fields set in initData.
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        centerLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        viewDataBinding.recyclerFirst.setLayoutManager(centerLayoutManager);
        viewDataBinding.recyclerFirst.clearOnScrollListeners();
        viewDataBinding.recyclerFirst.setOnFlingListener(null);
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(viewDataBinding.recyclerFirst);
        // Returning true consumes every touch while a recording is running or starting, so the
        // mode list cannot be scrolled then.
        viewDataBinding.recyclerFirst.setOnTouchListener((view, event) -> isTouchBusy(view, event));
        viewDataBinding.recyclerFirst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.i("btRecyclerView", newState + "  ");
                // When scrolling settles, the item the snap helper centred becomes the selected
                // mode, unless it already is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(centerLayoutManager);
                    if (centerView != null) {
                        synchronized (this) {
                            int pos = centerLayoutManager.getPosition(centerView);
                            Log.i("onScrollStateChanged", pos + "");
                            if (modeAdapter.selectedPos == pos) {
                                Log.i("onScrollStateChanged", "   " + modeAdapter.selectedPos);
                                return;
                            }
                            modeAdapter.setPosition(pos);
                        }
                    }
                }
            }
        });
        modeAdapter.setListener(new VideoTextAdapter.TextClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored during a normal recording. Otherwise the auto-hide restarts and
                // the tapped mode is selected and scrolled to the centre.
                if (streaming) return;
                scheduleHide();
                modeAdapter.setPosition(position);
                viewDataBinding.recyclerFirst.smoothScrollToPosition(position);
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                viewDataBinding.recyclerFirst.getLayoutParams();
        // In landscape the list is a square screenHeight on each side, rotated 270° so it runs
        // vertically. It is pushed off the right edge so that only a dp_60-wide strip stays inside
        // the parent.
        if (landscape) {
            layoutParams.height = screenHeight;
            layoutParams.width = screenHeight;
            Log.i("test111", screenHeight + "  " + screenWidth);
            // With screenHeight 1080 and dp_60 at 180 px, the margin is -(1080 - 180) = -900, so
            // 180 px of the square remain on screen.
            layoutParams.rightMargin = -(screenHeight - (int) getResources().getDimension(R.dimen.dp_60));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewDataBinding.recyclerFirst.setRotation(270);
        } else {
            // In portrait it is a full-width bar of dp_60 height pinned to the bottom, with the
            // rotation undone.
            layoutParams.width = screenWidth;
            layoutParams.rightMargin = 0;
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_60);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewDataBinding.recyclerFirst.setRotation(0);
        }
        viewDataBinding.recyclerFirst.setAdapter(modeAdapter);
        // Laid out again on every rotation: one spacing decoration, not one more each time.
        if (viewDataBinding.recyclerFirst.getItemDecorationCount() == 0) {
            viewDataBinding.recyclerFirst.addItemDecoration(new GridSpaceDecoration());
        }
        // Brings the current mode back to the centre after the relayout.
        viewDataBinding.recyclerFirst.smoothScrollToPosition(modeAdapter.selectedPos);
    }

    /**
     * The string levels map to icons: "0" gives bat4, "1" bat3, "2" bat2, "3" and "4" bat1, and
     * "5" the charging image. Any other value leaves the icon unchanged.
     */
    @Override
    public void onBatteryChanged(String level) {
        if (controller == null || controller.drawView == null) return;
        if ("0".equals(level)) {
            controller.drawView.setImageResource(R.mipmap.bat4);
        } else if ("1".equals(level)) {
            controller.drawView.setImageResource(R.mipmap.bat3);
        } else if ("2".equals(level)) {
            controller.drawView.setImageResource(R.mipmap.bat2);
        } else if ("3".equals(level)) {
            controller.drawView.setImageResource(R.mipmap.bat1);
        } else if ("4".equals(level)) {
            controller.drawView.setImageResource(R.mipmap.bat1);
        } else if ("5".equals(level)) {//充电中
            controller.drawView.setImageResource(R.mipmap.charging);
        }

    }

    /**
     * The device's crosshair position becomes both the reference (fhxX/fhxY) and the editable
     * offset, so applyResolution sees no change until the user moves it.
     */
    @Override
    public void onFhxUpdated(int hx, int hy, int hSize) {
        this.fhxX = hx;
        this.fhxY = hy;
        this.offsetX = hx;
        this.offsetY = hy;
        Log.i("setFHX", "" + newFhxVersion);
        if (controller != null) {
            controller.fhxPaused = false;
            controller.setFhxOffset(hx, hy, hSize);
            // Newer firmware only needs the offset call; older firmware also sets the crosshair
            // and refreshes its visibility.
            if (newFhxVersion) {
                controller.setFhxOffset(hx, hy, hSize);
            } else {
                controller.setFhx(hx, hy, hSize);
                controller.updateFhxVisibility();
            }
        }
        // The distance reading depends on the crosshair position, so it is reloaded while
        // measurement is on.
        if (paramsEnabled) { //测距开启,
            presenter.loadPointFall();
        }
    }

    /**
     * Only logs when the fragment object is collected.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Log.i("finalize", "finalize()");
    }

    /**
     * Strips "MIN" and "分钟" and parses the rest as minutes plus one second, so "10分钟" gives 601.
     * "OFF" gives 602, and a value that still is not a number leaves the previous limit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMaxTime(CircyTimeUpdate statusBean) {
        if (statusBean.type.equals("OFF")) {
            maxRecordSeconds = 602; //关闭自动时长
            return;
        }
        try {
            int min = Integer.parseInt(statusBean.type.replace("MIN", "").replace("分钟", ""));
            maxRecordSeconds = min * 60 + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * statusMap must be non-null here, because containsKey is called on it directly.
     */
    @Override
    public void onParamsChanged(String dis, String unit, int hsize, int vsize) {
        selectStatusPreset(viewDataBinding.imageTenth, false);
        if (statusMap.containsKey(9939)) { //9939 放大菜单
            StatusBean statusBean = statusMap.get(9939);
            if (statusBean != null) {
                hasPreset = true;
                // The option id for the current zoom index goes with the new parameters, so the
                // cross image matches the zoom level.
                presenter.refreshCrossImageAt(dis, unit, hsize, vsize, findOptionId(selectedMenuIndex));
            }
        } else {
            hasPreset = false;
        }

    }

    /**
     * Resets the landscape flag before the activity leaves preview, so the next entry starts in
     * portrait.
     */
    private void onBackClick(View v) {
        landscape = false; //初始化重置为竖屏状态
        ((Preview312Activity) requireActivity()).exitPreview();
    }

    /**
     * Blocked during a recording. Otherwise the activity's closeLeftMenu is called.
     */
    private void openSettings(View v) {
        if (recording) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        ((Preview312Activity) requireActivity()).closeLeftMenu();
    }

    /**
     * Called from hideControls, record callbacks and message 1007, so it only acts on the dialog
     * that initView created.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog.n()) {
            loadingDialog.g();
        }
    }

    /**
     * The filter panel's visibility comes from the old flag before the flag flips. The brightness
     * panel is closed in the same step, so at most one of the two is open, and the auto-hide
     * restarts.
     */
    private void toggleColorMode(View v) { //滤镜菜单
        if (recording) {
            ToastUtil.show(getContext()
                    , R.string.unable_to_set_during_recording);
            return;
        }
        viewDataBinding.layoutSecond.setVisibility(colorMode ? View.GONE : View.VISIBLE); //滤镜菜单
        colorMode = !colorMode;
        viewDataBinding.imageSeventh.setImageResource(colorMode ? R.mipmap.color_sel : R.mipmap.color_nor);
        viewDataBinding.imageTenth.setImageResource(R.mipmap.magnification_nor);
        viewDataBinding.layoutFirst.setVisibility(View.GONE); //亮度菜单
        brightnessMode = false; //关闭亮度调节菜单
        viewDataBinding.imageSecond.setImageResource(R.mipmap.brightness_nor);
        scheduleHide();
    }

    /**
     * Unlike the filter panel, this is not blocked during a recording. Opening it closes the
     * filter panel and resets the other icons.
     */
    private void toggleBrightnessMode(View v) {
        brightnessMode = !brightnessMode;
        viewDataBinding.imageSecond.setImageResource(brightnessMode ? R.mipmap.brightness_sel : R.mipmap.brightness_nor);
        viewDataBinding.imageNinth.setImageResource(R.mipmap.ir_nor);
        viewDataBinding.imageSeventh.setImageResource(R.mipmap.color_nor);
        viewDataBinding.imageTenth.setImageResource(R.mipmap.magnification_nor);
        colorMode = false; //滤镜菜单关闭
        viewDataBinding.layoutSecond.setVisibility(View.GONE);
        viewDataBinding.layoutFirst.setVisibility(brightnessMode ? View.VISIBLE : View.GONE);
        scheduleHide();
    }

    /**
     * Enters preview: measurement is turned off, the preview menu and move buttons are shown, the
     * grid is built, and portrait is forced to landscape. Message 1000 then hides the regular
     * controls.
     */
    @Override
    public void onPreviewStart() {
        previewActive = true;
        paramsEnabled = false;//关闭测距
        viewDataBinding.layoutTenth.setVisibility(View.VISIBLE); //显示预览菜单
        if (controller != null) {
            controller.fhxEnabled = false; //关闭九宫格
            controller.frozen = false; //标记控制器为非冻结状态
            controller.distanceText.setVisibility(View.GONE);
        }
        // Built before the orientation change, so the grid exists when the landscape layout runs.
        setupGrid(); //设置网格
        if (!landscape) {
            requireActivity().setRequestedOrientation(landscapeOrientation);
            if (!previewActive) {
                scheduleHide();
            }
            controller.rtspLayout.setVisibility(View.GONE);
            controller.landButton.setVisibility(View.GONE);
            landscape = !landscape;
        }
        controller.fhxIcon.setVisibility(View.INVISIBLE);
        controller.movesIcon.setVisibility(View.VISIBLE);
        viewDataBinding.chronometer.setVisibility(View.GONE);
        viewDataBinding.layoutThird.setVisibility(View.VISIBLE); //显示移动按钮
        controller.updateFhxVisibility();
        handler.sendEmptyMessage(1000);
    }

    /**
     * Closes the gallery and highlights the current key again in the grid.
     */
    private void refreshGallery(View v) {
        viewDataBinding.layoutEleventh.setVisibility(View.GONE);
        viewDataBinding.layoutThird.setVisibility(View.VISIBLE); //显示移动按钮
        controller.movesIcon.setVisibility(View.VISIBLE);
        gridAdapter.setCurrentKey(presenter.keyPrefix, gridAdapter.currentKey);
    }

    /**
     * Moves the crosshair back to the device-reported position and refreshes its image.
     */
    private void refreshPosition(View v) {
        syncPosition();
    }

    /**
     * Converts offset + 1 back to screen coordinates, the inverse of moveToPosition, which turns x
     * = offsetX + 1 + screenHeight / 2 back into offsetX + 1. Each tap therefore moves one unit
     * before clamping, and only while the frame is frozen.
     */
    private void moveRight(View v) {
        if (!frozen) {
            ToastUtil.show(getContext(), getString(R.string.please_forzen_device));
            return;
        }
        int x = offsetX + 1 + screenHeight / 2;
        int y = offsetY + screenWidth / 2;
        moveToPosition(x, y);
    }

    /**
     * One unit left, by the same conversion as moveRight.
     */
    private void moveLeft(View v) {
        if (!frozen) {
            ToastUtil.show(getContext(), getString(R.string.please_forzen_device));
            return;
        }
        int x = offsetX - 1 + screenHeight / 2;
        int y = offsetY + screenWidth / 2;
        moveToPosition(x, y);
    }

    /**
     * One unit down, which raises offsetY by one.
     */
    private void moveDown(View v) {
        if (!frozen) {
            ToastUtil.show(getContext(), getString(R.string.please_forzen_device));
            return;
        }
        int x = offsetX + screenHeight / 2;
        int y = offsetY + 1 + screenWidth / 2;
        moveToPosition(x, y);
    }

    /**
     * One unit up, which lowers offsetY by one.
     */
    private void moveUp(View v) {
        if (!frozen) {
            ToastUtil.show(getContext(), getString(R.string.please_forzen_device));
            return;
        }
        int x = offsetX + screenHeight / 2;
        int y = offsetY - 1 + screenWidth / 2;
        moveToPosition(x, y);
    }

    /**
     * Leaves preview without applying changes: the frame is unfrozen, the crosshair is turned back
     * on, the preview menus are hidden, and the position returns to the device values.
     */
    private void restartStream(View v) {
        showLoading(); //加载框
        presenter.unfreezeFrame();
        if (controller != null) {
            paramsEnabled = false;
            controller.fhxEnabled = true;//开启九宫格
            controller.frozen = false; //标记控制器为非冻结状态
            controller.aminIcon.setVisibility(View.GONE);
        }
        previewActive = false;
        frozen = false;
        viewDataBinding.layoutEleventh.setVisibility(View.GONE);
        viewDataBinding.layoutTenth.setVisibility(View.GONE);
        controller.movesIcon.setVisibility(View.INVISIBLE);
        if (controller != null) {
            if (recording) { //录制中显示计时器
                viewDataBinding.chronometer.setVisibility(View.VISIBLE);
            }
            controller.fhxPaused = false;
            // Newer firmware schedules a point-fall update for the crosshair image; older firmware
            // just refreshes the overlay's visibility.
            if (newFhxVersion) {
                presenter.schedulePointFall(controller.fhxImage);
            } else {
                controller.updateFhxVisibility();
            }

        }
        // Discards any unsaved move by moving back to fhxX/fhxY.
        syncPosition();
    }

    /**
     * Takes the key chosen in the grid, shows its crosshair image on the move icon, and returns
     * from the gallery to the move buttons.
     */
    private void switchToPreview(View v) {
        String currentKey = gridAdapter.getCurrentKey();
        gridAdapter.currentKey = currentKey;
        controller.movesIcon.setImageResource(presenter.getFhxImageId(currentKey));
        viewDataBinding.layoutEleventh.setVisibility(View.GONE);
        viewDataBinding.layoutThird.setVisibility(View.VISIBLE); //显示移动按钮
        controller.movesIcon.setVisibility(View.VISIBLE);
        if (controller != null) {
            controller.fhxEnabled = false;
            controller.showFhx();
        }
    }

    /**
     * Applies the edited crosshair and leaves preview. The style key and the offset texts are read
     * back, the presenter receives them, and the stream is paused and reopened one second later
     * through reloadStream.
     */
    private void applyResolution(View v) {
        if (controller != null) {
            paramsEnabled = false;
            controller.fhxEnabled = true;//开启九宫格
            controller.frozen = false; //标记控制器为非冻结状态
            controller.aminIcon.setVisibility(View.GONE);
        }
        frozen = false;
        viewDataBinding.layoutEleventh.setVisibility(View.GONE);
        viewDataBinding.layoutTenth.setVisibility(View.GONE);
        controller.movesIcon.setVisibility(View.INVISIBLE);
        previewActive = false;
        if (recording) { //显示计时器
            viewDataBinding.chronometer.setVisibility(View.VISIBLE);
        }
        String currentKey = gridAdapter.getCurrentKey();
        // True when the offset was moved away from the last device-reported position.
        boolean sizeBoolean = fhxY != offsetY || fhxX != offsetX;
        // The first two characters of the current key must be digits, for example "12…" gives type
        // 1 and style 2; anything else throws NumberFormatException.
        int type = Integer.parseInt(String.valueOf(currentKey.charAt(0)));
        int style = Integer.parseInt(String.valueOf(currentKey.charAt(1)));
        // These texts hold the clamped offsets written by moveToPosition and moveToXy, so they
        // always parse as integers.
        int hx = Integer.parseInt(viewDataBinding.textSeventh.getText().toString());
        int hy = Integer.parseInt(viewDataBinding.textEighth.getText().toString());
        // Refreshes the local cross image with the new values before the device confirms them.
        onParamsChanged("" + type, "" + style, hx, hy);
        showLoading();
        controller.pause();
        presenter.updateCrossParam(type, style, sizeBoolean, hx, hy, selectedMenuIndex);
        handler.sendEmptyMessage(1005);
        // The one-second delay gives the paused controller time before playback and the cross
        // parameters are requested again.
        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadStream(), 1000);
    }

    /**
     * The presenter check alone guards this step; the controller is used without its own null
     * check.
     */
    private void reloadStream() {
        if (presenter != null) {
            controller.startPlay();
            presenter.loadCrossParam(findOptionId(selectedMenuIndex), true);  //获取十字架参数
        }

    }

    /**
     * Opens the gallery of crosshair styles and hides the move buttons and the move icon while it
     * is open.
     */
    private void showGalleryView(View v) {
        viewDataBinding.layoutEleventh.setVisibility(View.VISIBLE);
        viewDataBinding.layoutThird.setVisibility(View.GONE);
        controller.movesIcon.setVisibility(View.INVISIBLE);
        gridAdapter.setCurrentKey(presenter.keyPrefix, gridAdapter.currentKey);
    }

    /**
     * Passed to the controller as its rotate action. The portrait operation bar is hidden in
     * landscape and shown again in portrait, and the flag flips after the request.
     */
    private void toggleOrientation(View v) {
        if (!landscape) {
            requireActivity().setRequestedOrientation(landscapeOrientation);
            if (!previewActive) { //非预览按钮
                scheduleHide();
            }
            controller.rtspLayout.setVisibility(View.GONE);
            controller.landButton.setVisibility(View.GONE);
            setTextShadow(true);
        } else {
            requireActivity().setRequestedOrientation(portraitOrientation);
            controller.rtspLayout.setVisibility(View.VISIBLE); //操作栏
            controller.landButton.setVisibility(View.VISIBLE); //旋转按钮
            setTextShadow(false);
        }
        landscape = !landscape;
    }

    /**
     * In landscape the distance text gets a black shadow (radius 2, offset 2,2) to stay readable
     * over video; radius 0 removes it.
     */
    public final void setTextShadow(boolean hasShadow) {
        if (controller == null) return;
        if (hasShadow) {
            controller.distanceText.setShadowLayer(2, 2, 2, Color.parseColor("#000000"));
        } else {
            controller.distanceText.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
        }
    }

    /**
     * Tapping the video hides the controls in preview mode. Otherwise, in landscape it toggles the
     * side panels (restarting the auto-hide when showing them), and in portrait it toggles the
     * operation bar and the rotate button.
     */
    private void toggleControls(View v) { //点击onTouch,切换操作模块
        if (previewActive) {
            hideControls();
            return;
        }
        if (landscape) {
            if (viewDataBinding.layoutFourth.isShown()) {
                hideControls();
            } else {
                scheduleHide();
                showControls();
            }
        } else {
            if (controller.rtspLayout.isShown()) {  //竖屏控制模块
                controller.rtspLayout.setVisibility(View.GONE);
                controller.landButton.setVisibility(View.GONE);
                setTextShadow(true);
            } else {
                setTextShadow(false);
                controller.rtspLayout.setVisibility(View.VISIBLE);
                controller.landButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends colour mode 0, marks the daytime choice, and closes the filter panel.
     */
    private void selectDaytime(View v) {
        showLoading();
        viewDataBinding.textThird.setBackgroundResource(R.drawable.shape_color_sel);
        viewDataBinding.textFirst.setBackgroundResource(R.drawable.shape_color);
        presenter.setMovieColor2(0);
        daytimeMode = true;
        viewDataBinding.layoutSecond.setVisibility(View.GONE);
        viewDataBinding.imageSeventh.setImageResource(R.mipmap.color_nor);
        // The flag flips here instead of being set to false, so it mirrors whatever value it held
        // before.
        colorMode = !colorMode;
    }

    /**
     * Sends colour mode 1, marks the night choice, and closes the filter panel; the flag flips as
     * in selectDaytime.
     */
    private void selectNight(View v) {
        showLoading();
        viewDataBinding.textThird.setBackgroundResource(R.drawable.shape_color); //未选中状态
        viewDataBinding.textFirst.setBackgroundResource(R.drawable.shape_color_sel);
        presenter.setMovieColor2(1);
        viewDataBinding.layoutSecond.setVisibility(View.GONE);
        daytimeMode = false;
        viewDataBinding.imageSeventh.setImageResource(R.mipmap.color_nor);
        colorMode = !colorMode;
    }

    /**
     * The icon flips at once and pauseRecord receives 1 to pause or 0 to resume. The chronometer
     * itself is adjusted later in onRecordToggled.
     */
    private void toggleRecordPause(View v) {
        if (!recording) { //录制未开始
            ToastUtil.show(getContext(), getString(R.string.start_records));
            return;
        }
        if (recordStarting) return;
        if (!paused) {//未暂停
            viewDataBinding.imageFifteenth.setImageResource(R.mipmap.pause);
            presenter.pauseRecord(1);
        } else { //已开始暂停,恢复录制
            viewDataBinding.imageFifteenth.setImageResource(R.mipmap.resume);
            presenter.pauseRecord(0);
        }
    }

    /**
     * Used as the mode list's touch listener. Returning true swallows the event, which blocks
     * scrolling during recording.
     */
    private boolean isTouchBusy(View view, MotionEvent event) {
        return streaming || recordStarting;
    }

    @Override
    public String getOptionId(int currentMenu) {
        return findOptionId(currentMenu);
    }

    /**
     * Looks up the option whose index equals the zoom level in the magnification options (key
     * 9939), shows its id in the controller, and returns it. It returns "" when there is no match,
     * no menu, or any exception, including one from a missing controller.
     */
    public String findOptionId(int currentMenu) {
        try {
            List<QueryMenu.Option> optionList = getMenuOptions(9939); //放大菜单
            if (optionList != null) {
                for (QueryMenu.Option option : optionList) {
                    if (option.index.intValue() == currentMenu) {
                        controller.magnificationText.setText(option.id);
                        return option.id;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps a screen point to a crosshair offset. With screenWidth 1080 and screenHeight 2340,
     * realWidth is 1920 and left = x - 210, so x 1170 and y 540 give offset (0, 0). Points outside
     * the 16:9 picture are ignored.
     */
    public void moveToPosition(float x, float y) {
        Log.i("ACTION_MOVE", x + "  " + y);
        int realWidth = screenWidth * 16 / 9;
        int left = (int) (x - (screenHeight - realWidth) / 2);
        // left must fall in (0, realWidth] and y in (0, screenWidth]; otherwise the crosshair
        // stays where it is.
        if (left <= 0 || left > realWidth || y <= 0 || y > screenWidth) return;
        offsetX = left - realWidth / 2;
        offsetY = (int) (y - screenWidth / 2);
        // Firmware dated between 20231215 and 20240115 uses ±320 by ±180. All other firmware uses
        // ±600 horizontally and -268 to 400 vertically, so an offsetX of 700 becomes 600.
        if (newFirmware && !newFhxVersion) {
            if (offsetX > 320) {
                offsetX = 320;
            }
            if (offsetX < -320) {
                offsetX = -320;
            }
            if (offsetY < -180) {
                offsetY = -180;
            }
            if (offsetY > 180) {
                offsetY = 180;
            }
        } else {
            if (offsetX > 600) {
                offsetX = 600;
            }
            if (offsetX < -600) {
                offsetX = -600;
            }
            if (offsetY < -268) {
                offsetY = -268;
            }
            if (offsetY > 400) {
                offsetY = 400;
            }
        }

        // The clamped offsets are shown in text fields that applyResolution later parses back.
        viewDataBinding.textSeventh.setText(String.valueOf(offsetX));
        viewDataBinding.textEighth.setText(String.valueOf(offsetY));
        // There is no controller null check here, unlike moveToXy.
        controller.updateMoves(offsetX, offsetY);
    }

    /**
     * Runs on the Timer's thread and only posts messages. Landscape also hides the side controls
     * with 1000, while portrait only collapses the brightness and filter panels with 1005.
     */
    public class DismissControlTask extends TimerTask {
        @Override
        public void run() {
            Log.i("DismissControlViewTimerTask", " " + landscape);
            if (landscape) { //横屏
                if (handler != null) {
                    handler.sendEmptyMessage(1000);
                    handler.sendEmptyMessage(1005);
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(1005);
                }
            }

        }
    }

    /**
     * Also hides the loading dialog, so message 1000 clears both.
     */
    public void hideControls() {
        viewDataBinding.layoutFourth.setVisibility(View.GONE);
        viewDataBinding.layoutSixth.setVisibility(View.GONE);
        viewDataBinding.layoutSeventh.setVisibility(View.GONE);
        viewDataBinding.recyclerFirst.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * The view's tag names the status key. Its 1-based index sets the seek bar, so index 3 gives
     * progress 2 and the label "L 3".
     */
    public void selectPreset(ImageView imageTenth) {
        Object view = imageTenth.getTag();
        if (view == null) {
            return;
        }
        if (statusMap == null) return;
        if (statusMap.containsKey(Integer.parseInt(view.toString()))) {
            StatusBean statusBean = statusMap.get(Integer.parseInt(view.toString()));
            if (statusBean != null) {
                Log.i("hashMap", " " + statusBean.index);
                viewDataBinding.seekBar.setProgress(statusBean.index - 1);

            }
        }
        // Updates streamState from key 9940 whenever the preset is re-read.
        if (statusMap.containsKey(9940)) {
            streamState = statusMap.get(9940).index;
        }
    }

    /**
     * Shows the side panels and the mode list that hideControls hid.
     */
    public void showControls() {
        viewDataBinding.layoutFourth.setVisibility(View.VISIBLE);
        viewDataBinding.layoutSixth.setVisibility(View.VISIBLE);
        viewDataBinding.layoutSeventh.setVisibility(View.VISIBLE);
        viewDataBinding.recyclerFirst.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a five-column grid of crosshair styles for the current magnification and wires the
     * preview-menu buttons to their handlers.
     */
    public void setupGrid() { //初始化网格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        viewDataBinding.recyclerSecond.setLayoutManager(gridLayoutManager);
        LineAdapter gridAdapter = new LineAdapter(getContext(),
                presenter.buildStyleList(controller.magnificationText.getText().toString().replace(".0", "")));
        this.gridAdapter = gridAdapter;
        viewDataBinding.recyclerSecond.setAdapter(gridAdapter);
        viewDataBinding.textFifth.setOnClickListener(this::showGalleryView);
        viewDataBinding.buttonSecond.setOnClickListener(this::switchToPreview);
        viewDataBinding.buttonFirst.setOnClickListener(this::refreshGallery);
        viewDataBinding.textSecond.setOnClickListener(this::refreshPosition);
        viewDataBinding.textNinth.setOnClickListener(this::restartStream);
        viewDataBinding.textSixth.setOnClickListener(this::applyResolution);
        viewDataBinding.imageFifth.setOnClickListener(this::moveRight);
        viewDataBinding.imageThird.setOnClickListener(this::moveLeft);
        viewDataBinding.imageSixth.setOnClickListener(this::moveDown);
        viewDataBinding.imageFourth.setOnClickListener(this::moveUp);
        // In landscape the position syncs now. In portrait, message 1021 does it 250 ms later,
        // after the orientation request set up in onPreviewStart has been processed.
        if (landscape) { //如果是横屏
            syncPosition();
        } else { //竖屏,延迟同步位置
            handler.sendEmptyMessageDelayed(1021, 250);
        }
    }

    /**
     * The comparison is strict, so firmware dated exactly 20231214 still counts as old.
     */
    public void initFhxVersion() { //固件是否支持新版9宫格
        String[] strArr = deviceVersion.replace(" ", "_").split("_");
        long deviceMillon = DateUtils.getDateToTime(strArr[strArr.length - 2], "yyyyMMdd");
        if (deviceMillon <= DateUtils.getDateToTime("20231214", "yyyyMMdd")) { //固件版本不够新
            newFirmware = false;
        } else {  //大于
            newFirmware = true;
        }
        Log.i("initFhxVerison", newFirmware + " 116 " + newFhxVersion);
    }

    /**
     * Firmware dated 20240116 or later uses the new crosshair handling. Together with
     * initFhxVersion, dates from 20231215 to 20240115 give newFirmware true and newFhxVersion
     * false.
     */
    public void initNewFhx() { //是否为新版9宫格
        String[] strArr = deviceVersion.replace(" ", "_").split("_");
        long deviceMillon = DateUtils.getDateToTime(strArr[strArr.length - 2], "yyyyMMdd");
        if (deviceMillon < DateUtils.getDateToTime("20240116", "yyyyMMdd")) { //固件版本不够新
            newFhxVersion = false;
        } else {  //大于
            newFhxVersion = true;
        }
    }

    /**
     * Moves the crosshair to the device position by converting it to screen coordinates, then
     * shows the matching image and highlights its grid entry.
     */
    public void syncPosition() { //同步位置
        moveToPosition(fhxX + screenHeight / 2, fhxY + screenWidth / 2);
        // Styles "0" and "4" also include the magnification in the key. With style "0", colour "1"
        // and magnification "2.0", the key is prefix + "012"; other styles use prefix + style +
        // colour only.
        if (presenter.crossStyle.equals("0") || presenter.crossStyle.equals("4")) {
            String currentKey = presenter.keyPrefix + presenter.crossStyle +
                    presenter.crossColor + controller.magnificationText.getText().toString().replace(".0", "");
            if (presenter.fhxImages.get(currentKey) != null) {
                controller.movesIcon.setImageResource(presenter.fhxImages.get(currentKey));
            }
            if (gridAdapter != null) {
                gridAdapter.setCurrentKey(presenter.keyPrefix, currentKey);
            }
        } else {
            String currentKey = presenter.keyPrefix + presenter.crossStyle +
                    presenter.crossColor;
            if (presenter.fhxImages.get(currentKey) != null) {
                controller.movesIcon.setImageResource(presenter.fhxImages.get(currentKey));
            }
            if (gridAdapter != null) {
                gridAdapter.setCurrentKey(presenter.keyPrefix, currentKey);
            }
        }
    }

    /**
     * Leaves preview and move mode without touching the stream beyond unfreezing it, and turns the
     * crosshair overlay back on.
     */
    public void resetPreview() {
        if (previewActive) {
            presenter.unfreezeFrame();
            previewActive = false;
            if (recording) {
                viewDataBinding.chronometer.setVisibility(View.VISIBLE);
            }
        }
        viewDataBinding.layoutEleventh.setVisibility(View.GONE);
        viewDataBinding.layoutTenth.setVisibility(View.GONE);
        controller.movesIcon.setVisibility(View.INVISIBLE);
        frozen = false;
        if (controller != null) {
            controller.fhxPaused = false;
            controller.fhxEnabled = true;//开启九宫格
            controller.updateFhxVisibility();//显示
        }
    }

    /**
     * setCompoundDrawables does not size the drawable, so the bounds are set from its minimum size
     * first; without them the dot would not appear.
     */
    public void setRecordIcon(int icon) {
        Drawable drawable = getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewDataBinding.chronometer.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Creates the one controller for the fragment, wires it to the presenter and the overlay
     * callbacks, starts playback, then applies the status-dependent icons and presets. openStream
     * calls it only while the controller is null.
     */
    public final void initController(String path) {
        Log.i("initRtsp", "initRtsp: " + path);

        controller = new PreviewController();
        controller.status = presenter;
        controller.setup(requireActivity(), viewDataBinding.videoView, new PreviewController.OverlayCallback() {
            @Override
            public void onPrepare() {
                loadingDialog.y();
            }

            @Override
            public void onReady() {
                // A pending 1003 restart is dropped once the stream reports ready, so a working
                // stream is not restarted again.
                handler.removeMessages(1003);
                loadingDialog.g();
            }
        }, path, this::toggleOrientation);
        controller.startPlay();
        viewDataBinding.imageEighth.setOnClickListener(new OnClickListener300() { //文件管理
            @Override
            public void onClick2(View v) {
                if (recording) {
                    ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
                    return;
                }
                // The player is released before leaving for the file screen, which is opened with
                // request code 10000.
                controller.release();
                ARouter.getInstance().build("/device/FileActivity").withBoolean("isSdcard", sdCardInserted)
                        .withString("value", sdCardInfo).navigation(getActivity(), 10000);
            }
        });
        // Fallback: message 1007 hides the loading dialog after 5 s even if the stream never
        // reports ready.
        handler.sendEmptyMessageDelayed(1007, 5000);
        controller.controllerView.setOnClickListener(v -> toggleControls(v));
        controller.controllerView.setOnTouchListener(this);
        presenter.unfreezeFrame();
        viewDataBinding.seekBar.setOnTouchListener(this);
        viewDataBinding.layoutSixth.setOnTouchListener(this);
        viewDataBinding.layoutFifth.setOnTouchListener(this);
        updateVoiceIcon();
        // true makes selectStatusPreset request the cross parameters for the stored zoom level.
        selectStatusPreset(viewDataBinding.imageTenth, true);
        selectPreset(viewDataBinding.imageSecond);
    }

    /**
     * Reads the new rotation and rebuilds the layout for it before the base class handles the
     * change.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        rotation = wm.getDefaultDisplay().getRotation();
        applyAngle(rotation);
        super.onConfigurationChanged(configuration);
    }

    /**
     * The values are stored even without a controller, because the record button relies on them.
     */
    @Override
    public void onSdCardStatus(boolean sdcard, String info) { //显示拔卡/插卡图标
        sdCardInserted = sdcard;
        Log.i("getSdCardStatus", info);
        sdCardInfo = info;
        if (controller == null) return;
        controller.sdcardIcon.setVisibility(sdcard ? View.VISIBLE : View.GONE);
    }

    /**
     * Synchronized entry point reached from socket events, message 1020 and the presenter.
     * recording is set before the handler check, so it stays true even after onDestroyView.
     */
    @Override
    public synchronized void onRecordStart(int recordTime, boolean updated) { //录制开始,如果是延时录制,则重置时间
        recording = true;
        if (handler == null) return;
        // updated=true schedules a stream restart in 200 ms and shows the timer unless preview
        // mode is active.
        if (updated) {
            handler.sendEmptyMessageDelayed(1003, 200);
            if (!previewActive) { //预览模式不显示计时器
                viewDataBinding.chronometer.setVisibility(View.VISIBLE);
            }
        }

        // A nonzero time starts a timed recording, with the base set back by that many
        // milliseconds plus 30. onRecordStart(6000, true) therefore shows 00:06 immediately, and
        // mode 1 is selected in the list.
        if (recordTime != 0) { //延时录制
            recordStarting = true;
            viewDataBinding.chronometer.stop();
            viewDataBinding.chronometer.setBase(SystemClock.elapsedRealtime() - recordTime - 30);
            modeAdapter.setPosition(1);
            viewDataBinding.recyclerFirst.smoothScrollToPosition(1);
        } else {
            // Normal recording starts about half a second in and sets streaming, which enables the
            // max-duration check.
            viewDataBinding.chronometer.setBase(SystemClock.elapsedRealtime() - 500);
            viewDataBinding.imageFifteenth.setImageResource(R.mipmap.resume);
            modeAdapter.setPosition(0);
            viewDataBinding.recyclerFirst.smoothScrollToPosition(0);
            streaming = true;
        }
        viewDataBinding.chronometer.start();
        paused = false;
        viewDataBinding.imageThirteenth.setImageResource(R.mipmap.end_record);
        hideLoading();
    }

    /**
     * A normal recording stops and hides the timer. For a timed one the chronometer keeps running,
     * and the tick's 1009 reset handles it. The stream restarts at once and again after 200 ms.
     */
    @Override
    public void onRecordStop() {
        //停止录制
        recording = false;
        handler.sendEmptyMessageDelayed(1003, 200);
        Log.i("stopRecord", "stopRecord " + recordStarting + "  " + streaming);
        if (!recordStarting) {//普通录制
            viewDataBinding.chronometer.setVisibility(View.INVISIBLE);
            viewDataBinding.chronometer.stop();
            this.streaming = false;
        }
        viewDataBinding.imageThirteenth.setImageResource(R.mipmap.start_record);
        viewDataBinding.imageFifteenth.setImageResource(R.mipmap.pause);
        this.paused = true;
        hideLoading();
        if (controller != null) {
            controller.restart();
        }
    }

    /**
     * Pausing stores the elapsed time and resuming rebuilds the base from it. Paused at 12 s,
     * recordElapsed is 12000, and resuming sets the base so the display reads 00:12 again.
     */
    @Override
    public void onRecordToggled(int status) { //0恢复,1是暂停
        if (status == 0) {
            viewDataBinding.chronometer.setBase(SystemClock.elapsedRealtime() - recordElapsed);
            viewDataBinding.chronometer.start();
            paused = false;
        } else {
            paused = true;
            this.recordElapsed = SystemClock.elapsedRealtime() - viewDataBinding.chronometer.getBase();
            viewDataBinding.chronometer.stop();
        }
    }

    /**
     * Restores a recording already running on the device. 0 means none, and the method does
     * nothing then.
     */
    @Override
    public void onRecordTimeRestored(int recodeTime) {
        if (recodeTime == 0) return;
        viewDataBinding.chronometer.setVisibility(View.VISIBLE);
        recording = true;
        streaming = true;
        // The elapsed seconds become the base, so 90 shows 01:30 right away.
        viewDataBinding.chronometer.setBase(SystemClock.elapsedRealtime() - recodeTime * 1000);
        viewDataBinding.chronometer.start();
        // When paused, the timer is stopped at once, keeping the restored value on screen.
        // recordElapsed is then captured so a later resume continues from it.
        if (paused) {
            viewDataBinding.chronometer.stop();
        }
        this.recordElapsed = SystemClock.elapsedRealtime() - viewDataBinding.chronometer.getBase();
        viewDataBinding.imageThirteenth.setImageResource(R.mipmap.end_record);
        hideLoading();
    }

    /**
     * Any exception, for example from a missing status map or controller, is printed and the icon
     * is left unchanged.
     */
    public void updateVoiceIcon() {
        try {
            if (statusMap.containsKey(voiceCmd)) { //2007
                StatusBean myBean = statusMap.get(voiceCmd);
                if (myBean != null) {
                    controller.voiceIcon.setImageResource(myBean.index == 1 ? R.mipmap.voice : R.mipmap.voice_dis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the Timer ends its thread, and cancelling the task stops a pending run. Both are
     * needed before scheduleHide creates new ones.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (dismissTask != null) {
            dismissTask.cancel();
        }
    }

    /**
     * The value also becomes the countdown start for the chronometer tick.
     */
    @Override
    public void onRecordSecondsChanged(int secondsElapsed) {
        recordSeconds = secondsElapsed;
        if (controller == null) return;
        controller.timeText.setText(DateUtils.stringForTime(secondsElapsed * 1000L));
    }

    /**
     * Dropped unless measurement is on. The unit "0" shows "M" and any other unit "Y". Coordinates
     * arrive as strings and must parse as integers.
     */
    @Override
    public void onPointerUpdate(AminParam aminParam) {
        if (controller == null || aminParam == null || !paramsEnabled) return;
        controller.distanceText.setVisibility(View.VISIBLE);
        controller.distanceText.setText(String.format("%s %s", aminParam.distance, aminParam.unit.equals("0") ? "M" : "Y"));

        // Newer firmware also passes the centre point (xc, yc) to the controller.
        if (newFirmware) {
            controller.setAminOffsetWithCenter(Integer.parseInt(aminParam.x), Integer.parseInt(aminParam.y),
                    Integer.parseInt(aminParam.unit), Integer.parseInt(aminParam.method), Integer.parseInt(aminParam.xc),
                    Integer.parseInt(aminParam.yc));
        } else {
            controller.setAminOffset(Integer.parseInt(aminParam.x), Integer.parseInt(aminParam.y),
                    Integer.parseInt(aminParam.unit), Integer.parseInt(aminParam.method));
        }
        // A distance of "0" hides the label after the overlay has been positioned.
        if (aminParam.distance.equals("0")) {
            controller.distanceText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Portrait layout: every panel becomes a horizontal strip sized from screenWidth. The record
     * and pause buttons get pad or phone sizes, the timer moves above the bottom bar, the video
     * drops by dp_180, and the mode list is rebuilt.
     */
    public final void applyPortraitLayout(RelativeLayout.LayoutParams rLayoutParams, LinearLayout.LayoutParams fourthLayoutParams
            , LinearLayout.LayoutParams fifthLayoutParams, LinearLayout.LayoutParams sixthLayoutParams, RelativeLayout.LayoutParams chronometerLayoutParams
            , RelativeLayout.LayoutParams seventhLayoutParams, LinearLayout.LayoutParams secondLayoutParams
            , LinearLayout.LayoutParams firstLayoutParams, LinearLayout.LayoutParams seekBarLayoutParams
            , LinearLayout.LayoutParams forurthLayoutParams, int screenWidth

    ) {
        //根据屏幕宽度来定位宽度
        viewDataBinding.imageFourteenth.setVisibility(View.VISIBLE);
        viewDataBinding.layoutEighth.setOrientation(LinearLayout.VERTICAL);
        viewDataBinding.layoutFourth.setOrientation(LinearLayout.HORIZONTAL);
        fourthLayoutParams.width = screenWidth;
        fourthLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_60);
        viewDataBinding.layoutFourth.setLayoutParams(fourthLayoutParams);
        viewDataBinding.layoutFourth.setPadding(0, (int) getResources().getDimension(R.dimen.dp_20), 0, 0);
        viewDataBinding.layoutFifth.setOrientation(LinearLayout.HORIZONTAL);
        fifthLayoutParams.width = screenWidth - (int) getResources().getDimension(R.dimen.dp_50);
        fifthLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_40);
        viewDataBinding.layoutFifth.setLayoutParams(fifthLayoutParams);
        viewDataBinding.layoutSixth.setOrientation(LinearLayout.HORIZONTAL);
        sixthLayoutParams.width = screenWidth;
        sixthLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_100);
        viewDataBinding.layoutSixth.setLayoutParams(sixthLayoutParams);
        viewDataBinding.layoutSeventh.setOrientation(LinearLayout.HORIZONTAL);
        seventhLayoutParams.width = screenWidth;
        if (CheckUtils.isPadRes(getContext())) {
            seventhLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_70);
        } else {
            seventhLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_70);
        }
        seventhLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_70);
        seventhLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_25);
        seventhLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_25);
        seventhLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewDataBinding.layoutSeventh.setLayoutParams(seventhLayoutParams);

        RelativeLayout.LayoutParams srLayoutParams = (RelativeLayout.LayoutParams)
                viewDataBinding.imageThirteenth.getLayoutParams();
        if (CheckUtils.isPadRes(getContext())) {
            srLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_60);
            srLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_60);
        } else {
            srLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_70);
            srLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_70);
        }

        viewDataBinding.imageThirteenth.setLayoutParams(srLayoutParams);
        RelativeLayout.LayoutParams pauseLayoutParams = (RelativeLayout.LayoutParams)
                viewDataBinding.imageFifteenth.getLayoutParams();
        if (CheckUtils.isPadRes(getContext())) {
            pauseLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_40);
            pauseLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_40);
        } else {
            pauseLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_50);
            pauseLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_50);
        }

        viewDataBinding.imageFifteenth.setLayoutParams(pauseLayoutParams);

        chronometerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        chronometerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        chronometerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chronometerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (CheckUtils.isPadRes(getContext())) {
            chronometerLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_150);
        } else {
            chronometerLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_160);
        }

        viewDataBinding.chronometer.setLayoutParams(chronometerLayoutParams);
        viewDataBinding.chronometer.setPadding(0, 0, (int) getResources().getDimension(R.dimen.dp_25), 0);
        viewDataBinding.chronometer.setTextSize((int) getResources().getDimension(R.dimen.dp_6));
        viewDataBinding.layoutSecond.setOrientation(LinearLayout.HORIZONTAL);
        secondLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_200);
        secondLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_45);
        // The 200 dp filter panel is centred with equal side margins: with a width of 1080 px and
        // dp_200 at 600 px, each margin is 240.
        secondLayoutParams.leftMargin = (screenWidth - (int) getResources().getDimension(R.dimen.dp_200)) / 2; //居中
        secondLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
        secondLayoutParams.rightMargin = (screenWidth - (int) getResources().getDimension(R.dimen.dp_200)) / 2; //居中
        viewDataBinding.layoutSecond.setLayoutParams(secondLayoutParams);

        viewDataBinding.layoutFirst.setOrientation(LinearLayout.HORIZONTAL);
        firstLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_250);
        firstLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_250);
        firstLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_72);
        firstLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.layoutFirst.setLayoutParams(firstLayoutParams);
        seekBarLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_200);
        seekBarLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_20);
        seekBarLayoutParams.leftMargin = 0;
        viewDataBinding.seekBar.setLayoutParams(seekBarLayoutParams);

        if (controller != null) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) controller
                    .distanceText.getLayoutParams();
            layoutParams1.bottomMargin = 0;
            controller.distanceText.setLayoutParams(layoutParams1);
        }
        viewDataBinding.seekBar.setRotation(0);
        forurthLayoutParams.leftMargin = 0;
        forurthLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.textFourth.setLayoutParams(forurthLayoutParams);
        if (controller != null) {
            //rtsp页面尺寸更新
            controller.updateSize();
            controller.setMarginLeft((int) getResources().getDimension(R.dimen.dp_15));
        }

        rLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_180);
        rLayoutParams.leftMargin = 0;
        rLayoutParams.rightMargin = 0;
        viewDataBinding.videoView.setLayoutParams(rLayoutParams);
        // Called last, so the mode list's geometry follows the landscape flag that is current at
        // this point.
        setupTimeline();
    }


    /**
     * An earlier listener is disabled before a new one replaces it, so only one listens. onPause
     * and onResume disable and enable it.
     */
    public final void startOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = new OrientationEventListener(getContext()
                , SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int angle) {
                if (angle == ORIENTATION_UNKNOWN) {
                    return;
                }
                try {
                    WindowManager wm = (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
                    rotation = wm.getDefaultDisplay().getRotation();
                    // Only in landscape, for angles between 260 and 315. The first entry into that
                    // range sets rotationState to 1, relays out for ROTATION_90 after 170 ms, and
                    // requests sensor landscape.
                    if (landscape && angle > 260 && angle < 315) {
                        if (1 != rotationState) {
                            rotationState = 1;
                            handler.sendEmptyMessageDelayed(1001, 170);
                            getActivity().setRequestedOrientation(landscapeOrientation);
                        }
                    }

                    Log.v(tag, "Orientation changed to " + angle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Linear scan of the menu for the given command; returns null when the command is absent.
     * queryMenu must be set first.
     */
    public final List<QueryMenu.Option> getMenuOptions(int magnifier) {
        for (QueryMenu.Item item : queryMenu.Cmd) {
            if (item.cmd.intValue() == magnifier) {
                return item.menuList.option;
            }
        }
        return null;
    }

    /**
     * Seven options give a maximum of 6, that is levels 0 to 6; without options the previous count
     * is kept.
     */
    public void updateSeekMax() {
        List<QueryMenu.Option> options = getMenuOptions(9938);
        if (options != null) {
            menuCount = options.size();
        }
        viewDataBinding.seekBar.setMax(menuCount - 1); //0-6
    }

    /**
     * Reads the zoom level stored for the tagged status key. It is adopted only if the user has
     * not zoomed, that is when the index is -1. reload requests fresh cross parameters and records
     * the position; otherwise only the cross image is refreshed.
     */
    public final void selectStatusPreset(ImageView imageTenth, boolean reload) {
        Object view = imageTenth.getTag();
        if (view == null) {
            return;
        }
        if (statusMap == null) return;
        if (statusMap.containsKey(Integer.parseInt(view.toString()))) {
            StatusBean statusBean = statusMap.get(Integer.parseInt(view.toString()));
            if (statusBean != null) {
                hasPreset = true;
                if (selectedMenuIndex == -1) { //未缩放
                    selectedMenuIndex = statusBean.index; //当前菜单索引
                }
                if (reload) {
                    presenter.loadCrossParam(findOptionId(selectedMenuIndex), true);
                    presenter.crossPos = selectedMenuIndex;
                } else {
                    presenter.refreshCrossImage(findOptionId(selectedMenuIndex));
                }
            }
        } else {
            hasPreset = false;
        }
    }

    /**
     * type 0 is first setup: the orientation listener starts, the zoom index resets, the RTSP
     * stream opens at the device host, record state and seek range are applied, and a card check
     * follows after 1 s. Types 1 and 2 refresh icons, record state and presets. Every type ends
     * with selectMode.
     */
    public void applyStatus(HashMap<Integer, StatusBean> statusMap
            , HashMap<Integer, Integer> recordMap, QueryMenu mQueryMenu, int type) {
        this.statusMap = statusMap;
        this.queryMenu = mQueryMenu;
        // First setup requires a presenter; without one, type 0 skips all the steps above.
        if (presenter != null && type == 0) { //初始化
            startOrientationListener();
            viewDataBinding.chronometer.setTextSize((int) getResources().getDimension(R.dimen.dp_6));
            selectedMenuIndex = -1;
            openStream("rtsp://" + Constants.getDeviceHost() + "/xxx.mov");
            applyRecordState(recordMap);
            updateSeekMax();
            handler.sendEmptyMessageDelayed(1008, 1000);
        } else if (type == 1) { //更新初始化
            if (presenter != null) {
                presenter.loadMaxRecordTime(true);
            }
            updateVoiceIcon();
            applyRecordState(recordMap);
            //确认当前预设值
            selectPreset(viewDataBinding.imageSecond);
            if (loadingDialog != null) {
                loadingDialog.g();
            }
        } else if (type == 2) { //更新状态
            updateVoiceIcon();
            applyRecordState(recordMap);
            //确认当前预设值
            selectPreset(viewDataBinding.imageSecond);
            if (loadingDialog != null) {
                loadingDialog.g();
            }
        }
        selectMode(viewDataBinding.imageSeventh);
    }

    /**
     * Only the first call builds the controller. Later calls pause, point the existing controller
     * at the new URL, restart it, and reapply the touch listener, icons and presets.
     */
    public void openStream(String path) {
        if (controller == null) { //初始化
            initController(path);
        } else { //数据变更
            controller.pause();
            controller.setUrl(path);
            controller.startPlay();
            controller.controllerView.setOnTouchListener(this);
            presenter.unfreezeFrame();
            updateVoiceIcon();
            selectStatusPreset(viewDataBinding.imageTenth, true);
            selectPreset(viewDataBinding.imageSecond);
        }
    }

    /**
     * Record key 2016 restores recording state: value 1 leaves it running and value 2 marks it
     * paused, and both reload the recording time. Key 2003 also refreshes the card status and time
     * limit. Exceptions are printed and ignored.
     */
    public void applyRecordState(HashMap<Integer, Integer> recordMap) {
        if (recordMap == null) return;
        Log.i("showGetRecordTime1", "  " + recordMap.containsKey(2016) + "  " + recordMap.get(2016));
        try {
            if (recordMap.containsKey(2016)) {
                if (recordMap.get(2016) == 1) {//继续录制
                    presenter.loadRecordingTimeDelayed();
                    viewDataBinding.imageFifteenth.setImageResource(R.mipmap.resume);
                    paused = false;
                } else if (recordMap.get(2016) == 2) { //暂停
                    paused = true;
                    presenter.loadRecordingTimeDelayed();
                    viewDataBinding.imageFifteenth.setImageResource(R.mipmap.pause);
                }
            }
            if (recordMap.containsKey(2003)) {
                updateRecordTime();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the card flag from status 2003 and posts a CircyTimeUpdate built from its id.
     * getMaxTime in this class subscribes to that event and turns it into the time limit.
     */
    public final void updateRecordTime() {
        StatusBean bean = statusMap.get(2003);
        if (bean != null) {
            sdStatus = bean.index;
            EventBus.getDefault().post(new CircyTimeUpdate(bean.id));
        }
    }

    /**
     * Draws the crosshair with the set-and-refresh calls, whatever the firmware flags are.
     */
    @Override
    public void onVersionChanged(int hx, int hy, int hSize) {
        Log.i("setNewVersionFhx", hx + "  " + hy);
        if (controller != null) {
            controller.setFhx(hx, hy, hSize);
            controller.updateFhxVisibility();//显示
        }
    }

    /**
     * Labels the day and night buttons from the menu options of the tagged key. Its stored index,
     * 0 for day and any other value for night, picks the highlighted button and daytimeMode.
     */
    public void selectMode(ImageView imageSeventh) {
        Object viewTag = imageSeventh.getTag();
        if (viewTag == null) {
            return;
        }
        if (statusMap == null) return;
        List<QueryMenu.Option> optionList = getMenuOptions(Integer.parseInt(viewTag.toString()));
        if (optionList != null) {
            for (QueryMenu.Option option : optionList) {
                if (option.index.intValue() == 0) {//白天
                    viewDataBinding.textThird.setText(R.string.daytime);
                } else {//夜晚
                    viewDataBinding.textFirst.setText(R.string.night);
                }
            }
        }

        if (statusMap.containsKey(Integer.parseInt(viewTag.toString()))) {
            StatusBean statusBean = statusMap.get(Integer.parseInt(viewTag.toString()));
            if (statusBean != null) {
                if (statusBean.index.intValue() == 0) {
                    daytimeMode = true;
                    viewDataBinding.textThird.setBackgroundResource(R.drawable.shape_color_sel); //选中状态
                    viewDataBinding.textFirst.setBackgroundResource(R.drawable.shape_color);
                } else {
                    daytimeMode = false;
                    viewDataBinding.textThird.setBackgroundResource(R.drawable.shape_color);
                    viewDataBinding.textFirst.setBackgroundResource(R.drawable.shape_color_sel);
                }
            }
        }
    }

    /**
     * Updates the voice icon from the event, skipping while the controller or icon is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioChange(EeventRecord record) {
        if (controller != null && controller.voiceIcon != null) {
            controller.voiceIcon.setImageResource(record.open ? R.mipmap.voice : R.mipmap.voice_dis);
        }
    }

    /**
     * Dispatches device notifications by code and ignores all of them until a controller exists.
     * Codes not listed here do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent info) {
        if (controller == null) return;
        switch (info.open) {
            case 1://开始录制/延时录制
                // recordStarting is read before it is cleared. A timed start then goes through
                // onRecordStart(6200, true), which sets recordStarting again for the timer reset.
                boolean timedStart = recordStarting;
                recordStarting = false;
                ((Preview312Activity) requireActivity()).openLeftMenu();
                if (timedStart) {
                    onRecordStart(6200, true);
                } else {
                    onRecordStart(0, true);
                }
                break;
            case 2: //停止录制
            case 3:
                Log.i("socketEvent", info.open + "  ");
                onRecordStop();
                break;
            // The device switched day and night itself, so the local flag flips and the highlight
            // follows. The stream restarts 1.5 s later.
            case 8: //日夜切换
                presenter.loadMaxRecordTime(false);
                if (controller != null) {
                    showLoading();
                    handler.sendEmptyMessageDelayed(1003, 1500);
                }
                daytimeMode = !daytimeMode;
                if (daytimeMode) {
                    daytimeMode = true;
                    viewDataBinding.textThird.setBackgroundResource(R.drawable.shape_color_sel); //选中状态
                    viewDataBinding.textFirst.setBackgroundResource(R.drawable.shape_color);
                } else {
                    daytimeMode = false;
                    viewDataBinding.textThird.setBackgroundResource(R.drawable.shape_color);
                    viewDataBinding.textFirst.setBackgroundResource(R.drawable.shape_color_sel);
                }
                break;
            case 29:
                ((Preview312Activity) getActivity()).refreshStatus(2);
                break;
            // Refreshes the menu state without a loading dialog. The point fall is reloaded when
            // measurement is on, or always on older firmware.
            case 34: //刷新预览菜单更新菜单，注意不要显示loading
                if (queryMenu != null) {
                    presenter.loadStatusMenu(queryMenu); //更新菜单状态,但是不显示loading
                }
                //刷新测距参数
                if(paramsEnabled || !newFirmware) {
                    presenter.loadPointFall();
                }
                break;
            case 35:
                ((Preview312Activity) requireActivity()).finishActivity();
                break;
            // Enters move mode: the frame counts as frozen and preview as active, so onTouch
            // starts dragging the crosshair and the arrow buttons work.
            case 37: //移动控制
                frozen = true;
                previewActive = true;
                controller.toggleCount = 0;
                controller.frozen = false;
                controller.fhxEnabled = true;
                controller.movesIcon.setVisibility(View.VISIBLE);
                controller.restart();
                controller.fhxPaused = true;
                controller.showFhx();
                break;
            // Leaves move mode, restarts the stream, and moves the crosshair back to the device
            // position.
            case 38: //断开移动控制
                if (controller != null) {
                    controller.fhxEnabled = false;
                    controller.toggleCount = 1; //非首次显示
                    controller.frozen = false; //标记控制器为非冻结状态
                    controller.aminIcon.setVisibility(View.GONE);
                }
                frozen = false;
                controller.fhxPaused = false;
                controller.updateFhxVisibility();//显示
                syncPosition();
                if (controller != null) {
                    controller.restart();
                    controller.fhxPaused = false;
                    controller.showFhx();
                }
                break;
            // Same as a timed start, at 6000 ms, so the timer shows 00:06 immediately.
            case 39:
                ((Preview312Activity) requireActivity()).openLeftMenu();
                onRecordStart(6000, true);
                break;
            case 40: //预览菜单参数
                // false asks for the cross parameters for the current zoom level without the
                // reload that selectStatusPreset requests.
                presenter.loadCrossParam(findOptionId(selectedMenuIndex), false);  //获取十字架参数
                break;
            case 41:
                //获取当前电池电量
                presenter.loadBatteryLevel();
                break;
            // Measurement off: the crosshair and its label are reset, and the move icon is shown
            // again only in preview.
            case 43: //关闭测距
                paramsEnabled = false;
                controller.controlsHidden = false;
                controller.frozen = false; //标记控制器为非冻结状态
                controller.aminIcon.setVisibility(View.INVISIBLE);
                if (previewActive) {
                    controller.movesIcon.setVisibility(View.VISIBLE); //预览模式才需要显示
                }
                controller.distanceText.setVisibility(View.GONE);
                if (newFhxVersion) {
                    presenter.schedulePointFall(controller.fhxImage);
                } else {
                    controller.updateFhxVisibility();//显示
                }

                break;
            // Measurement on: later onPointerUpdate calls are accepted and a first reading is
            // requested.
            case 42: //打开测距
                paramsEnabled = true;
                presenter.loadPointFall();
                break;
            // Out of range: the crosshair is hidden and marked hidden, and a short toast is shown.
            case 45: //超出测量范围
                controller.controlsHidden = true;
                controller.hideFhx();
                Toast.makeText(getContext(), R.string.out_off_range, Toast.LENGTH_SHORT).show();
                break;
            // Timer reset after the limit is reached: message 1020 fires after 1 s while a timed
            // start is pending, otherwise after 200 ms.
            case 27:
                Log.i("socketEvent11", recordStarting + "  " + info.open + "  " + viewDataBinding.chronometer.isShown());
                if (recordStarting) {
                    handler.sendEmptyMessageDelayed(1020, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(1020, 200);
                }
                break;
        }
    }

    /**
     * Status 100 only shows the loading dialog. Statuses 3 to 5 are stored as streamState 0 to 2.
     * Status 1 restarts the stream, 2 resets measurement and the menus, and 9 reloads the limit
     * and the card state; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCamera(UpdateLiveStream stream) {
        Log.i("updateCamera", stream.status + " ");
        int status = stream.status;
        if (status == 100) {
            showLoading();
            return;
        }
        if (status != 3 && status != 4 && status != 5) {
            if (status == 1) {
                if (controller != null) {
                    requireActivity().closeOptionsMenu();
                    showLoading();
                    controller.restart();
                }
            } else if (status == 2) {
                controller.frozen = false;
                controller.aminIcon.setVisibility(View.INVISIBLE);
                if (previewActive) {
                    controller.movesIcon.setVisibility(View.VISIBLE);
                }
                controller.distanceText.setVisibility(View.GONE);
                paramsEnabled = false;
                controller.updateFhxVisibility();
                ((Preview312Activity) getActivity()).refreshStatus(0);
                ((Preview312Activity) requireActivity()).openLeftMenu();
            } else if (status == 9) {
                Log.i("updateLiveStream", "" + stream.status);
                presenter.loadMaxRecordTime(false);
                handler.sendEmptyMessageDelayed(1008, 1000);
                if (controller != null) {
                    showLoading();
                    controller.restart();
                }
            }
            return;
        }
        // For example status 4 stores streamState 1, which enables the timed-record branch.
        streamState = status - 3;
    }

    /**
     * Status 5 closes the activity; any other status resumes playback.
     */
    @Override
    public void onStreamStatus(int status) {
        if (status == 5) {
            ((Preview312Activity) requireActivity()).finishActivity();
        } else {
            controller.startPlay();
        }
    }

    /**
     * A fresh status map resets the zoom index to -1 so that the device's stored level is adopted
     * again.
     */
    @Override
    public void onStatusLoaded(HashMap<Integer, StatusBean> statusMap) {
        this.statusMap = statusMap;
        selectedMenuIndex = -1;
        selectStatusPreset(viewDataBinding.imageTenth, false);
        presenter.reloadCrossOffset();
    }

    /**
     * In portrait the layout is applied before the fragment becomes visible, so it does not first
     * appear with the XML sizes.
     */
    @Override
    public void onStart() {
        if (!landscape) { //竖屏模式
            applyAngle(0);
        }
        super.onStart();
    }

    /**
     * Rebuilds all layout parameters for the given rotation. Portrait always uses the portrait
     * layout and returns. In landscape, 90° and 270° get the side-panel layout, 0° the portrait
     * layout, and 180° the portrait layout on pad resolutions only.
     */
    public void applyAngle(int mRotation) {
        Log.i("configAngle", mRotation + " ");
        //在页面显示之前,需要调整好布局参数
        RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout
                .LayoutParams) viewDataBinding.videoView.getLayoutParams();
        LinearLayout.LayoutParams fourthLayoutParams = (LinearLayout.LayoutParams)
                viewDataBinding.layoutFourth.getLayoutParams();
        LinearLayout.LayoutParams fifthLayoutParams = (LinearLayout.LayoutParams)
                viewDataBinding.layoutFifth.getLayoutParams();
        LinearLayout.LayoutParams sixthLayoutParams = (LinearLayout.LayoutParams)
                viewDataBinding.layoutSixth.getLayoutParams();
        RelativeLayout.LayoutParams chronometerLayoutParams = (RelativeLayout.LayoutParams)
                viewDataBinding.chronometer.getLayoutParams();
        RelativeLayout.LayoutParams seventhLayoutParams = (RelativeLayout.LayoutParams)
                viewDataBinding.layoutSeventh.getLayoutParams();
        LinearLayout.LayoutParams secondLayoutParams = (LinearLayout.LayoutParams)
                viewDataBinding.layoutSecond.getLayoutParams();
        LinearLayout.LayoutParams firstLayoutParams = (LinearLayout.LayoutParams)
                viewDataBinding.layoutFirst.getLayoutParams();
        LinearLayout.LayoutParams seekBarLayoutParams = (LinearLayout.LayoutParams)
                viewDataBinding.seekBar.getLayoutParams();
        LinearLayout.LayoutParams forurthLayoutParams = (LinearLayout.LayoutParams)
                viewDataBinding.textFourth.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Log.i(tag, "height : " + screenHeight + "width : " + screenWidth);
        if (!landscape) { //竖屏
            applyPortraitLayout(rLayoutParams, fourthLayoutParams, fifthLayoutParams, sixthLayoutParams,
                    chronometerLayoutParams, seventhLayoutParams, secondLayoutParams, firstLayoutParams,
                    seekBarLayoutParams, forurthLayoutParams, screenWidth);
            showControls();
            if (controller != null) {
                controller.landButton.setVisibility(View.VISIBLE); //旋转按钮
                controller.rtspLayout.setVisibility(View.VISIBLE); //操作栏
            }
            return;
        }
        // Recorded before the switch so that the orientation listener sees it.
        this.rotationState = mRotation;
        switch (mRotation) {
            case Surface.ROTATION_0: //无角度
                Log.i("Surface", " 0度 ");
                applyPortraitLayout(rLayoutParams, fourthLayoutParams, fifthLayoutParams, sixthLayoutParams,
                        chronometerLayoutParams, seventhLayoutParams, secondLayoutParams, firstLayoutParams,
                        seekBarLayoutParams, forurthLayoutParams, screenWidth);
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                viewDataBinding.imageFourteenth.setVisibility(View.GONE);
                Log.i("Surface", " 90度 ");
                viewDataBinding.layoutSixth.setBackgroundResource(R.color.transparent);
                viewDataBinding.layoutEighth.setOrientation(LinearLayout.HORIZONTAL);
                viewDataBinding.layoutFourth.setOrientation(LinearLayout.VERTICAL);
                fourthLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_70);
                fourthLayoutParams.height = screenHeight;
                viewDataBinding.layoutFourth.setPadding((int) getResources().getDimension(R.dimen.dp_20)
                        , 0, 0, 0);
                viewDataBinding.layoutFourth.setLayoutParams(fourthLayoutParams);
                viewDataBinding.layoutFourth.setBackgroundResource(R.color._261D1A2A);
                // Landscape places the control strips vertically along the edge with a full-height
                // bar, and the timer moves to the top right.
                viewDataBinding.layoutFifth.setOrientation(LinearLayout.VERTICAL);
                fifthLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_40);
                fifthLayoutParams.height = screenHeight - (int) getResources().getDimension(R.dimen.dp_40);
                viewDataBinding.layoutFifth.setLayoutParams(fifthLayoutParams);
                chronometerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                chronometerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                chronometerLayoutParams.topMargin = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_m_60);
                chronometerLayoutParams.bottomMargin = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_260);
                chronometerLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_80);
                viewDataBinding.chronometer.setTextSize((int) getResources().getDimension(R.dimen.dp_6));
                viewDataBinding.chronometer.setPadding(0, 0, 0, 0);
                viewDataBinding.chronometer.setLayoutParams(chronometerLayoutParams);
                viewDataBinding.layoutSixth.setOrientation(LinearLayout.HORIZONTAL);
                sixthLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_300);
                sixthLayoutParams.height = screenHeight;
                viewDataBinding.layoutSixth.setLayoutParams(sixthLayoutParams);

                viewDataBinding.layoutSeventh.setOrientation(LinearLayout.VERTICAL);

                if (CheckUtils.isPadRes(getContext())) {
                    seventhLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_70);
                } else { //phone模式
                    seventhLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_70);
                }

                RelativeLayout.LayoutParams srLayoutParams = (RelativeLayout.LayoutParams)
                        viewDataBinding.imageThirteenth.getLayoutParams();
                if (CheckUtils.isPadRes(getContext())) {
                    srLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_60);
                    srLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_60);
                } else {//手机尺码
                    srLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_70);
                    srLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_70);
                }

                viewDataBinding.imageThirteenth.setLayoutParams(srLayoutParams);
                RelativeLayout.LayoutParams pauseLayoutParams = (RelativeLayout.LayoutParams)
                        viewDataBinding.imageFifteenth.getLayoutParams();
                if (CheckUtils.isPadRes(getContext())) {
                    pauseLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_40);
                    pauseLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_40);
                } else {//手机尺码
                    pauseLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_50);
                    pauseLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_50);
                }
                viewDataBinding.imageFifteenth.setLayoutParams(pauseLayoutParams);
                seventhLayoutParams.height = screenHeight;
                seventhLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_25);
                seventhLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_25);
                seventhLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_65);
                seventhLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                viewDataBinding.layoutSeventh.setLayoutParams(seventhLayoutParams);

                //根据图标大小,动态定位,不动态定住图标大小,但是图标还是需要竖布局居中
                viewDataBinding.layoutSecond.setOrientation(LinearLayout.VERTICAL);
                secondLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_100);
                secondLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_88);
                secondLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
                // The brightness and filter panels are centred vertically: with a height of 1080
                // and dp_88 at 264 px, each margin is 408.
                secondLayoutParams.topMargin = (screenHeight - (int) getResources().getDimension(R.dimen.dp_88)) / 2;
                secondLayoutParams.bottomMargin = (screenHeight - (int) getResources().getDimension(R.dimen.dp_88)) / 2;
                viewDataBinding.layoutSecond.setLayoutParams(secondLayoutParams);

                //根据图标大小,动态定位,不动态定住图标大小,但是图标还是需要竖布局居中
                viewDataBinding.layoutFirst.setOrientation(LinearLayout.VERTICAL);
                firstLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_100);
                firstLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_250);
                firstLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
                firstLayoutParams.topMargin = (screenHeight - (int) getResources().getDimension(R.dimen.dp_250)) / 2;
                firstLayoutParams.bottomMargin = (screenHeight - (int) getResources().getDimension(R.dimen.dp_250)) / 2;
                viewDataBinding.layoutFirst.setLayoutParams(firstLayoutParams);
                seekBarLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_180);
                seekBarLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_180);
                // The seek bar is made square, rotated 270° to stand vertically, and pulled left
                // by dp_65 to sit inside the panel.
                seekBarLayoutParams.leftMargin = -(int) getResources().getDimension(R.dimen.dp_65);
                viewDataBinding.seekBar.setLayoutParams(seekBarLayoutParams);
                viewDataBinding.seekBar.setRotation(270);
                forurthLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_10);
                forurthLayoutParams.topMargin = 0;
                viewDataBinding.textFourth.setLayoutParams(forurthLayoutParams);
                if (controller != null) {
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) controller
                            .distanceText.getLayoutParams();
                    layoutParams1.bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
                    controller.distanceText.setLayoutParams(layoutParams1);
                }
                rLayoutParams.topMargin = 0;
                if (CheckUtils.isPadRes(getContext())) {
                    rLayoutParams.leftMargin = 0;
                } else {
                    rLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_26) / 2;
                }
                rLayoutParams.rightMargin = 0;
                viewDataBinding.videoView.setLayoutParams(rLayoutParams);
                if (controller != null) {
                    controller.updateSize();
                    controller.setMarginLeft((int) getResources().getDimension(R.dimen.dp_50));
                }
                //根据宽度,自动更换时间轴的排版
                setupTimeline();
                break;

            // On phones a 180° rotation returns before any layout change.
            case Surface.ROTATION_180:
                //如果不是pad分辨率,退出
                if (!CheckUtils.isPadRes(getContext())) return;
                Log.i("Surface", " 0度 ");
                applyPortraitLayout(rLayoutParams, fourthLayoutParams, fifthLayoutParams, sixthLayoutParams,
                        chronometerLayoutParams, seventhLayoutParams, secondLayoutParams, firstLayoutParams,
                        seekBarLayoutParams, forurthLayoutParams, screenWidth);
                break;

            default:
                Log.d(tag, "Default Rotation!");
                break;
        }
    }

    /**
     * Static class that holds the fragment through a weak reference, so queued messages do not
     * keep a destroyed fragment alive; messages arriving after collection are dropped.
     */
    public static class MessageHandler extends Handler {

        public WeakReference<Preview312Fragment> fragmentRef;

        public MessageHandler(Preview312Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Preview312Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // 1000 hides controls, 1001 and 1002 relay out for rotations 1 and 3, 1003 restarts
            // the stream, 1005 collapses the brightness and filter panels, 1006 resets the zoom
            // icons, 1007 hides loading, 1008 checks the card, 1009 resets the record timer, 1020
            // restarts the timer after the limit, and 1021 syncs the crosshair.
            switch (msg.what) {
                case 1000:
                    fragment.hideControls();
                    break;
                case 1001:
                    fragment.applyAngle(1);
                    break;
                case 1002:
                    fragment.applyAngle(3);
                    break;
                case 1003:
                    if (fragment.controller != null) {
                        fragment.controller.restart();
                    }
                    break;
                case 1005:
                    fragment.viewDataBinding.layoutFirst.setVisibility(View.GONE);
                    fragment.viewDataBinding.layoutSecond.setVisibility(View.GONE);
                    fragment.viewDataBinding.imageSeventh.setImageResource(R.mipmap.color_nor);
                    fragment.viewDataBinding.imageSecond.setImageResource(R.mipmap.brightness_nor);
                    break;
                case 1006:
                    fragment.viewDataBinding.imageTenth.setImageResource(R.mipmap.magnification_nor);
                    fragment.viewDataBinding.imageEleventh.setImageResource(R.mipmap.narrow_nor);
                    break;
                case 1007:
                    if (fragment != null) {
                        fragment.hideLoading();
                    }
                    break;
                case 1008:
                    if (fragment != null && fragment.presenter != null) {
                        fragment.presenter.checkCardStatus();
                    }
                    break;
                // Returns the record UI to idle: the timer is stopped, zeroed and hidden, the
                // icons are reset, and both recording flags are cleared.
                case 1009://重置录制状态
                    fragment.viewDataBinding.chronometer.stop();
                    fragment.viewDataBinding.chronometer.setBase(0);
                    fragment.viewDataBinding.imageThirteenth.setImageResource(R.mipmap.start_record);
                    fragment.viewDataBinding.imageFifteenth.setImageResource(R.mipmap.pause);
                    fragment.viewDataBinding.chronometer.setVisibility(View.INVISIBLE);
                    fragment.recordStarting = false;
                    fragment.recording = false;
                    break;
                // Re-posts itself every 100 ms while a timed start is pending. Afterwards, a
                // normal recording restarts its timer through onRecordStart(0, ...), with the
                // stream restart only outside preview.
                case 1020:

                    Log.i("socketEvent", "1020 "+fragment.streaming);
                    //需要延迟发送消息
                    if (fragment.recordStarting) {
                        fragment.handler.sendEmptyMessageDelayed(1020, 100);
                    } else {
                        if (!Preview312Fragment.previewActive) {
                            if ( fragment.streaming){
                                fragment.onRecordStart(0, true);
                            }
                        } else {
                            if ( fragment.streaming) {
                                fragment.onRecordStart(0, false);
                            }
                        }
                    }
                    break;
                case 1021:
                    fragment.syncPosition();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Shared touch listener for many views. It always returns false, so click listeners on the
     * same views still fire.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 获取当前事件的操作类型
        int action = motionEvent.getAction();
        Log.i("ACTION_MOVE", view.getId() + "  ");
        // action >> ACTION_POINTER_INDEX_SHIFT gives the pointer index of the event. Events from
        // any pointer other than id 0 are consumed, so a second finger cannot move or tap.
        if (motionEvent.getPointerId(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) != 0) {
            // 如果不是第一个手指，就拦截掉这个事件，不让它向下传递
            return true;
        }
        // While previewing a frozen frame, touches drag the crosshair and the panel handling below
        // is skipped.
        if (previewActive && frozen) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) motionEvent.getX();
                    touchDownY = (int) motionEvent.getY();
                    dragOriginX = offsetX; //移动的位移偏差
                    dragOriginY = offsetY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement of 3 px or less on both axes is treated as jitter and ignored.
                    if ((Math.abs(motionEvent.getX() - touchDownX) > 3)
                            || (Math.abs(motionEvent.getY() - touchDownY) > 3)) {
                        float p = dragOriginX + motionEvent.getX() - touchDownX;
                        // The y axis is inverted: moving the finger up raises the offset. With an
                        // origin of 10 and a finger moving from 200 to 150, s = 10 + 50 = 60.
                        float s = dragOriginY + touchDownY - motionEvent.getY();
                        moveToXy(p, s);
                    }
                    Log.i(tag, "onTouch: ");
                    break;
            }
            return false;
        }
        // Touching the seek bar or the filter or infrared controls restarts the auto-hide, so the
        // panel stays while in use.
        if (view.getId() == R.id.seekBar || view.getId() == R.id.rgb
                || view.getId() == R.id.irs) {
            scheduleHide();
        }


        // The zoom icons show their pressed image on touch-down, and message 1006 restores them
        // 200 ms after the finger lifts.
        if (view.getId() == R.id.magnification) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                viewDataBinding.imageTenth.setImageResource(R.mipmap.magnification_sel);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                handler.sendEmptyMessageDelayed(1006, 200);
            }
        }
        if (view.getId() == R.id.magnification_narrow) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                viewDataBinding.imageEleventh.setImageResource(R.mipmap.narrow_sel);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                handler.sendEmptyMessageDelayed(1006, 200);
            }
        }
        // Any touch restarts the auto-hide while the side controls are visible.
        hideIfShown();
        return false;
    }

    /**
     * Takes an offset directly, not a screen point, and applies the same clamps as moveToPosition.
     * The bounds check only rejects values above screenWidth * 16 / 9 or screenWidth; negative
     * values fall to the clamps.
     */
    public void moveToXy(float x, float y) { //根据x,y定位
        Log.i("setMoveXy", "x : " + x + "  y:" + y);
        int moveX = (int) x;
        if (moveX > screenWidth * 16 / 9 || y > screenWidth) return;
        offsetX = moveX;
        offsetY = (int) y;
        if (newFirmware && !newFhxVersion) {
            if (offsetX > 320) {
                offsetX = 320;
            }
            if (offsetX < -320) {
                offsetX = -320;
            }
            if (offsetY < -180) {
                offsetY = -180;
            }
            if (offsetY > 180) {
                offsetY = 180;
            }
        } else {
            if (offsetX > 600) {
                offsetX = 600;
            }
            if (offsetX < -600) {
                offsetX = -600;
            }
            if (offsetY < -268) {
                offsetY = -268;
            }
            if (offsetY > 400) {
                offsetY = 400;
            }
        }

        viewDataBinding.textSeventh.setText(String.valueOf(offsetX));
        viewDataBinding.textEighth.setText(String.valueOf(offsetY));
        if (controller != null) {
            controller.updateMoves(offsetX, offsetY);
        }
    }

    /**
     * Only restarts the countdown when the controls are on screen, so touches on a hidden panel do
     * not schedule a hide.
     */
    public void hideIfShown() {
        if (viewDataBinding.layoutFourth.isShown()) {
            scheduleHide();
        }
    }

    @Override
    public CrossPresenter createPresenter() {
        return new CrossPresenter(getActivity());
    }

    @Override
    public void showLoading() {
        loadingDialog.y();
    }

    /**
     * Reconnects the device socket after the user unlocks the phone.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_USER_PRESENT passes this test, since an action equal to it cannot equal
            // the other two; screen on and off broadcasts are received and ignored.
            if (!Intent.ACTION_SCREEN_ON.equals(action) && !Intent.ACTION_SCREEN_OFF.equals(action)
                    && Intent.ACTION_USER_PRESENT.equals(action)) {
                SocketService.getInstance(getContext()).isConnect = false;
                SocketService.getInstance(getContext()).deviceConnect();
            }
        }
    }

    /**
     * Registered once in initView and unregistered in onDestroy.
     */
    public final void registerScreenReceiver() {
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().registerReceiver(screenReceiver, filter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_preview312;
    }

    /**
     * Releases the player, drops pending rotation messages, and unregisters the EventBus
     * subscriber and the screen receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.release();
        }
        if (handler != null) {
            // Queued messages are already removed in onDestroyView, where the handler itself is
            // dropped.
            handler.removeMessages(1001);
            handler.removeMessages(1002);
        }
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(screenReceiver);
    }

    /**
     * Clears every queued message and drops the handler, so later posts are skipped by the null
     * checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Stops playback and the orientation sensor while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag, "onPause()");
        if (controller != null) {
            controller.stop();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }

    }

    /**
     * With a controller, the presenter rechecks the device mode. Without one, the activity's
     * resultReceived flag is reset instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "onResume()");
        if (orientationListener != null) {
            orientationListener.enable();
        }
        if (controller != null) {
            presenter.checkSystemMode();
        } else {
            ((Preview312Activity) requireActivity()).resultReceived = false;
        }
    }
}
