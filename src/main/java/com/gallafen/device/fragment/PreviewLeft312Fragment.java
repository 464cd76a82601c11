/*
 * Settings panel for a connected device. setMenuData supplies the device's current status
 * (statusMap, keyed by command id) and its option menu (queryMenu), and each row whose tag names a
 * reported command is shown with its current value. Tapping a row first runs its guard, if it has
 * one: recording, distance measuring or day mode, as reported by Preview312Activity. It then opens
 * one shared full-screen PopupWindow whose WheelPicker is filled from that command's menu options.
 * Each setting keeps a committed position and a pending pick; confirm sends the pick through
 * DeviceSettingsPresenter2, and for most settings the PreviewView callbacks write the returned
 * label back into the row. EventBus is registered in initView and unregistered in onDestroy, and
 * initView must run before setMenuData because the status pass reads valueLabelMap and the bound
 * views.
 */
package com.gallafen.device.fragment;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
import com.gallafen.device.main.Preview312Activity;

import app.binding.SettingsBaseBinding;

import app.download.MessageDialog;

import view.PreviewView;

import com.gallafen.base.libbase.utils.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import app.cross.DeviceSettingsPresenter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PreviewLeft312Fragment extends BaseDataBindFragment<DeviceSettingsPresenter2, SettingsBaseBinding> implements PreviewView {

    /**
     * The one popup shared by every picker. Each show method dismisses it if it is showing and
     * then replaces it, so at most one of these pickers is open at a time.
     */
    public PopupWindow popupWindow;
    /**
     * Current value per command id, parsed from the row tags. It stays null until setMenuData, and
     * while it is null the row binders return without changing visibility.
     */
    public HashMap<Integer, StatusBean> statusMap;
    /**
     * Read from the activity intent in initView and replaced by setMenuData. findMenuOptions
     * dereferences it, so every picker needs it to be non-null.
     */
    public QueryMenu queryMenu;
    /**
     * Gates for the switch listeners. They start false and are set true at the end of
     * initStatusViews. While a flag is false, a checked-change reaching its listener only sets the
     * flag and sends no command, so a setChecked made during the first status pass is not echoed
     * back to the device.
     */
    public boolean initDoneSwitchA;
    public boolean initDoneSwitchB;
    public boolean initDoneSwitchC;
    public boolean initDoneSwitchD;
    /**
     * Pairs of committed value and pending wheel pick. The status pass sets both from the device
     * index. Each popup's listener writes only the pending half, and confirm moves the pick into
     * the committed half.
     */
    public int focusPos;
    public int pendingFocusPos;
    /**
     * Cleared to null each time the gyroscope/loop popup opens. A non-null value means the wheel
     * reported a pick during this popup, which is the condition its confirm checks.
     */
    public CommandBean pendingFocusBean;
    public int circyPos;
    public int pendingCircyPos;
    public CommandBean pendingCircyBean;
    public int languagePos;
    public int pendingLanguagePos;
    public int brightnessPos;
    public int pendingBrightnessPos;
    public CommandBean brightnessBean;
    public int delayPos;
    public int pendingDelayPos;
    public CommandBean delayBean;
    public int ballisticPos;
    public int pendingBallisticPos;
    public CommandBean ballisticBean;
    public int aimStylePos;
    public int pendingAimStylePos;
    public CommandBean aimStyleBean;
    public int distanceUnitPos;
    public int pendingDistanceUnitPos;
    public CommandBean distanceUnitBean;

    public per.goweii.anylayer.c_2 loadingDialog;
    /**
     * Maps device option ids such as "AUTO" or "1MIN" to display labels. Most lookups fall back to
     * the raw id when an id has no entry. "METER" and "YARD" map to literal letters, not string
     * resources.
     */
    public HashMap<String, String> valueLabelMap;
    /**
     * Display names in the same order as the options of command 3008. The language wheel takes
     * this list as data, and languagePos indexes it both for the wheel's start position and for
     * languageText.
     */
    public List<String> languageNames = new ArrayList<>();
    public int ledTypePos;
    public int pendingLedTypePos;
    public CommandBean ledTypeBean;
    /**
     * Two-letter option ids mapped to each language's own name. An id with no entry is listed
     * under the id itself.
     */
    public HashMap<String, String> languageNameMap = new HashMap<String, String>() {{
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
     * Set from the wheel's selected item. Since the wheel's data is languageNames, this holds the
     * display name (for example "English" for option "EN"), not the two-letter id. It is passed
     * with pendingLanguagePos to setLanguage2.
     */
    public String languageCode = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_preview312_left;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        EventBusHelper.getDefault().register(this);
        buildValueLabels();
        queryMenu = requireActivity().getIntent().getParcelableExtra("QueryMenu");
        // Created here once. showMessage hides it without a null check, so it relies on initView
        // having run.
        loadingDialog = DialogUtils.showLoadingDialog(getContext());
        viewDataBinding.llReset.setOnClickListener(this::onResetClick);
        viewDataBinding.llFormat.setOnClickListener(this::onFormatClick);
        viewDataBinding.llLanguage.setOnClickListener(this::onLanguageClick);
        // The firmware version string comes from the activity intent extra "DeviceVersion" and is
        // shown unchanged.
        showDeviceVersion(getActivity().getIntent().getStringExtra("DeviceVersion"));
        // A tap on the timestamp row only shows the recording warning. The setting itself changes
        // through watermarkSwitch.
        viewDataBinding.timeMarkLayout.setOnClickListener(this::onRecordingGuardClick);
        // Returning true from the touch listener consumes the event while recording, so the switch
        // cannot flip and onOsdSwitchChanged is never reached.
        viewDataBinding.watermarkSwitch.setOnTouchListener(this::onRecordingTouch);
        viewDataBinding.watermarkSwitch.setOnCheckedChangeListener(this::onOsdSwitchChanged);
        viewDataBinding.llHigh.setOnClickListener(this::onHighlightsClick);
        viewDataBinding.videoAudioSwitch.setOnCheckedChangeListener(this::onHighlightsChanged);
        viewDataBinding.loopVideoLayout.setOnClickListener(this::onLoopVideoClick);
        viewDataBinding.gyroscopeLayout.setOnClickListener(this::onGyroscopeClick);
        // The HDR switch is blocked both while recording and in day mode. Consuming the touch
        // keeps the switch from toggling, so onNightModeChanged only sees changes made when
        // neither condition holds.
        viewDataBinding.hdrSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRecording()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
                    return true;
                }
                if (((Preview312Activity) getActivity()).isDayMode()) {
                    ToastUtil.show(getContext(), getString(R.string.please_use_in_night_mode));
                    return true;
                }
                return false;
            }
        });
        viewDataBinding.hdrSwitch.setOnCheckedChangeListener(this::onNightModeChanged);
        viewDataBinding.llIr.setOnClickListener(this::onIrBrightnessClick);
        viewDataBinding.llGpl.setOnClickListener(this::onBallisticClick);
        viewDataBinding.llAimStyle.setOnClickListener(this::onAimStyleClick);
        viewDataBinding.llDistanceUnit.setOnClickListener(this::onDistanceUnitClick);
        viewDataBinding.llIrLedType.setOnClickListener(this::onLedTypeClick);
    }

    @Override
    public DeviceSettingsPresenter2 createPresenter() {
        return new DeviceSettingsPresenter2(getActivity());
    }

    /**
     * Needs getString, so the fragment must be attached. It is rebuilt on each initView, so the
     * labels follow the current locale's resources.
     */
    public final void buildValueLabels() {
        valueLabelMap = new HashMap<String, String>() {
            {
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
            }
        };
    }

    @SuppressLint("WrongConstant")
    public final void enterFullscreen() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            wl.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getActivity().getWindow().setAttributes(wl);
    }

    public void showDeviceVersion(String version) {
        viewDataBinding.versionText.setText(version);
    }

    /**
     * Entry point for device data. Storing both maps before initStatusViews matters, because the
     * row binders and the language list read the fields, not the arguments. The Wi-Fi name has
     * every double-quote character removed, so "\"Cam\"" is shown as Cam.
     */
    public void setMenuData(HashMap<Integer, StatusBean> statusMap, QueryMenu queryMenu, int state) {
        this.statusMap = statusMap;
        this.queryMenu = queryMenu;
        initStatusViews();
        viewDataBinding.wifiNameText.setText(WifiUtils.getWifiName(BaseApplication.getApplication()).replace("\"", ""));
    }

    /**
     * Language names are loaded first because applyLanguageStatus indexes languageNames. The
     * switch rows are bound before the gates are opened, so their setChecked calls do not send
     * commands.
     */
    public final void initStatusViews() {
        loadLanguageNames();

        bindSwitchRow(viewDataBinding.llVideoAudio, viewDataBinding.videoAudioSwitch);
        bindSwitchRow(viewDataBinding.llHdr, viewDataBinding.hdrSwitch);
        applyStatusToView(viewDataBinding.loopVideoLayout);
        applyStatusToView(viewDataBinding.gyroscopeLayout);
        applyStatusToView(viewDataBinding.timeMarkLayout);
        applyStatusToView(viewDataBinding.llLanguage);
        applyStatusToView(viewDataBinding.llIr);
        applyStatusToView(viewDataBinding.llHigh);
        applyStatusToView(viewDataBinding.llGpl);
        applyStatusToView(viewDataBinding.llAimStyle);
        applyStatusToView(viewDataBinding.llDistanceUnit);
        applyStatusToView(viewDataBinding.llIrLedType);
        initDoneSwitchA = true;
        initDoneSwitchB = true;
        initDoneSwitchC = true;
        initDoneSwitchD = true;
    }

    // The row's tag holds the command id; the row is only shown when the device reports that command.
    public final void bindSwitchRow(LinearLayout layout, Switch swi) {
        // Integer.parseInt throws NumberFormatException if a tag is not a number, so every tagged
        // row's tag must hold a numeric command id.
        Object tagObj = layout.getTag();
        if (tagObj == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        if (statusMap == null) return;
        if (statusMap.containsKey(Integer.parseInt(tagObj.toString()))) {
            layout.setVisibility(View.VISIBLE);
            StatusBean bean = statusMap.get(Integer.parseInt(tagObj.toString()));
            if (bean != null) {
                // Only index 1 checks the switch; any other index leaves it unchecked. If the
                // checked state changes, the switch's listener fires.
                swi.setChecked(bean.index == 1);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides a row from statusMap, then picks the row-specific update by view identity
     * (==). Each branch copies bean.index into both the committed and pending positions and sets
     * the label from valueLabelMap, falling back to the raw id. For example, id "AUTO" shows
     * R.string.auto, and an id with no entry, such as "X2", is shown as "X2".
     */
    public final void applyStatusToView(LinearLayout layout) {
        Object tagObj = layout.getTag();
        if (tagObj == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        if (statusMap == null) return;
        if (statusMap.containsKey(Integer.parseInt(tagObj.toString()))) {
            layout.setVisibility(View.VISIBLE);
            int cmd = Integer.parseInt(tagObj.toString());
            StatusBean bean = statusMap.get(cmd);
            // A key mapped to null keeps the row visible but leaves its label and positions
            // untouched.
            if (bean == null) return;
            if (layout == viewDataBinding.loopVideoLayout) {
                applyTimeStatus(bean);
            } else if (layout == viewDataBinding.timeMarkLayout) {
                viewDataBinding.watermarkSwitch.setChecked(bean.index == 1);
            } else if (layout == viewDataBinding.llLanguage) {
                applyLanguageStatus(bean);
            } else if (layout == viewDataBinding.gyroscopeLayout) {
                focusPos = pendingFocusPos = bean.index;
                viewDataBinding.tvGyroscope.setText(valueLabelMap.get(bean.id) != null ? valueLabelMap.get(bean.id) : bean.id);
            } else if (layout == viewDataBinding.llIr) {
                brightnessPos = pendingBrightnessPos = bean.index;
                // OFF and AUTO are shown by name. Any other id shows the level format with the
                // bean's index, so index 3 yields R.string.level formatted with "3".
                if (bean.id.equals("OFF") || bean.id.equals("AUTO")) {
                    viewDataBinding.irLevelText.setText(valueLabelMap.get(bean.id) != null ? valueLabelMap.get(bean.id) : bean.id);
                } else {
                    viewDataBinding.irLevelText.setText(String.format(getString(R.string.level), String.valueOf(bean.index)));
                }
            } else if (layout == viewDataBinding.llHigh) {
                delayPos = pendingDelayPos = bean.index;
                viewDataBinding.tvHigh.setText(valueLabelMap.get(bean.id) != null ? valueLabelMap.get(bean.id) : bean.id);
            } else if (layout == viewDataBinding.llGpl) {
                ballisticPos = pendingBallisticPos = bean.index;
                viewDataBinding.gplText.setText(valueLabelMap.get(bean.id) != null ? valueLabelMap.get(bean.id) : bean.id);
            } else if (layout == viewDataBinding.llAimStyle) {
                aimStylePos = pendingAimStylePos = bean.index;
                viewDataBinding.aimStyleText.setText(valueLabelMap.get(bean.id) != null ? valueLabelMap.get(bean.id) : bean.id);
            } else if (layout == viewDataBinding.llDistanceUnit) {
                distanceUnitPos = pendingDistanceUnitPos = bean.index;
                viewDataBinding.distanceUnitText.setText(valueLabelMap.get(bean.id) != null ? valueLabelMap.get(bean.id) : bean.id);
            } else if (layout == viewDataBinding.llIrLedType) {
                ledTypePos = pendingLedTypePos = bean.index;
                viewDataBinding.irLedTypeText.setText(valueLabelMap.get(bean.id) != null ? valueLabelMap.get(bean.id) : bean.id);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * A null index becomes position 0. The same option id is also posted so the other fragment
     * sees the device's current loop length, not only changes made here.
     */
    public final void applyTimeStatus(StatusBean bean) {
        if (bean != null) {
            pendingCircyPos = circyPos = bean.index == null ? 0 : bean.index;
            viewDataBinding.loopTimeText.setText(valueLabelMap.get(bean.id) != null ? valueLabelMap.get(bean.id) : bean.id);
            // Posts the option id ("OFF", "5MIN"), which Preview312Fragment.getMaxTime parses.
            EventBusHelper.getDefault().post(new CircyTimeUpdate(bean.id));
        }
    }

    /**
     * languagePos indexes languageNames directly. An index beyond the loaded names throws
     * IndexOutOfBoundsException, and a null index becomes 0.
     */
    public final void applyLanguageStatus(StatusBean bean) {
        languagePos = pendingLanguagePos = bean.index == null ? 0 : bean.index;
        viewDataBinding.languageText.setText(languageNames.get(languagePos));
    }

    /**
     * The list is rebuilt only when queryMenu is set; otherwise the previous names stay. An option
     * id missing from languageNameMap is listed by its id, which keeps positions aligned with the
     * device's options.
     */
    public final void loadLanguageNames() {
        // The list is cleared before it is filled, so a menu without command 3008 leaves it empty
        // rather than keeping old names.
        if (queryMenu != null) {
            languageNames.clear();
            List<QueryMenu.Option> list = findMenuOptions(3008);
            if (list != null) {
                for (QueryMenu.Option o : list) {
                    languageNames.add(languageNameMap.get(o.id) != null ? languageNameMap.get(o.id) : o.id);
                }
            }
        }
    }

    /**
     * Linear scan of queryMenu.Cmd for the first item whose cmd matches. It returns that item's
     * option list, or null when no item matches. Callers treat null as "no options", which gives
     * an empty wheel.
     */
    public final List<QueryMenu.Option> findMenuOptions(int cmdId) {
        for (QueryMenu.Item item : queryMenu.Cmd) {
            if (item.cmd == cmdId) {
                return item.menuList.option;
            }
        }
        return null;
    }

    /**
     * The language picker is blocked only while recording.
     */
    private void onLanguageClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        showLanguagePopup(viewDataBinding.llLanguage);
    }

    private void onRecordingGuardClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
        }
    }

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
     * Forwards the new watermark state to the device once the gate is open. Before that, the first
     * change only opens the gate.
     */
    private void onOsdSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (initDoneSwitchA) {
            presenter.setWatermark(isChecked);
        } else {
            initDoneSwitchA = true;
        }
    }

    /**
     * Highlights are blocked while recording. Its switch, videoAudioSwitch, sends setMovieAudio
     * through onHighlightsChanged.
     */
    private void onHighlightsClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        showHighlightsPopup(v, getString(R.string.automatic_highlights));
    }

    private void onHighlightsChanged(CompoundButton buttonView, boolean isChecked) {
        if (initDoneSwitchB) {
            presenter.setMovieAudio(isChecked);
        } else {
            initDoneSwitchB = true;
        }
    }

    /**
     * Loop video and gyroscope share one popup builder. The boolean picks the menu (2003 for loop
     * video, 9941 for gyroscope) and which committed and pending fields are used.
     */
    private void onLoopVideoClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        showCircyPopup(v, getString(R.string.loop_video), false);
    }

    private void onGyroscopeClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        showCircyPopup(v, getString(R.string.gyroscope), true);
    }

    /**
     * The HDR switch sends setHdr. Its touch listener in initView has already filtered recording
     * and day mode.
     */
    private void onNightModeChanged(CompoundButton buttonView, boolean isChecked) {
        if (initDoneSwitchD) {
            presenter.setHdr(isChecked);
        } else {
            initDoneSwitchD = true;
        }
    }

    /**
     * IR brightness is blocked in day mode, not while recording.
     */
    private void onIrBrightnessClick(View v) {
        if (((Preview312Activity) getActivity()).isDayMode()) {
            ToastUtil.show(getContext(), R.string.rejust_ir_led);
        } else {
            showBrightnessPopup(v, getString(R.string.ir_brightness));
        }
    }

    /**
     * Ballistic, aim style and distance unit check recording first, then distance measuring, so
     * during recording only the recording message appears. The int passed to showSelectorPopup
     * selects the menu and fields: 0 ballistic, 1 aim style, 2 distance unit.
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
        showSelectorPopup(v, getString(R.string.Ballistic_calculation), 0);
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
        showSelectorPopup(v, getString(R.string.aim_style), 1);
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
        showSelectorPopup(v, getString(R.string.distance_unit), 2);
    }

    /**
     * The LED type picker has no guard and opens in any state.
     */
    private void onLedTypeClick(View v) {
        showLedTypePopup(v, getString(R.string.ir_led_type));
    }

    /**
     * Formatting is refused only when hasSdCard() is false and the status string is "0". With no
     * card but any other status, the dialog still appears. getSdCardStatus must not return null
     * here.
     */
    private void onFormatClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        if (!hasSdCard() && getSdCardStatus().equals("0")) {
            ToastUtil.hintDeviceCardStatus(getContext(), getSdCardStatus());
            return;
        }
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTexts(getString(R.string.format), getString(R.string.do_you_need_to_format_the_sd_card));
        dialog.getBinding().cancelButton.setOnClickListener(v1 -> dialog.dismiss());
        // Confirm calls y() on loadingDialog, starts the format through the presenter and closes
        // the dialog. Cancel only closes it.
        dialog.getBinding().confirmButton.setOnClickListener(v1 -> {
            loadingDialog.y();
            presenter.formatSdCard();
            dialog.dismiss();
        });
        dialog.showSoftKey(false);
    }

    /**
     * Factory reset is guarded only by recording and always asks for confirmation first. Its
     * confirm follows the same steps as the format confirm.
     */
    private void onResetClick(View v) {
        if (isRecording()) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTexts(getString(R.string.reset), getString(R.string.factory_setting));
        dialog.getBinding().cancelButton.setOnClickListener(v1 -> dialog.dismiss());
        dialog.getBinding().confirmButton.setOnClickListener(v1 -> {
            loadingDialog.y();
            presenter.resetSystem();
            dialog.dismiss();
        });
        dialog.showSoftKey(false);
    }

    /**
     * Builds the language wheel over languageNames. The popup is focusable and full screen, and it
     * has a background drawable, so a touch on the dimmed area (R.id.view) dismisses it.
     * Dismissing by any route restores fullscreen.
     */
    public final void showLanguagePopup(View anchor) {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View main = this.getLayoutInflater().inflate(R.layout.language_popwindow, null);
        popupWindow = new PopupWindow(main, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        TextView cancel = main.findViewById(R.id.cancel);
        TextView sure = main.findViewById(R.id.sure);
        View outSideView = main.findViewById(R.id.view);
        outSideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        WheelPicker wp = main.findViewById(R.id.wp);
        wp.setData(languageNames);
        LinearLayout.LayoutParams wpLayoutParams = (LinearLayout.LayoutParams) wp.getLayoutParams();
        int bottomMargin = getNavigationBarHeight();
        wpLayoutParams.bottomMargin = bottomMargin;
        wp.setLayoutParams(wpLayoutParams);

        // The start position is set before the listener is attached, so it does not count as a
        // pick. pendingLanguagePos = -1 marks "nothing chosen"; with that sentinel, confirm sends
        // nothing.
        wp.setSelectedItemPosition(languagePos, false);
        pendingLanguagePos = -1;
        wp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                pendingLanguagePos = position;
                languageCode = data.toString();
            }
        });

        // The dimmed area above the wheel fills the screen height minus the dp_60 and dp_180
        // dimensions, plus the navigation bar in portrait. For example, with a 2000 px screen,
        // dp_60 at 150 px, dp_180 at 450 px and a 100 px bar, portrait gives 1500 px and landscape
        // gives 1400 px.
        int screenHeight = getScreenHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outSideView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());
        } else {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        outSideView.setLayoutParams(params);
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        sure.setOnClickListener(v -> {
            // Only pendingLanguagePos is committed. languageText is not set here; onLanguageSet
            // writes it.
            if (pendingLanguagePos != -1) {
                presenter.setLanguage2(pendingLanguagePos, languageCode);
                languagePos = pendingLanguagePos;
            }
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> enterFullscreen());
    }

    /**
     * Reads the platform dimension "navigation_bar_height". If the identifier is not found,
     * getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public int getNavigationBarHeight() {
        Resources resources = getActivity().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Fills the wheel from command 9940 with labels from valueLabelMap, falling back to the option
     * id. Unlike the other pickers, it commits and sends a wheel position, not an option index.
     */
    public final void showHighlightsPopup(View anchor, String title) {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        WheelPicker wp;
        TextView cancel;
        TextView sure;
        View outSideView;
        View main = this.getLayoutInflater().inflate(R.layout.language_popwindow, null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(main, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        cancel = main.findViewById(R.id.cancel);
        sure = main.findViewById(R.id.sure);
        TextView titleView = main.findViewById(R.id.title);
        titleView.setText(title);
        outSideView = main.findViewById(R.id.view);
        outSideView.setOnClickListener(v -> popupWindow.dismiss());
        List<CommandBean> list = new ArrayList<CommandBean>() {
            {
                List<QueryMenu.Option> highlightsMenus = findMenuOptions(9940);
                if (highlightsMenus != null) {
                    for (QueryMenu.Option o : highlightsMenus) {
                        add(new CommandBean(o.index, valueLabelMap.get(o.id) != null ? valueLabelMap.get(o.id) : o.id));
                    }
                }
            }
        };
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        wp = main.findViewById(R.id.wp);
        LinearLayout.LayoutParams wpLayoutParams = (LinearLayout.LayoutParams) wp.getLayoutParams();
        int bottomMargin = getNavigationBarHeight();
        wpLayoutParams.bottomMargin = bottomMargin;
        wp.setLayoutParams(wpLayoutParams);
        int screenHeight = getScreenHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outSideView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());
        } else {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        outSideView.setLayoutParams(params);
        wp.setData(list);
        // delayPos comes from bean.index in applyStatusToView but from a wheel position after a
        // confirm here. The two name the same entry when options are listed in index order
        // starting at 0.
        wp.setSelectedItemPosition(delayPos, false);
        // Cleared so that confirm acts only on a pick made in this popup, not on one left from an
        // earlier popup.
        delayBean = null;
        wp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                pendingDelayPos = position;
                delayBean = (CommandBean) data;
            }
        });
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        // Confirm acts only once the wheel has reported a selection in this popup. It sends the
        // wheel position and updates the label locally.
        sure.setOnClickListener(v -> {
            if (delayBean != null) {
                delayPos = pendingDelayPos;
                presenter.setHighQualityVideo(delayPos);
                viewDataBinding.tvHigh.setText(delayBean.name);
            }
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> enterFullscreen());
    }

    /**
     * The loop-video and gyroscope pickers share one layout. Both pending beans are cleared on
     * open, so a pick left from the other mode cannot be committed.
     */
    public final void showCircyPopup(View anchor, String title, boolean isFocus) {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View main = this.getLayoutInflater().inflate(R.layout.language_popwindow, null);
        popupWindow = new PopupWindow(main, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        TextView cancel = main.findViewById(R.id.cancel);
        TextView sure = main.findViewById(R.id.sure);
        TextView titleView = main.findViewById(R.id.title);
        titleView.setText(title);
        View outSideView = main.findViewById(R.id.view);
        outSideView.setOnClickListener(v -> popupWindow.dismiss());
        List<CommandBean> list = new ArrayList<CommandBean>() {
            {
                if (isFocus) {
                    List<QueryMenu.Option> focusTypeMenus = findMenuOptions(9941);
                    if (focusTypeMenus != null) {
                        for (QueryMenu.Option o : focusTypeMenus) {
                            add(new CommandBean(o.index, valueLabelMap.get(o.id) != null ? valueLabelMap.get(o.id) : o.id));
                        }
                    }
                } else {
                    List<QueryMenu.Option> loopVideoMenus = findMenuOptions(2003);
                    if (loopVideoMenus != null) {
                        for (QueryMenu.Option o : loopVideoMenus) {
                            add(new CommandBean(o.index, valueLabelMap.get(o.id) != null ? valueLabelMap.get(o.id) : o.id));
                        }
                    }
                }
            }
        };
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        WheelPicker wp = (WheelPicker) main.findViewById(R.id.wp);
        LinearLayout.LayoutParams wpLayoutParams = (LinearLayout.LayoutParams) wp.getLayoutParams();
        int bottomMargin = getNavigationBarHeight();
        wpLayoutParams.bottomMargin = bottomMargin;
        wp.setLayoutParams(wpLayoutParams);
        wp.setData(list);
        // The start position reuses focusPos or circyPos, which hold option indexes. It lands on
        // the matching entry when indexes equal list positions.
        wp.setSelectedItemPosition(isFocus ? focusPos : circyPos, false);
        pendingCircyBean = pendingFocusBean = null;
        wp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                if (!isFocus) {
                    pendingCircyPos = position;
                    pendingCircyBean = (CommandBean) data;
                } else {
                    pendingFocusPos = position;
                    pendingFocusBean = (CommandBean) data;
                }
            }
        });

        int screenHeight = getScreenHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outSideView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());
        } else {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        outSideView.setLayoutParams(params);
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        // Loop video commits the option's index but posts CircyStatus with the wheel position.
        // Neither branch updates its label here; onLoopRecordingSet and onGyroSensitivitySet do.
        sure.setOnClickListener(v -> {
            if (!isFocus) {
                if (pendingCircyBean != null) {
                    // circyPos takes the option's index, while CircyStatus gets pendingCircyPos,
                    // the wheel position. For example, options with indexes 1, 2, 3 at positions
                    // 0, 1, 2 send index 2 to the device but post 1.
                    circyPos = pendingCircyBean.index;
                    presenter.setLoopRecording(circyPos, pendingCircyBean.name);
                    EventBusHelper.getDefault().post(new CircyStatus(pendingCircyPos));
                    // The option id ("5MIN"), from which Preview312Fragment.getMaxTime takes the
                    // new limit.
                    for (QueryMenu.Option option : findMenuOptions(2003)) {
                        if (option.index.equals(circyPos)) {
                            EventBusHelper.getDefault().post(new CircyTimeUpdate(option.id));
                        }
                    }
                }
            } else {
                if (pendingFocusBean != null) {
                    focusPos = pendingFocusBean.index;
                    presenter.setGyroSensitivity(focusPos, pendingFocusBean.name);
                }
            }
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> enterFullscreen());
    }

    /**
     * LED type labels are the raw option ids and are not mapped through valueLabelMap. ledTypePos
     * decides which brightness levels are offered and whether onDistanceUnitModeSet resets brightness.
     */
    public final void showLedTypePopup(View anchor, String title) {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        WheelPicker wp;
        TextView cancel;
        TextView sure;
        View outSideView;
        View main = this.getLayoutInflater().inflate(R.layout.language_popwindow, null);
        popupWindow = new PopupWindow(main, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        cancel = main.findViewById(R.id.cancel);
        sure = main.findViewById(R.id.sure);
        TextView titleView = main.findViewById(R.id.title);
        titleView.setText(title);
        outSideView = main.findViewById(R.id.view);
        outSideView.setOnClickListener(v -> popupWindow.dismiss());
        List<CommandBean> list = new ArrayList<CommandBean>() {
            {
                // Options of command 9909 supply the LED types.
                List<QueryMenu.Option> ledTypeMenus = findMenuOptions(9909);
                if (ledTypeMenus != null) {
                    for (QueryMenu.Option o : ledTypeMenus) {
                        add(new CommandBean(o.index, o.id));
                    }
                }
            }
        };
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        wp = main.findViewById(R.id.wp);
        wp.setData(list);
        LinearLayout.LayoutParams wpLayoutParams = (LinearLayout.LayoutParams) wp.getLayoutParams();
        int bottomMargin = getNavigationBarHeight();
        wpLayoutParams.bottomMargin = bottomMargin;
        wp.setLayoutParams(wpLayoutParams);
        // ledTypePos is a committed option index used as a start position, the same convention as
        // the other pickers.
        wp.setSelectedItemPosition(ledTypePos, false);
        ledTypeBean = null;
        wp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                pendingLedTypePos = position;
                ledTypeBean = (CommandBean) data;
            }
        });
        int screenHeight = getScreenHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outSideView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());
        } else {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        outSideView.setLayoutParams(params);
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        sure.setOnClickListener(v -> {
            if (ledTypeBean != null) {
                ledTypePos = ledTypeBean.index;
                // The LED type goes out through setDistanceUnitMode, and the reply arrives in
                // onDistanceUnitModeSet, which writes irLedTypeText. ledTypePos is already updated
                // when that reply checks it.
                presenter.setDistanceUnitMode(ledTypePos, ledTypeBean.name);
            }
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> enterFullscreen());
    }

    /**
     * Builds brightness levels from command 9596. OFF and AUTO use their labels; every other
     * option uses the level format with its id, whereas applyStatusToView formats with the index.
     * Unlike the other pickers, the wheel gets no bottom margin for the navigation bar.
     */
    public final void showBrightnessPopup(View anchor, String title) {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        WheelPicker wp;
        TextView cancel;
        TextView sure;
        View main = this.getLayoutInflater().inflate(R.layout.language_popwindow, null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(main, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        cancel = main.findViewById(R.id.cancel);
        sure = main.findViewById(R.id.sure);
        TextView titleView = main.findViewById(R.id.title);
        titleView.setText(title);
        View outSideView = main.findViewById(R.id.view);
        outSideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        List<CommandBean> list = new ArrayList<CommandBean>() {
            {
                List<QueryMenu.Option> brightnessLevelMenus = findMenuOptions(9596);
                if (brightnessLevelMenus != null) {
                    for (QueryMenu.Option o : brightnessLevelMenus) {
                        if (o.id.equals("OFF") || o.id.equals("AUTO")) {
                            add(new CommandBean(o.index, String.valueOf(valueLabelMap.get(o.id))));
                        } else {
                            add(new CommandBean(o.index, String.format(getString(R.string.level), String.valueOf(o.id))));
                        }
                    }
                    // With the first LED type, the two entries starting at position 4 are not offered.
                    if (ledTypePos == 0) {
                        // Removing position 4 twice drops the original entries at positions 4 and
                        // 5, since the second call sees the shifted list. This needs at least six
                        // options, or remove throws IndexOutOfBoundsException.
                        remove(4);
                        remove(4);
                    }
                }
            }
        };
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        wp = main.findViewById(R.id.wp);
        LinearLayout.LayoutParams wpLayoutParams = (LinearLayout.LayoutParams) wp.getLayoutParams();
        wp.setLayoutParams(wpLayoutParams);
        wp.setData(list);
        int screenHeight = getScreenHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outSideView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());
        } else {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        outSideView.setLayoutParams(params);
        // brightnessPos is the option's index, which sits at another position once 4 and 5 are gone.
        for (int i = 0; i < list.size(); i++) {
            // If no entry's index equals brightnessPos, the wheel keeps its default position. Only
            // the last match is kept.
            if (list.get(i).index == brightnessPos) {
                wp.setSelectedItemPosition(i, false);
            }
        }
        brightnessBean = null;
        wp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                // The position is recorded but not used by confirm, which works from
                // brightnessBean.index.
                pendingBrightnessPos = position;
                brightnessBean = (CommandBean) data;
            }
        });
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        sure.setOnClickListener(v -> {
            if (brightnessBean != null) {
                brightnessPos = brightnessBean.index;
                // The option's index is sent, not the wheel position: after the removal above,
                // position 4 holds the option at index 6.
                presenter.setIrLed(brightnessBean.index);
                // The label is written locally from the chosen entry; no callback updates it.
                viewDataBinding.irLevelText.setText(brightnessBean.name);
            }
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> enterFullscreen());
    }

    /**
     * Brightness levels 4 and 5 are not offered with the first LED type (see
     * showBrightnessPopup). If either is current, the display falls back to level 0. Only the
     * local state and label change; no command is sent.
     */
    @Override
    public void onDistanceUnitModeSet(String distance) {
        // The device's reply label is shown as given, without valueLabelMap.
        viewDataBinding.irLedTypeText.setText(distance);

        if (ledTypePos == 0) {
            if (brightnessPos == 4 || brightnessPos == 5) {
                // Rebuilds the full brightness list with no entries removed. Indexes 0 and 7 take
                // labels by id and the rest show their index. Position 0 is then taken as the new
                // value: for example, with ledTypePos 0 and brightnessPos 5, brightnessPos becomes
                // 0 and the label becomes the first option's. The list must not be empty, or
                // get(0) throws.
                List<CommandBean> list = new ArrayList<CommandBean>() {
                    {
                        List<QueryMenu.Option> brightnessLevelMenus = findMenuOptions(9596);
                        if (brightnessLevelMenus != null) {
                            for (QueryMenu.Option o : brightnessLevelMenus) {
                                if (o.index == 0) {
                                    add(new CommandBean(o.index, valueLabelMap.get(o.id)));
                                } else if (o.index == 7) {
                                    add(new CommandBean(o.index, valueLabelMap.get(o.id)));
                                } else {
                                    add(new CommandBean(o.index, String.format(getString(R.string.level), String.valueOf(o.index))));
                                }
                            }
                        }
                    }
                };
                pendingBrightnessPos = 0;
                brightnessPos = pendingBrightnessPos;
                brightnessBean = list.get(brightnessPos);
                viewDataBinding.irLevelText.setText(brightnessBean.name);
            }
        }
    }

    /**
     * Static helper that returns the default display's height in pixels through the deprecated
     * Display.getHeight. It is used only to size each popup's dimmed area.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * One builder for three pickers chosen by type: 0 uses command 9923 (ballistic), 1 uses 9922
     * (aim style), 2 uses 9921 (distance unit). Labels come from valueLabelMap without the raw-id
     * fallback. Any other type gives an empty wheel, and confirm then only dismisses.
     */
    public final void showSelectorPopup(View anchor, String title, int type) {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        View main = this.getLayoutInflater().inflate(R.layout.language_popwindow, null);
        popupWindow = new PopupWindow(main, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        TextView cancel = main.findViewById(R.id.cancel);
        TextView sure = main.findViewById(R.id.sure);
        TextView titleView = main.findViewById(R.id.title);
        titleView.setText(title);
        View outSideView = main.findViewById(R.id.view);
        outSideView.setOnClickListener(v -> popupWindow.dismiss());

        List<CommandBean> list = new ArrayList<CommandBean>() {
            {
                if (type == 0) {
                    List<QueryMenu.Option> ballisticCalculationMenus = findMenuOptions(9923);
                    if (ballisticCalculationMenus != null) {
                        for (QueryMenu.Option o : ballisticCalculationMenus) {
                            add(new CommandBean(o.index, valueLabelMap.get(o.id)));
                        }
                    }
                } else if (type == 1) {
                    List<QueryMenu.Option> aimStyleMenus = findMenuOptions(9922);
                    if (aimStyleMenus != null) {
                        for (QueryMenu.Option o : aimStyleMenus) {
                            add(new CommandBean(o.index, valueLabelMap.get(o.id)));
                        }
                    }
                } else if (type == 2) {
                    List<QueryMenu.Option> distanceUnitMenus = findMenuOptions(9921);
                    if (distanceUnitMenus != null) {
                        for (QueryMenu.Option o : distanceUnitMenus) {
                            add(new CommandBean(o.index, valueLabelMap.get(o.id)));
                        }
                    }
                }
            }
        };

        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        WheelPicker wp = (WheelPicker) main.findViewById(R.id.wp);
        wp.setData(list);
        LinearLayout.LayoutParams wpLayoutParams = (LinearLayout.LayoutParams) wp.getLayoutParams();
        int bottomMargin = getNavigationBarHeight();
        wpLayoutParams.bottomMargin = bottomMargin;
        wp.setLayoutParams(wpLayoutParams);

        if (type == 0) {
            wp.setSelectedItemPosition(ballisticPos, false);
        } else if (type == 1) {
            wp.setSelectedItemPosition(aimStylePos, false);
        } else if (type == 2) {
            wp.setSelectedItemPosition(distanceUnitPos, false);
        }
        // All three beans are cleared because only the one matching type is filled, and confirm
        // reads only that one.
        ballisticBean = aimStyleBean = distanceUnitBean = null;

        wp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                if (type == 0) {
                    pendingBallisticPos = position;
                    ballisticBean = (CommandBean) data;
                } else if (type == 1) {
                    pendingAimStylePos = position;
                    aimStyleBean = (CommandBean) data;
                } else if (type == 2) {
                    pendingDistanceUnitPos = position;
                    distanceUnitBean = (CommandBean) data;
                }
            }
        });

        int screenHeight = getScreenHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outSideView.getLayoutParams();
        boolean isPortrait = anchor.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180) + getNavigationBarHeight());
        } else {
            params.height = (int) (screenHeight - getResources().getDimension(R.dimen.dp_60) - getResources().getDimension(R.dimen.dp_180));
        }
        outSideView.setLayoutParams(params);

        cancel.setOnClickListener(v -> popupWindow.dismiss());
        // Each branch commits the option's index and sends it with the label. The row text changes
        // only when onBallisticCalcSet, onAimMethodSet or onDistanceUnitSet is called.
        sure.setOnClickListener(v -> {
            if (type == 0) {
                if (ballisticBean != null) {
                    ballisticPos = ballisticBean.index;
                    presenter.setBallisticCalc2(ballisticPos, ballisticBean.name);
                }
            } else if (type == 1) {
                if (aimStyleBean != null) {
                    aimStylePos = aimStyleBean.index;
                    presenter.setAimMethod2(aimStylePos, aimStyleBean.name);
                }
            } else if (type == 2) {
                if (distanceUnitBean != null) {
                    distanceUnitPos = distanceUnitBean.index;
                    presenter.setDistanceUnit2(distanceUnitPos, distanceUnitBean.name);
                }
            }
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> enterFullscreen());
    }

    /**
     * These four delegates cast the host to Preview312Activity. A different host throws
     * ClassCastException, and calling them while detached fails because getActivity() returns
     * null.
     */
    public boolean isMeasuringDistance() {
        return ((Preview312Activity) getActivity()).isMeasuringDistance();
    }

    public String getSdCardStatus() {
        return ((Preview312Activity) getActivity()).getSdCardStatus();
    }

    public boolean isRecording() {
        return ((Preview312Activity) getActivity()).isRecording();
    }

    public boolean hasSdCard() {
        return ((Preview312Activity) getActivity()).hasSdCard();
    }

    /**
     * Does nothing when no popup was created or it is already hidden.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showMessage(String error) {
        ToastUtil.show(getContext(), error);
        loadingDialog.g();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.y();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.g();
        }
    }

    @Override
    public void onLanguageSet(String s) {
        viewDataBinding.languageText.setText(s);
    }

    @Override
    public void onLoopRecordingSet(String s) {
        viewDataBinding.loopTimeText.setText(s);
    }

    @Override
    public void onGyroSensitivitySet(String s) {
        viewDataBinding.tvGyroscope.setText(s);
    }

    @Override
    public void onDistanceUnitSet(String s) {
        viewDataBinding.distanceUnitText.setText(s);
    }

    @Override
    public void onAimMethodSet(String s) {
        viewDataBinding.aimStyleText.setText(s);
    }

    @Override
    public void onBallisticCalcSet(String s) {
        viewDataBinding.gplText.setText(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateColoEvent(UpdateColorEvent event) {
        if (event.status == 1) {
            List<CommandBean> list = new ArrayList<CommandBean>() {
                {
                    List<QueryMenu.Option> brightnessLevelMenus = findMenuOptions(9596);
                    if (brightnessLevelMenus != null) {
                        for (QueryMenu.Option o : brightnessLevelMenus) {
                            if (o.index == 0) {
                                add(new CommandBean(o.index, valueLabelMap.get(o.id)));
                            } else if (o.index == 7) {
                                add(new CommandBean(o.index, valueLabelMap.get(o.id)));
                            } else {
                                add(new CommandBean(o.index, String.format(getString(R.string.level), String.valueOf(o.index))));
                            }
                        }
                    }
                }
            };
            pendingBrightnessPos = 0;
            brightnessPos = pendingBrightnessPos;
            brightnessBean = list.get(brightnessPos);
            viewDataBinding.irLevelText.setText(brightnessBean.name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordStatus(RecordStatus status) {
    }

}
