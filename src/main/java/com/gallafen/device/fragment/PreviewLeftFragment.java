/*
 * Runs the left-hand settings panel of the device preview screen. It shows the camera's current
 * settings and lets the user change them through wheel pickers in a full-screen PopupWindow.
 * Device state arrives through setStatusData as a map keyed by cmd id plus a QueryMenu of allowed
 * options per cmd. refreshAllViews pushes that state into the rows and hides any row whose cmd the
 * device did not report. Each picker lists one cmd's options, keeps the wheel pick in listener
 * fields, and on confirm passes the choice to CameraSettingsPresenter. Before a picker opens,
 * guards ask PreviewActivity whether it is recording, daytime or stream-ready.
 */
package com.gallafen.device.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.gallafen.base.libbase.BaseApplication;
import com.gallafen.base.libbase.base.BaseDataBindFragment;
import com.gallafen.base.libbase.bean.CommandBean;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.bean.StatusBean;
import com.gallafen.base.libbase.bean.evenbus.CircyStatus;
import com.gallafen.base.libbase.bean.evenbus.CircyTimeUpdate;
import com.gallafen.base.libbase.bean.evenbus.RecordStatus;
import com.gallafen.base.libbase.bean.evenbus.UpdateColorEvent;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;
import com.gallafen.device.main.PreviewActivity;

import app.binding.SettingsBinding;

import app.download.MessageDialog;

import app.cross.CameraSettingsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import view.PreviewView;

import org.greenrobot.eventbus.Subscribe;

import com.gallafen.base.libbase.utils.EventBusHelper;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 预览页面左侧Fragment
 **/
public class PreviewLeftFragment extends BaseDataBindFragment<CameraSettingsPresenter, SettingsBinding> implements PreviewView {
    /**
     * Maps device option ids to labels. It is filled in initDisplayNames because getString needs
     * an attached context. Many callers fall back to the raw id when a lookup misses, so an
     * unlisted id such as "2MIN" shows as itself.
     */
    public HashMap<String, String> displayNames;
    /**
     * Language labels in the order the device lists cmd 3008's options, so a wheel position here
     * equals that option's position. rebuildMenuNames rebuilds it, and applyMenuStatus and
     * showMenuPicker read it.
     */
    public List<String> menuNames = new ArrayList<>();
    /**
     * Current device status keyed by cmd id; a row is shown only when its tag's cmd is a key. It
     * stays null until setStatusData runs, and until then bindStatusView and bindSwitch leave
     * views as they are.
     */
    public HashMap<Integer, StatusBean> statusMap;
    /**
     * Allowed options per cmd. initView first reads it from the activity intent, and each
     * setStatusData call replaces it. findOptionsByCmd searches its Cmd list.
     */
    public QueryMenu queryMenu;
    /**
     * Device language codes mapped to each language's own name; a code missing here is shown as
     * the code itself.
     */
    public HashMap<String, String> languageNames = new HashMap<String, String>() {{
        put("EN", "English");
        put("FR", "Français");
        put("ES", "Español");
        put("PO", "Portugués");
        put("DE", "Deutsch");
        put("IT", "Italiano");
        put("SC", "简体中文");
        put("TC", "繁体中文");
        put("RU", "Русский");
        put("JP", "日本語");
        put("PL", "Cesky");
    }};
    /**
     * Highlights picker (cmd 9940). tempUnitIndex is the wheel position of the last pick.
     * unitIndex is the confirmed position, which is also the row preselected next time.
     */
    public int tempUnitIndex;
    public int unitIndex;
    /**
     * Wheel state for showOptionPicker: first is ballistic calculation (cmd 9923), second is aim
     * style (9922), third is distance unit (9921). The temp fields hold the picked wheel position;
     * the others hold the confirmed option index that preselects the wheel.
     */
    public int tempFirstOptionIndex, firstOptionIndex, tempSecondOptionIndex, secondOptionIndex, tempThirdOptionIndex, thirdOptionIndex;

    /**
     * 当前选中项
     */
    public String selectedText="";
    /**
     * The one popup shared by all five pickers. Each show method dismisses any showing popup
     * before replacing this reference, and the cancel, outside and confirm handlers dismiss
     * whichever one is current.
     */
    public PopupWindow popupWindow;
    /**
     * These flags gate the switch listeners: while a flag is false, the first checked change only
     * sets it and never reaches the presenter. irSwitchInitialized guards the watermark switch,
     * gyroSwitchInitialized the video audio switch, and stabilizerSwitchInitialized the hdr
     * switch. refreshAllViews sets them all true after binding, so every later change is sent,
     * including one caused by a later refresh.
     */
    public boolean irSwitchInitialized;
    public boolean loopSwitchInitialized;
    public boolean gyroSwitchInitialized;
    /**
     * The highlights row picked in the open picker. It is null until the wheel fires, so
     * confirming without scrolling sends nothing.
     */
    public CommandBean unitCommand;
    /**
     * IR brightness picker (cmd 9596). tempAimIndex is the picked wheel position, and aimIndex is
     * the confirmed one, sent to setIrLed and preselected next time. aimCommand is the picked row.
     */
    public int tempAimIndex;
    public int aimIndex;
    public CommandBean aimCommand;
    /**
     * Set by the item-selected listeners, and cleared when the option picker opens.
     */
    public CommandBean firstCommand, secondCommand, thirdCommand;


    /**
     * Called from initView before any picker or status binding reads displayNames. METER and YARD
     * map to fixed letters; the rest come from string resources, so labels follow the app locale
     * at the time of the call.
     */
    public final void initDisplayNames() {
        displayNames = new HashMap<String, String>() {{
            put("OFF", getString(R.string.close));
            put("ON", getString(R.string.open));
            put("MANUAL", getString(R.string.manual));
            put("AUTO", getString(R.string.auto));
            put("HO", getString(R.string.ho));
            put("DI", getString(R.string.di));
            put("CALIBRATION", getString(R.string.calibration));
            put("METER", "M");
            put("YARD", "Y");
            put("REAL", getString(R.string.real));
            put("LOCAL", getString(R.string.local));
            put("1MIN", getString(R.string.min1));
            put("3MIN", getString(R.string.min3));
            put("5MIN", getString(R.string.min5));
        }};
    }

    /**
     * Language picker. tempMenuIndex is -1 while the picker is open and nothing has been picked,
     * which turns confirm into a no-op. savedMenuIndex is the confirmed position, preselected next
     * time.
     */
    public int tempMenuIndex;
    public int savedMenuIndex;
    /**
     * tempLoopIndex and savedLoopIndex belong to the gyroscope picker (showLevelPicker with
     * science true), while loopCommand holds the loop-video pick.
     */
    public int tempLoopIndex;
    public int savedLoopIndex;
    public CommandBean loopCommand;
    public per.goweii.anylayer.c_2 loadingDialog;
    /**
     * Guards the hdr switch listener under the same rule as irSwitchInitialized.
     */
    public boolean stabilizerSwitchInitialized;
    /**
     * The gyroscope sensitivity row picked in the open level picker; it is null until a pick.
     */
    public CommandBean gyroCommand;
    /**
     * Loop video. currentTimeIndex is the wheel position of the last pick, or the device index
     * after a status refresh. savedTimeIndex is the confirmed option index that preselects the
     * wheel.
     */
    public int currentTimeIndex;
    public int savedTimeIndex;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_preview_left;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy. Between the two, the @Subscribe methods
        // receive events on the main thread.
        EventBusHelper.getDefault().register(this);
        initDisplayNames();
        // Option lists passed by the launching activity; setStatusData replaces them later.
        queryMenu = (QueryMenu) requireActivity().getIntent().getParcelableExtra("QueryMenu");
        // Created once and kept for the fragment's life. The reset and format confirms,
        // showLoading, hideLoading and showMessage all use this same instance.
        loadingDialog = DialogUtils.showLoadingDialog(getContext());
        viewDataBinding.llReset.setOnClickListener(v -> onResetClick(v));
        viewDataBinding.llFormat.setOnClickListener(v -> onFormatClick(v));
        // The language row opens the language picker, which lists menuNames rather than a cmd's
        // CommandBeans.
        viewDataBinding.llLanguage.setOnClickListener(v -> onMenuClick(v));
        setDeviceVersion(getActivity().getIntent().getStringExtra("DeviceVersion"));
        // The time-mark row only toasts while recording; the watermark switch does the toggling
        // itself.
        viewDataBinding.timeMark.setOnClickListener(v -> onGuardClick(v));
        viewDataBinding.watermark.setOnTouchListener((v, event) -> onRecordingTouch(v, event));
        // Sends watermark on or off to the presenter once irSwitchInitialized is set.
        viewDataBinding.watermark.setOnCheckedChangeListener((buttonView, isChecked) -> onIrSwitchChanged(buttonView, isChecked));
        viewDataBinding.llHigh.setOnClickListener(v -> onAutoHighlightsClick(v));
        // The video audio switch goes to setMovieAudio and is gated by gyroSwitchInitialized.
        viewDataBinding.videoAudio.setOnCheckedChangeListener((buttonView, isChecked) -> onRecordingSwitchChanged(buttonView, isChecked));
        viewDataBinding.loopVideo.setOnClickListener(v -> onLoopVideoClick(v));
        viewDataBinding.gyroscope.setOnClickListener(v -> onGyroscopeClick(v));
        viewDataBinding.hdr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the switch cannot toggle. While recording,
                // the toast appears only on ACTION_DOWN, once per tap. In the isDaytime
                // case it is shown for each event of the gesture.
                if (isRecording()){
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ToastUtil.show(getContext(),getString(R.string.unable_to_set_during_recording));
                    }
                    return true;
                }else if (((PreviewActivity) getActivity()).isDaytime()) {

                    ToastUtil.show(getContext(), getString(R.string.please_use_in_night_mode));
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Sends hdr on or off once stabilizerSwitchInitialized is set; the touch listener above
        // decides whether a toggle can happen at all.
        viewDataBinding.hdr.setOnCheckedChangeListener((buttonView, isChecked) -> onStabilizerSwitchChanged(buttonView, isChecked));
        viewDataBinding.llIr.setOnClickListener(v -> onIrBrightnessClick(v));
        viewDataBinding.llGpl.setOnClickListener(v -> onBallisticClick(v));
        viewDataBinding.llAimStyle.setOnClickListener(v -> onAimStyleClick(v));
        viewDataBinding.llDistanceUnit.setOnClickListener(v -> onDistanceUnitClick(v));

    }

    /**
     * Blocked while recording. Otherwise a MessageDialog asks for confirmation: cancel only
     * dismisses it, and confirm starts the reset.
     */
    private void onResetClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        MessageDialog messageDialog = new MessageDialog(getContext());
        messageDialog.setTexts(getString(R.string.reset), getString(R.string.factory_setting));
        messageDialog.getBinding().cancelButton.setOnClickListener(v3 -> onFactoryResetCancelled(messageDialog, v3));
        messageDialog.getBinding().confirmButton.setOnClickListener(v3 -> onFactoryResetConfirmed(messageDialog, v3));
        messageDialog.showSoftKey(false);
    }

    private void onFactoryResetConfirmed(MessageDialog messageDialog, View v) {
        // The loading dialog stays up until hideLoading or showMessage closes it.
        loadingDialog.y();
        presenter.resetSystem();
        messageDialog.dismiss();
    }

    private static void onFactoryResetCancelled(MessageDialog messageDialog, View v) {
        messageDialog.dismiss();
    }

    /**
     * Formatting is refused while recording, and also when the activity reports no card and the
     * status string is "0" at the same time.
     */
    private void onFormatClick(View v) {
        if (isRecording()){
            ToastUtil.show(getContext(),getString(R.string.unable_to_set_during_recording));
            return;
        }
        // Both conditions must hold, so a missing card with any other status still reaches the
        // format prompt; ToastUtil shows a hint for the status in the refused case.
        if (!isSdCardPresent() && getSdCardStatus().equals("0")) {
            ToastUtil.hintDeviceCardStatus(getContext(), getSdCardStatus());
            return;
        }
        MessageDialog messageDialog1 = new MessageDialog(getContext());
        messageDialog1.setTexts(getString(R.string.format), getString(R.string.do_you_need_to_format_the_sd_card));
        messageDialog1.getBinding().cancelButton.setOnClickListener(v3 -> onFormatCancelled(messageDialog1, v3));
        messageDialog1.getBinding().confirmButton.setOnClickListener(v3 -> onFormatConfirmed(messageDialog1, v3));
        messageDialog1.showSoftKey(false);
    }

    private void onFormatConfirmed(MessageDialog messageDialog1, View v) {
        // Same order as the reset confirm: show loading, request formatSdCard, then dismiss the
        // prompt.
        loadingDialog.y();
        presenter.formatSdCard();
        messageDialog1.dismiss();
    }

    private static void onFormatCancelled(MessageDialog messageDialog1, View v3) {
        messageDialog1.dismiss();
    }

    private void onMenuClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        showMenuPicker(viewDataBinding.llLanguage);
    }

    /**
     * Shows the recording toast but does nothing else; a tap while not recording has no effect.
     */
    private void onGuardClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
        }
    }

    /**
     * Returning true consumes the touch, so the watermark switch cannot toggle while recording.
     * The toast appears once per tap, on ACTION_DOWN.
     */
    private boolean onRecordingTouch(View v, MotionEvent event) {
        if (isRecording()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            }
            return true;
        }
        return false;
    }

    /**
     * While the flag is false, the first change is swallowed and only sets the flag.
     */
    private void onIrSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (irSwitchInitialized) {
            presenter.setWatermark(isChecked);
        } else {
            irSwitchInitialized = true;
        }
    }

    private void onAutoHighlightsClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        showHighlightsPicker(v, getString(R.string.automatic_highlights));

    }

    private void onRecordingSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (gyroSwitchInitialized) {
            presenter.setMovieAudio(isChecked);
        } else {
            gyroSwitchInitialized = true;
        }
    }

    /**
     * Loop video and gyroscope share showLevelPicker, and its boolean selects which list and which
     * fields are used.
     */
    private void onLoopVideoClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        showLevelPicker(v, getString(R.string.loop_video), false);
    }

    private void onGyroscopeClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        showLevelPicker(v, getString(R.string.gyroscope), true);
    }

    private void onStabilizerSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (stabilizerSwitchInitialized) {
            presenter.setHdr(isChecked);
        } else {
            stabilizerSwitchInitialized = true;
        }
    }

    private void onIrBrightnessClick(View v) {
        // The IR brightness picker is blocked only by isDaytime; recording does not block
        // it.
        if (((PreviewActivity) getActivity()).isDaytime()) {
            ToastUtil.show(getContext(), R.string.rejust_ir_led);
            return;
        }
        showBrightnessPicker(v, getString(R.string.ir_brightness));
    }

    /**
     * The ballistic, aim style and distance unit rows all refuse to open while recording and while
     * isMeasuringDistance is true. The int passed to showOptionPicker selects cmd 9923, 9922 or
     * 9921.
     */
    private void onBallisticClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        if (isMeasuringDistance()) {
            ToastUtil.show(getContext(), getString(R.string.please_end_measure_distance));
            return;
        }
        showOptionPicker(v, getString(R.string.Ballistic_calculation), 0);
    }

    private void onAimStyleClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        if (isMeasuringDistance()) {
            ToastUtil.show(getContext(), getString(R.string.please_end_measure_distance));
            return;
        }
        showOptionPicker(v, getString(R.string.aim_style), 1);
    }

    private void onDistanceUnitClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        if (isMeasuringDistance()) {
            ToastUtil.show(getContext(), getString(R.string.please_end_measure_distance));
            return;
        }
        showOptionPicker(v, getString(R.string.distance_unit), 2);
    }

    /**
     * Receives the DeviceVersion extra from initView; a null extra leaves the TextView empty.
     */
    public void setDeviceVersion(String version) {
        viewDataBinding.version.setText(version);
    }

    /**
     * 查询状态时的回调方法
     */
    public void setStatusData(HashMap<Integer, StatusBean> map, QueryMenu menu, int val) {
        // Both fields are replaced before refreshAllViews because the refresh rebuilds the
        // language list from queryMenu and binds rows from statusMap.
        statusMap = map;
        queryMenu = menu;
        refreshAllViews();
        // Double quotes are stripped, so a name returned with surrounding quotes, like "Cam01" in
        // quotes, shows as Cam01.
        viewDataBinding.wifiName.setText(WifiUtils.getWifiName(BaseApplication.getApplication()).replace("\"", ""));
    }

    /**
     * 重新构建菜单名称列表
     */
    public final void rebuildMenuNames() {
        // With no queryMenu, the previous names stay unchanged.
        if (queryMenu != null) {
            menuNames.clear();
            // findOptionsByCmd runs twice here, once for the null test and once to iterate, and
            // each run scans the Cmd list again.
            if (findOptionsByCmd(3008) != null) {
                for (QueryMenu.Option option : findOptionsByCmd(3008)) {
                    // A code missing from languageNames is listed by its code, so list positions
                    // still follow the device's option order.
                    menuNames.add(languageNames.get(option.id) != null ? languageNames.get(option.id) : option.id);
                }
            }
        }
    }

    /**
     * 刷新所有UI状态
     */
    public final void refreshAllViews() {
        // Must run before bindStatusView(llLanguage), which reads menuNames by position.
        rebuildMenuNames();
        // Switch rows are bound first. Their setChecked calls can fire the listeners, and on the
        // first refresh those listeners still have their flags false.
        bindSwitch(viewDataBinding.llVideoAudio, viewDataBinding.videoAudio);
        bindSwitch(viewDataBinding.llHdr, viewDataBinding.hdr);
        bindStatusView(viewDataBinding.loopVideo);
        bindStatusView(viewDataBinding.gyroscope);
        bindStatusView(viewDataBinding.timeMark);
        bindStatusView(viewDataBinding.llLanguage);
        bindStatusView(viewDataBinding.llIr);
        bindStatusView(viewDataBinding.llHigh);
        bindStatusView(viewDataBinding.llGpl);
        bindStatusView(viewDataBinding.llAimStyle);
        bindStatusView(viewDataBinding.llDistanceUnit);
        // The flags are set only after all binding, so a checked change made during the first
        // binding is not sent back to the device.
        this.irSwitchInitialized = true;
        this.loopSwitchInitialized = true;
        this.stabilizerSwitchInitialized = true;
        this.gyroSwitchInitialized = true;
    }

    /**
     * Does nothing when there is no popup or it is already hidden.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns the activity's isStreamReady value, which blocks the three option pickers. This
     * helper and the three below cast the host to PreviewActivity, so the fragment must be
     * attached to one.
     */
    public boolean isMeasuringDistance() {
        return ((PreviewActivity) getActivity()).isStreamReady();
    }

    public boolean isRecording() {
        return ((PreviewActivity) getActivity()).isRecording();
    }

    public String getSdCardStatus() {
        return ((PreviewActivity) getActivity()).getSdCardStatus();
    }

    public boolean isSdCardPresent() {
        return ((PreviewActivity) getActivity()).hasSdCard();
    }


    private void cancelLevelPopup(View view) {
        popupWindow.dismiss();
    }

    private void onLevelPopupDismissed() {
        hideSystemBars();
    }

    private void dismissLevelOutside(View view) {
        popupWindow.dismiss();
    }

    /**
     * With science true, lists gyroscope options (cmd 9941) and preselects savedLoopIndex; with
     * false, lists loop video (cmd 2003) and preselects savedTimeIndex. Each row is a CommandBean
     * carrying the device option index and a label, so confirm can send the index whatever the
     * row's wheel position. A missing cmd gives an empty wheel.
     */
    public final void showLevelPicker(View anchor, String title, boolean science) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int screenHeight = getScreenHeight(getContext());
        // A fresh content view is inflated from language_popwindow on every open, so the only
        // wheel state that survives between openings is in the saved index fields.
        View contentView = getLayoutInflater().inflate(R.layout.language_popwindow, null);
        // Sized to match the parent in both directions, the popup covers the screen. The
        // transparent area above the sheet is bottomView, and clicking it dismisses the popup.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        TextView cancelText = contentView.findViewById(R.id.cancel);
        TextView okText = contentView.findViewById(R.id.sure);
        TextView titleText = contentView.findViewById(R.id.title);
        titleText.setText(title);
        View bottomView = contentView.findViewById(R.id.view);
        bottomView.setOnClickListener(v -> dismissLevelOutside(v));
        List<CommandBean> data;
        if (science) {
            if (findOptionsByCmd(9941) != null) {
                // Double-brace initialization: an anonymous ArrayList subclass filled by its
                // instance initializer at construction.
                data = new ArrayList<CommandBean>() {{
                    for (QueryMenu.Option option : findOptionsByCmd(9941)) {
                        add(new CommandBean(option.index, displayNames.get(option.id) != null ? displayNames.get(option.id) : option.id));
                    }
                }};
            } else {
                data = new ArrayList<>();
            }
        } else {
            if (findOptionsByCmd(2003) != null) {
                data = new ArrayList<CommandBean>() {{
                    for (QueryMenu.Option option : findOptionsByCmd(2003)) {
                        add(new CommandBean(option.index, displayNames.get(option.id) != null ? displayNames.get(option.id) : option.id));
                    }
                }};
            } else {
                data = new ArrayList<>();
            }
        }
        // With clipping disabled, the popup may extend over the system bar areas.
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        WheelPicker picker = contentView.findViewById(R.id.wp);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
        params.bottomMargin = getNavigationBarHeight(); // 加上导航栏高度
        picker.setLayoutParams(params);
        picker.setData(data);
        // The saved values are device option indexes used here as wheel positions; they pick the
        // right row when options are numbered 0, 1, 2 in list order.
        picker.setSelectedItemPosition(science ? savedLoopIndex : savedTimeIndex, false);
        gyroCommand = loopCommand = null;
        picker.setOnItemSelectedListener((picker1, data1, position) -> onCommandPicked(science, picker1, data1, position));
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // bottomView fills the screen above the sheet: screenHeight minus dp_60 and dp_180, plus
        // the navigation bar in portrait. For example, a 2000 px screen with dimens of 90 and 270
        // px and a 120 px bar gives 2000-90-270+120 = 1760 px in portrait and 1640 px in
        // landscape.
        if (isPortrait) {
            // 竖屏时加上导航栏高度
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());

        } else {
            // 横屏时保持原样
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        bottomView.setLayoutParams(param);

        cancelText.setOnClickListener(v -> cancelLevelPopup(v));

        okText.setOnClickListener(v -> onCommandConfirmed(science, v));
        int offsetX = 0;
        int offsetY = 0;
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, offsetX, offsetY);
        // Every dismissal path, whether cancel, confirm or an outside tap, runs hideSystemBars to
        // restore full screen.
        popupWindow.setOnDismissListener(() -> onLevelPopupDismissed());
    }

    /**
     * Confirm sends the picked command's own index, not the wheel position. gyroCommand and
     * loopCommand are set by the item-selected listener and cleared when the picker opens, so
     * confirming without a new pick does nothing.
     */
    private void onCommandConfirmed(boolean science, View v) {
        if (science) {
            if (gyroCommand != null) {
                savedLoopIndex = gyroCommand.index;
                presenter.setGyroSensitivity(savedLoopIndex, gyroCommand.name);
            }
        } else {
            if (loopCommand != null) {
                savedTimeIndex = loopCommand.index;
                presenter.setLoopRecording(savedTimeIndex, loopCommand.name);
                // CircyStatus carries currentTimeIndex, the wheel position of the pick, whereas
                // savedTimeIndex above is the option's own index.
                EventBusHelper.getDefault().post(new CircyStatus(currentTimeIndex));
                // The option id ("5MIN"), from which PreviewFragment.getMaxTime takes the new limit.
                for (QueryMenu.Option option : findOptionsByCmd(2003)) {
                    // option.index is an object, so equals is used here. The matching entry posts
                    // its id, and if nothing matches nothing is posted.
                    if (option.index.equals(savedTimeIndex)) {
                        EventBusHelper.getDefault().post(new CircyTimeUpdate(option.id));
                    }
                }
            }
        }
        // The popup is dismissed whether or not anything was sent.
        popupWindow.dismiss();
    }

    /**
     * Only records the pick; nothing reaches the device until confirm. Example: scrolling the loop
     * list to row 2, whose option index is 3, sets currentTimeIndex to 2 and loopCommand.index to
     * 3.
     */
    private void onCommandPicked(boolean science, WheelPicker picker1, Object data1, int position) {
        if (science) {
            tempLoopIndex = position;
            gyroCommand = (CommandBean) data1;
        } else {
            currentTimeIndex = position;
            loopCommand = (CommandBean) data1;
        }
    }

    /**
     * Returns the full height of the default display in pixels, read through WindowManager; it is
     * used only to size bottomView in the pickers.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenHeight = display.getHeight();
        return screenHeight;
    }

    private void dismissMenuOutside(View view) {
        popupWindow.dismiss();
    }

    /**
     * Sends the wheel position with its label. The position equals the option position because
     * menuNames follows cmd 3008's order, so picking the third name sends 2 with that name.
     */
    private void onMenuConfirmed(View view) {
        if (tempMenuIndex != -1) {
            presenter.setLanguage3(tempMenuIndex, selectedText);
            savedMenuIndex = tempMenuIndex;
        }
        popupWindow.dismiss();
    }

    private void onMenuPopupDismissed() {
        hideSystemBars();
    }

    /**
     * Uses the same sheet layout as the other pickers but lists plain menuNames strings, so a pick
     * is a position plus label rather than a CommandBean. No title text is set here.
     */
    public final void showMenuPicker(View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int screenHeight = getScreenHeight(getContext());
        View contentView = getLayoutInflater().inflate(R.layout.language_popwindow, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        // 透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        TextView cancelText = contentView.findViewById(R.id.cancel);
        TextView okText = contentView.findViewById(R.id.sure);
        View bottomView = contentView.findViewById(R.id.view);
        bottomView.setOnClickListener(v -> dismissMenuOutside(v));

        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        WheelPicker picker = contentView.findViewById(R.id.wp);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
        params.bottomMargin = getNavigationBarHeight(); // 加上导航栏高度
        picker.setLayoutParams(params);

        picker.setData(menuNames);
        picker.setSelectedItemPosition(savedMenuIndex, false);
        // Reset after preselecting, so only a pick made during this opening counts as a choice.
        tempMenuIndex = -1;
        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // selectedText keeps the picked label for the setLanguage3 call on confirm.
                tempMenuIndex = position;
                selectedText = data.toString();
            }
        });
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            // 竖屏时加上导航栏高度
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());

        } else {
            // 横屏时保持原样
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        bottomView.setLayoutParams(param);

        cancelText.setOnClickListener(v -> dismissMenuOutside(v));

        okText.setOnClickListener(v -> onMenuConfirmed(v));
        int offsetX = 0;
        int offsetY = 0;
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, offsetX, offsetY);
        popupWindow.setOnDismissListener(() -> onMenuPopupDismissed());
    }

    /**
     * Reads the platform dimen navigation_bar_height in pixels. This is the resource's size,
     * whether or not a bar is currently shown.
     */
    public int getNavigationBarHeight() {
        Resources res = getActivity().getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    private void dismissUnitOutside(View view) {
        popupWindow.dismiss();
    }

    private void cancelUnitPopup(View view) {
        popupWindow.dismiss();
    }

    /**
     * Unlike the option pickers, this sends tempUnitIndex, the wheel position rather than an
     * option index, and sets tvHigh directly with the picked label.
     */
    private void onUnitConfirmed(View view) {
        if (unitCommand != null) {
            unitIndex = tempUnitIndex;
            presenter.setHighQualityVideo(unitIndex);
            viewDataBinding.tvHigh.setText(unitCommand.name);
        }
        popupWindow.dismiss();
    }

    private void onUnitPopupDismissed() {
        hideSystemBars();
    }

    /**
     * Lists cmd 9940 options. Picks are held in tempUnitIndex and unitCommand until confirm.
     */
    public final void showHighlightsPicker(View anchor, String title) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View contentView = getLayoutInflater().inflate(R.layout.language_popwindow, null);
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        // 透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        TextView cancelText = contentView.findViewById(R.id.cancel);
        TextView okText = contentView.findViewById(R.id.sure);
        TextView titleText = contentView.findViewById(R.id.title);
        titleText.setText(title);
        View bottomView = contentView.findViewById(R.id.view);
        bottomView.setOnClickListener(v -> dismissUnitOutside(v));

        // Empty when cmd 9940 is absent. The wheel then has no items, and confirm does nothing.
        List<CommandBean> data = new ArrayList<CommandBean>() {{
            if (findOptionsByCmd(9940) != null) {
                for (QueryMenu.Option option : findOptionsByCmd(9940)) {
                    add(new CommandBean(option.index, displayNames.get(option.id) != null ? displayNames.get(option.id) : option.id));
                }
            }
        }};
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        WheelPicker picker = contentView.findViewById(R.id.wp);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
        params.bottomMargin = getNavigationBarHeight(); // 加上导航栏高度
        picker.setLayoutParams(params);
        int screenHeight = getScreenHeight(getContext());
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            // 竖屏时加上导航栏高度
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());

        } else {
            // 横屏时保持原样
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        bottomView.setLayoutParams(param);

        picker.setData(data);
        // unitIndex comes from the status index in bindStatusView or from the last confirm, and is
        // used here as a wheel position.
        picker.setSelectedItemPosition(unitIndex, false);
        unitCommand = null;
        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                tempUnitIndex = position;
                unitCommand = (CommandBean) data;
            }
        });

        cancelText.setOnClickListener(v -> cancelUnitPopup(v));

        okText.setOnClickListener(v -> onUnitConfirmed(v));

        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> onUnitPopupDismissed());
    }

    private void dismissOptionOutside(View view) {
        popupWindow.dismiss();
    }

    /**
     * type 0, 1 and 2 match the optionType given to showOptionPicker. Each sends the picked
     * option's own index and label and leaves the row text unchanged.
     */
    private void onOptionConfirmed(int type, View v) {
        if (type == 0) {
            if (firstCommand != null) {
                firstOptionIndex = firstCommand.index;
                presenter.setBallisticCalc3(firstOptionIndex, firstCommand.name);
            }
        } else if (type == 1) {
            if (secondCommand != null) {
                secondOptionIndex = secondCommand.index;
                presenter.setAimMethod3(secondOptionIndex, secondCommand.name);
            }
        } else if (type == 2) {
            if (thirdCommand != null) {
                thirdOptionIndex = thirdCommand.index;
                presenter.setDistanceUnit3(thirdOptionIndex, thirdCommand.name);
            }
        }
        popupWindow.dismiss();
    }

    /**
     * Example: picking row 1 in the aim style wheel sets tempSecondOptionIndex to 1 and
     * secondCommand to that row. The other types' fields stay null because opening the picker
     * cleared them.
     */
    private void onOptionPicked(int type, WheelPicker picker1, Object data, int position) {
        if (type == 0) {
            tempFirstOptionIndex = position;
            firstCommand = (CommandBean) data;
        } else if (type == 1) {
            tempSecondOptionIndex = position;
            secondCommand = (CommandBean) data;
        } else if (type == 2) {
            tempThirdOptionIndex = position;
            thirdCommand = (CommandBean) data;
        }
    }

    private void cancelOptionPopup(View view) {
        popupWindow.dismiss();
    }

    private void onOptionPopupDismissed() {
        hideSystemBars();
    }

    /**
     * optionType chooses both the cmd list and which confirmed index preselects the wheel. Labels
     * come straight from displayNames, with no fallback to the raw id.
     */
    public final void showOptionPicker(View anchor, String title, int optionType) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        View contentView = getLayoutInflater().inflate(R.layout.language_popwindow, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        // 透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));


        TextView cancelText = contentView.findViewById(R.id.cancel);
        TextView okText = contentView.findViewById(R.id.sure);
        TextView titleText = contentView.findViewById(R.id.title);
        titleText.setText(title);
        View bottomView = contentView.findViewById(R.id.view);
        bottomView.setOnClickListener(v -> dismissOptionOutside(v));

        List<CommandBean> data = new ArrayList<CommandBean>() {{
            if (optionType == 0) {
                if (findOptionsByCmd(9923) != null) {
                    for (QueryMenu.Option option : findOptionsByCmd(9923)) {
                        add(new CommandBean(option.index, displayNames.get(option.id)));
                    }
                }
            } else if (optionType == 1) {
                if (findOptionsByCmd(9922) != null) {
                    for (QueryMenu.Option option : findOptionsByCmd(9922)) {
                        add(new CommandBean(option.index, displayNames.get(option.id)));
                    }
                }
            } else if (optionType == 2) {
                if (findOptionsByCmd(9921) != null) {
                    for (QueryMenu.Option option : findOptionsByCmd(9921)) {
                        add(new CommandBean(option.index, displayNames.get(option.id)));
                    }
                }
            }
        }};
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        WheelPicker picker = contentView.findViewById(R.id.wp);
        picker.setData(data);


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
        params.bottomMargin = getNavigationBarHeight(); // 加上导航栏高度
        picker.setLayoutParams(params);

        if (optionType == 0) {
            picker.setSelectedItemPosition(firstOptionIndex, false);
        } else if (optionType == 1) {
            picker.setSelectedItemPosition(secondOptionIndex, false);
        } else if (optionType == 2) {
            picker.setSelectedItemPosition(thirdOptionIndex, false);
        }
        // All three commands are cleared, not just this type's, so confirming without a new pick
        // sends nothing.
        firstCommand = secondCommand = thirdCommand = null;
        picker.setOnItemSelectedListener((picker1, data1, position) -> onOptionPicked(optionType, picker1, data1, position));

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        int screenHeight = getScreenHeight(getContext());
        boolean isPortrait = anchor.getContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            // 竖屏时加上导航栏高度
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());
        } else {
            // 横屏时保持原样
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        bottomView.setLayoutParams(param);

        cancelText.setOnClickListener(v -> cancelOptionPopup(v));

        okText.setOnClickListener(v -> onOptionConfirmed(optionType, v));

        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> onOptionPopupDismissed());
    }

    /**
     * 根据指令 ID 快速查找原生选项对象
     */
    public final List<QueryMenu.Option> findOptionsByCmd(int targetCmd) {
        // Linear scan that returns the first item whose cmd matches, or null when none does;
        // callers test for null before iterating. queryMenu must already be set.
        for (QueryMenu.Item menuItem : queryMenu.Cmd) {
            if (menuItem.cmd == targetCmd) {
                return menuItem.menuList.option;
            }
        }
        return null; // 没找到返回 null
    }

    private void cancelBrightnessPopup(View view) {
        popupWindow.dismiss();
    }

    private void dismissBrightnessOutside(View view) {
        popupWindow.dismiss();
    }

    /**
     * Lists cmd 9596 options and preselects aimIndex; picks are held in tempAimIndex and
     * aimCommand until confirm.
     */
    public final void showBrightnessPicker(View view, String str) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View contentView = getLayoutInflater().inflate(R.layout.language_popwindow, null);
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        // 透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        TextView cancelText = contentView.findViewById(R.id.cancel);
        TextView okText = contentView.findViewById(R.id.sure);
        TextView titleText = contentView.findViewById(R.id.title);
        titleText.setText(str);
        View bottomView = contentView.findViewById(R.id.view);
        bottomView.setOnClickListener(v -> dismissBrightnessOutside(v));

        List<CommandBean> data = new ArrayList<CommandBean>() {{
            if (findOptionsByCmd(9596) != null) {
                for (QueryMenu.Option option : findOptionsByCmd(9596)) {
                    // OFF and AUTO use displayNames labels; any other id fills the level string.
                    // For example, id "3" becomes the level text formatted with "3".
                    if (option.id.equals("OFF") || option.id.equals("AUTO")) {
                        add(new CommandBean(option.index, String.valueOf(displayNames.get(option.id))));
                    } else {
                        add(new CommandBean(option.index, String.format(getString(R.string.level), String.valueOf(option.id))));
                    }
                }

            }
        }};
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        WheelPicker picker = contentView.findViewById(R.id.wp);
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) picker.getLayoutParams();
        picker.setLayoutParams(param2);
        picker.setData(data);
        int screenHeight = getScreenHeight(getContext());

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        boolean isPortrait = view.getContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            // 竖屏时加上导航栏高度
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());
        } else {
            // 横屏时保持原样
            param.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        bottomView.setLayoutParams(param);

        // aimIndex is used here as a wheel position; after a status refresh it holds the device
        // index.
        picker.setSelectedItemPosition(aimIndex, false);
        aimCommand = null;
        picker.setOnItemSelectedListener((picker1, data1, position) -> onAimPicked(picker1, data1, position));
        cancelText.setOnClickListener(v -> cancelBrightnessPopup(v));

        okText.setOnClickListener(v -> onAimConfirmed(v));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> onBrightnessPopupDismissed());
    }

    /**
     * Sends the picked wheel position to setIrLed and immediately sets irLevel to the row label.
     */
    private void onAimConfirmed(View v) {
        if (aimCommand != null) {
            aimIndex = tempAimIndex;
            presenter.setIrLed(aimIndex);
            viewDataBinding.irLevel.setText(aimCommand.name);
        }
        popupWindow.dismiss();
    }

    private void onAimPicked(WheelPicker picker1, Object data, int position) {
        tempAimIndex = position;
        aimCommand = (CommandBean) data;
    }

    private void onBrightnessPopupDismissed() {
        hideSystemBars();
    }

    /**
     * 绑定显示隐藏的菜单
     */
    public final void bindStatusView(LinearLayout head) {
        // Each row's tag holds its cmd id as text, and a row with no tag is hidden.
        // Integer.parseInt throws NumberFormatException if the tag is not a decimal integer.
        Object tag = head.getTag();
        if (tag == null) {
            head.setVisibility(View.GONE);
            return;
        }

        // 检查 statusMap 是否可用
        if (statusMap == null) {
            // With no statusMap yet, the row keeps its current visibility.
            return;
        }
        if (statusMap.containsKey(Integer.parseInt(tag.toString()))) {
            head.setVisibility(View.VISIBLE);
            // 获取 cmd id
            int cmdId = Integer.parseInt(tag.toString());

            // 获取原生状态数据（包含 index 和 id）
            StatusBean beanInfo = statusMap.get(cmdId);
            if (beanInfo == null) {
                return;
            }

            // Rows are dispatched by view identity, so a row not listed here is only shown or
            // hidden.
            if (head == viewDataBinding.loopVideo) {

                applyTimeStatus(beanInfo);

            } else if (head == viewDataBinding.timeMark) {
                // 本地的时水印等等这种用原生的 0 和 1
                viewDataBinding.watermark.setChecked(beanInfo.index == 1);
            } else if (head == viewDataBinding.llLanguage) {
                applyMenuStatus(beanInfo);

            } else if (head == viewDataBinding.gyroscope) {
                // Gyroscope status sets both indexes so the level picker preselects the device
                // value.
                tempLoopIndex = beanInfo.index;
                savedLoopIndex = tempLoopIndex;
                viewDataBinding.tvGyroscope.setText(displayNames.get(beanInfo.id) != null ? displayNames.get(beanInfo.id) : beanInfo.id);

            } else if (head == viewDataBinding.llIr) {
                tempAimIndex = beanInfo.index;
                aimIndex = tempAimIndex;
                // OFF and AUTO show their labels; any other id shows the level string with the
                // status index, so index 4 gives the level text with 4.
                if (beanInfo.id.equals("OFF") || beanInfo.id.equals("AUTO")) {
                    viewDataBinding.irLevel.setText(displayNames.get(beanInfo.id) != null ? displayNames.get(beanInfo.id) : beanInfo.id);
                } else {
                    viewDataBinding.irLevel.setText(String.format(getString(R.string.level), String.valueOf(beanInfo.index)));
                }


            } else if (head == viewDataBinding.llHigh) {
                // Highlights status sets both indexes so the highlights picker preselects the
                // device value.
                tempUnitIndex = beanInfo.index;
                unitIndex = tempUnitIndex;
                viewDataBinding.tvHigh.setText(displayNames.get(beanInfo.id) != null ? displayNames.get(beanInfo.id) : beanInfo.id);
            } else if (head == viewDataBinding.llGpl) {
                tempFirstOptionIndex = beanInfo.index;
                firstOptionIndex = tempFirstOptionIndex;
                viewDataBinding.gpl.setText(displayNames.get(beanInfo.id) != null ? displayNames.get(beanInfo.id) : beanInfo.id);
            } else if (head == viewDataBinding.llAimStyle) {
                tempSecondOptionIndex = beanInfo.index;
                secondOptionIndex = tempSecondOptionIndex;
                viewDataBinding.aimStyle.setText(displayNames.get(beanInfo.id) != null ? displayNames.get(beanInfo.id) : beanInfo.id);
            } else if (head == viewDataBinding.llDistanceUnit) {
                tempThirdOptionIndex = beanInfo.index;
                thirdOptionIndex = tempThirdOptionIndex;
                viewDataBinding.distanceUnit.setText(displayNames.get(beanInfo.id) != null ? displayNames.get(beanInfo.id) : beanInfo.id);
            }

        } else {
            head.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定显示隐藏的菜单
     */
    public final void bindSwitch(LinearLayout head, Switch aSwitch) {
        // Follows the same visibility rules as bindStatusView, and the switch is on exactly when
        // the status index is 1. setChecked here can fire the switch's change listener.
        Object tag = head.getTag();
        if (tag == null) {
            head.setVisibility(View.GONE);
            return;
        }

        // 检查 statusMap 是否可用
        if (statusMap == null) {
            return;
        }
        if (statusMap.containsKey(Integer.parseInt(tag.toString()))) {
            head.setVisibility(View.VISIBLE);

            // 获取原生状态数据（包含 index 和 id）
            StatusBean beanInfo = statusMap.get(Integer.parseInt(tag.toString()));
            if (beanInfo != null) {
                aSwitch.setChecked(beanInfo.index == 1);
            }


        } else {
            head.setVisibility(View.GONE);
        }
    }

    /**
     * 统一处理"时间变化"的方法，既更新UI文字 又同步保存索引
     */
    public final void applyTimeStatus(StatusBean beanInfo) {
        if (beanInfo != null) {
            // A null index is treated as 0.
            currentTimeIndex = beanInfo.index == null ? 0 : beanInfo.index;
            savedTimeIndex = currentTimeIndex;
            viewDataBinding.loopTime.setText(displayNames.get(beanInfo.id) != null ? displayNames.get(beanInfo.id) : beanInfo.id);
            // Posts the option id ("OFF", "3MIN"), which PreviewFragment.getMaxTime parses.
            EventBusHelper.getDefault().post(new CircyTimeUpdate(beanInfo.id));
        }
    }

    /**
     * 处理"语言变化"的方法
     */
    public final void applyMenuStatus(StatusBean beanInfo) {
        // menuNames must already hold at least safeIndex + 1 names, or get throws
        // IndexOutOfBoundsException; refreshAllViews rebuilds the list before this runs.
        int safeIndex = beanInfo.index != null ? beanInfo.index : 0;
        tempMenuIndex = safeIndex;
        savedMenuIndex = tempMenuIndex;
        viewDataBinding.language.setText(menuNames.get(tempMenuIndex));
    }

    /**
     * Re-applies full screen after each popup closes. It sets the fullscreen window flag and the
     * layout-fullscreen, stable and fullscreen UI flags, and on API 28 (P) and up lets content
     * draw into the display cutout on short edges.
     */
    public final void hideSystemBars() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 全屏展示，包括耳朵区  
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getActivity().getWindow().setAttributes(attributes);
    }

    /**
     * Like the other PreviewView setters below, writes the reported name into its row and leaves
     * the saved indexes unchanged.
     */
    @Override
    public void onDistanceUnitSet(String name) {
        viewDataBinding.distanceUnit.setText(name);
    }

    @Override
    public void onBallisticCalcSet(String name) {
        viewDataBinding.gpl.setText(name);
    }

    /**
     * 监听录像状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordStatus(RecordStatus recordStatus) {

    }

    @Override
    public void onGyroSensitivitySet(String measurementValue) {
        viewDataBinding.tvGyroscope.setText(measurementValue);
    }


    @Override
    public void onLoopRecordingSet(String name) {
        viewDataBinding.loopTime.setText(name);
    }

    @Override
    public void onLanguageSet(String name) {
        this.viewDataBinding.language.setText(name);

    }

    @Override
    public void onAimMethodSet(String s) {
        this.viewDataBinding.aimStyle.setText(s);
    }

    @Override
    public void onDistanceUnitModeSet(String message) {

    }

    @Override
    public void hideLoading() {
        // The null check covers calls made before initView creates the dialog.
        if (loadingDialog != null) {
            loadingDialog.g();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.y();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(getContext(), message);
        loadingDialog.g();
    }

    @Override
    public CameraSettingsPresenter createPresenter() {
        // Built with the host activity.
        return new CameraSettingsPresenter(getActivity());
    }

    /**
     * 接收 UpdateColorEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateColoEvent(UpdateColorEvent updateColorEvent) {
        // Only status 1 acts. The IR list is rebuilt and the selection reset to its first row, and
        // nothing is sent to the device.
        if (updateColorEvent.status == 1) {
            List<CommandBean> data = new ArrayList<CommandBean>() {{
                if (findOptionsByCmd(9596) != null) {
                    for (QueryMenu.Option option : findOptionsByCmd(9596)) {
                        // Rows with index 0 and 7 take their displayNames label by id; the others
                        // take the level string with their index, so index 5 gives the level text
                        // with 5.
                        if (option.index == 0) {
                            add(new CommandBean(option.index, displayNames.get(option.id)));
                        } else if (option.index == 7) {
                            add(new CommandBean(option.index, displayNames.get(option.id)));
                        } else {
                            add(new CommandBean(option.index, String.format(getString(R.string.level), String.valueOf(option.index))));
                        }
                    }
                }
            }};
            this.tempAimIndex = 0;
            this.aimIndex = 0;
            // The first cmd 9596 row becomes aimCommand, and its label becomes the irLevel text.
            this.aimCommand = data.get(0);
            viewDataBinding.irLevel.setText(aimCommand.name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the register in initView, so the bus holds no reference to this
        // fragment after destroy.
        EventBusHelper.getDefault().unregister(this);
    }
}
