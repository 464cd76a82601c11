/*
 * Runs a live camera preview screen. It plays an RTSP stream through PreviewController2 and lets
 * the user record, zoom, switch between day and night colour, set a brightness level and drag a
 * cross marker over a frozen frame. User actions become requests on CrossPresenter2, and answers
 * come back through the CrossView callbacks and the EventBus subscribers, which update the bound
 * views and a set of state flags. PreviewHandler runs delayed UI steps by message code, and a
 * Timer task closes panels 2.5 s after it is scheduled. initView wires the views and reads the
 * device version, and onMenuLoaded with type 0 later starts the player.
 */
package com.gallafen.device.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.gallafen.device.main.PreviewActivity;

import app.device.LineAdapter;
import app.device.VideoTextAdapter;
import la.CrossView;
import app.cross.CrossPresenter2;
import app.binding.CameraControlBaseBinding;
import decoration.GridSpaceDecoration;
import app.player.PreviewController2;
import util.SsidUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the CrossView the presenter reports to and as one shared touch listener: onTouch drags
 * the cross in edit mode and otherwise keeps the control bars alive by restarting the dismiss
 * timer.
 */
public class PreviewFragment extends BaseDataBindFragment<CrossPresenter2, CameraControlBaseBinding> implements CrossView, View.OnTouchListener {
    /**
     * Message codes for PreviewHandler.handleMessage; each sender picks its own delay, and
     * onDestroyView removes every queued one at once.
     */
    private static final int MSG_HIDE_CONTROL = 1000;
    private static final int MSG_ROTATE_LANDSCAPE = 1001;
    private static final int MSG_ROTATE_REVERSE_LANDSCAPE = 1002;
    private static final int MSG_RESTART_PLAYBACK = 1003;
    private static final int MSG_RESET_ZOOM_TIMER = 1005;
    private static final int MSG_RESET_ZOOM_ICONS = 1006;
    private static final int MSG_HIDE_LOADING = 1007;
    private static final int MSG_CHECK_CARD_STATUS = 1008;
    private static final int MSG_STOP_RECORDING = 1009;
    private static final int MSG_FETCH_AMIN_PARAMS = 1020;
    private static final int MSG_SYNC_CROSS_STATE = 1021;

    /**
     * These are static, so every instance shares them and they outlive the fragment. initView
     * resets the flags, and showStatusMap and onMenuLoaded reset zoomLevel.
     */
    public static boolean isNewDevice;
    public static boolean isLatestFirmware;
    /**
     * Passed to setRequestedOrientation: 6 is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE for
     * fullscreen, and normalOrientation's 1 is SCREEN_ORIENTATION_PORTRAIT.
     */
    public static int fullscreenOrientation = 6;
    public static int normalOrientation = 1;
    /**
     * -1 means no level has been read yet. applyZoomTag copies the device's status index only
     * while the value is -1, and the zoom buttons then keep it between 0 and 6.
     */
    public static int zoomLevel = -1;
    /**
     * Set by showFrozen and socket event 37 for the frozen-frame edit mode. Together with isFrozen
     * it turns touches into cross drags, and toggleControls then only hides the bars.
     */
    public static boolean isPlaying;
    /**
     * Set by socket event 42 and cleared by event 43, showFrozen, updateCamera status 2 and the
     * unlock and confirm actions; showMove and several fetchPointFall calls check it first.
     */
    public static boolean isStreamReady;
    /**
     * Status entries keyed by the command code stored in a button's tag. showStatusMap and
     * onMenuLoaded replace it whole, and it is null before the first of them, on which the tag
     * readers return early.
     */
    public HashMap<Integer, StatusBean> statusMap;
    public QueryMenu queryMenu;
    /**
     * Created by initOrientationListener on the first menu load; onPause disables it and onResume
     * enables it again, so no sensor callbacks arrive while the screen is paused.
     */
    public OrientationEventListener orientationListener;
    /**
     * Replaced as a pair by scheduleDismissControls after cancelDismissTimer stops the old pair,
     * so one pending dismiss exists at a time.
     */
    public DismissControlTask dismissTask;
    public Timer dismissTimer;
    /**
     * Flips on each counted chronometer tick so the record dot alternates between the red and the
     * transparent shape.
     */
    public boolean isDotVisible;
    /**
     * Seek bar progress captured when a drag starts; onStopTrackingTouch sends it beside the new
     * level.
     */
    public int lastSeekProgress;
    public VideoTextAdapter videoTypeAdapter;
    public CenterLayoutManager layoutManager;
    /**
     * Last rotation applied while fullscreen; the orientation listener only requests landscape
     * again when this differs from 1.
     */
    public int orientationState;
    /**
     * Index of status 2003, also set by CircyStatus events; the record button treats 0 without an
     * SD card as not ready to record.
     */
    public int recordState;
    public ScreenReceiver screenReceiver;
    public String deviceVersion;
    public int screenHeight;
    public int screenWidth;
    /**
     * Cross offsets at the moment a drag begins; onTouch adds the finger's travel to them.
     */
    public int dragStartX;
    public int dragStartY;
    /**
     * Current cross offset from the preview centre, kept in the clamped ranges of moveViewTo; the
     * X and Y labels mirror these values.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Last cross position reported through placeCross. startRecording compares it with the offsets
     * to tell whether the cross moved, and syncPresetState returns the cross there.
     */
    public int deviceX;
    public int deviceY;
    public LineAdapter presetAdapter;
    /**
     * True between socket event 37 and event 38 or an unlock, confirm or exit; the four pan
     * buttons refuse to move the cross without it.
     */
    public boolean isFrozen;
    public PreviewController2 controller;
    /**
     * Set once a normal recording runs (showRecording with 0, showRecordTime); it locks the video
     * type list and changes what the record button asks for.
     */
    public boolean isRecordingStarted;
    public boolean isPaused;
    /**
     * Set by the record button's clip path and by showRecording with a nonzero elapsed time. The
     * record and pause buttons ignore taps meanwhile, the tick handler stops the clip at a fixed
     * length, and MSG_STOP_RECORDING clears it.
     */
    public boolean isRecordBusy;
    /**
     * True from showRecording or showRecordTime until showRecordStopped or MSG_STOP_RECORDING;
     * settings, colour, freeze and file actions are refused while it holds.
     */
    public boolean isRecording;
    public boolean hasStatus;
    /**
     * Despite the name, true while the colour panel is showing; toggleColorPanel sets the
     * visibility from it.
     */
    public boolean isColorPanelHidden;
    public boolean isBrightnessPanelVisible;
    public boolean isDaytime;
    public boolean hasSdCard;
    public per.goweii.anylayer.c_2 loadingDialog;
    /**
     * Milliseconds the chronometer showed when it was last paused; showPaused rebuilds the base
     * from it on resume.
     */
    public long pausedElapsed = 0L;
    /**
     * Set from status 9940 and from updateCamera statuses 3 to 5; only the value 1 lets the record
     * button start a clip from list item 1.
     */
    public int recordMode = 0;
    /**
     * statusMap key read by updateVoiceIcon, where index 1 selects the enabled voice icon.
     */
    public int voiceKey = 2007;
    /**
     * Empty until showSdCardStatus; the value "0" makes the record button show a card hint and
     * stop.
     */
    public String sdCardStatus = "";
    public String tag = PreviewFragment.class.getSimpleName();
    public boolean isFullscreen = false;
    public int rotation = 0;
    /**
     * onDestroyView sets this to null, which is why showRecording, DismissControlTask and
     * MSG_FETCH_AMIN_PARAMS check it before sending.
     */
    public PreviewHandler handler = new PreviewHandler(this);
    /**
     * Seconds shown in the controller's time text; the chronometer tick counts it down by one per
     * counted tick.
     */
    public int remainingSeconds = 0;
    /**
     * Replaced by updateZoomMax with the option count of command 9938; the seek bar maximum
     * becomes one less.
     */
    public int maxZoomLevel = 7;
    /**
     * Elapsed-second limit for a normal recording; once the chronometer passes it the tick posts
     * SocketEvent(27). getMaxTime sets it.
     */
    public int maxRecordSeconds = 60;
    /**
     * Finger position at ACTION_DOWN; moves within 3 px of it on both axes do not move the cross.
     */
    public int touchDownX = 0;
    public int touchDownY = 0;

    /**
     * OK on the preset grid: keeps the adapter's chosen key as current, shows its icon from
     * getFhxIconRes, closes the grid and brings back the bottom bar, then takes the controller out
     * of fhx mode and redraws the frozen frame.
     */
    private void selectPreset(View view) {
        String key = presetAdapter.getCurrentKey();
        presetAdapter.currentKey = key;
        controller.movesIcon.setImageResource(presenter.getFhxIconRes(key));
        viewDataBinding.styleSelectLayout.setVisibility(View.GONE);
        viewDataBinding.llBottom.setVisibility(View.VISIBLE);
        controller.movesIcon.setVisibility(View.VISIBLE);
        if (controller != null) {
            controller.fhxMode = false;
            controller.showFrozenFrame();
        }
    }

    /**
     * Cancel on the preset grid: closes it and selects the stored currentKey again, dropping
     * whatever the user picked.
     */
    private void hidePresetPanel(View view) {
        viewDataBinding.styleSelectLayout.setVisibility(View.GONE);
        viewDataBinding.llBottom.setVisibility(View.VISIBLE);
        controller.movesIcon.setVisibility(View.VISIBLE);
        presetAdapter.setCurrentKey(presenter.productPrefix, presetAdapter.currentKey);
    }

    /**
     * Unlock: asks the presenter to clear the frozen frame, leaves edit mode, hides the style bars
     * and the draggable icon, and shows the chronometer again if a recording runs. With the latest
     * firmware the presenter schedules a fetch by fhxResId; older firmware redraws locally.
     * syncPresetState then returns the cross to the device-reported point.
     */
    private void resetPlayback(View view) {
        presenter.clearFrameFrozen();
        if (controller != null) {
            isStreamReady = false;
            controller.fhxMode = true;
            controller.controlsHidden = false;
            controller.aminIcon.setVisibility(View.GONE);
        }
        isPlaying = false;
        isFrozen = false;
        viewDataBinding.styleSelectLayout.setVisibility(View.GONE);
        viewDataBinding.rlStyle.setVisibility(View.GONE);
        controller.movesIcon.setVisibility(View.INVISIBLE);
        if (controller != null) {
            if (isRecording) {
                viewDataBinding.chronometer.setVisibility(View.VISIBLE);
            }
            controller.previewing = false;
            if (isLatestFirmware) {
                presenter.scheduleFallbackFetch(controller.fhxResId);
            } else {
                controller.refreshFhx();
            }
        }
        syncPresetState();
    }

    /**
     * Runs one second after startRecording sends the cross parameters; it restarts play and
     * fetches the cross parameters for the option id of the current zoom level.
     */
    private void reloadStream() {
        if (presenter != null) {
            controller.startPlay();
            presenter.fetchCrossParam(findOptionId(zoomLevel), true);
        }
    }

    /**
     * Confirm: leaves edit mode as the unlock does, then sends the chosen preset and cross
     * position to the presenter with the current zoom level, with the loading overlay up and
     * playback paused while it applies.
     */
    private void startRecording(View view) {
        if (controller != null) {
            isStreamReady = false;
            controller.fhxMode = true;
            controller.controlsHidden = false;
            controller.aminIcon.setVisibility(View.GONE);
        }
        isFrozen = false;
        viewDataBinding.styleSelectLayout.setVisibility(View.GONE);
        viewDataBinding.rlStyle.setVisibility(View.GONE);
        controller.movesIcon.setVisibility(View.INVISIBLE);
        isPlaying = false;
        if (isRecording) {
            viewDataBinding.chronometer.setVisibility(View.VISIBLE);
        }
        String key = presetAdapter.getCurrentKey();
        // the cross counts as moved when it no longer sits at the position reported by the device
        boolean isModified = deviceY != offsetY || deviceX != offsetX;
        // The first two characters of the adapter's key must be digits or parseInt throws; a key
        // starting "31" gives x 3 and y 1.
        int x = Integer.parseInt(String.valueOf(key.charAt(0)));
        int y = Integer.parseInt(String.valueOf(key.charAt(1)));
        // Read back from the labels that moveViewTo and moveToTouch write, so they equal offsetX
        // and offsetY after any move.
        int xs = Integer.parseInt(viewDataBinding.tvxText.getText().toString());
        int ys = Integer.parseInt(viewDataBinding.tvyText.getText().toString());
        // The icon position is refreshed through showCrossPosition before the loading overlay and
        // the pause.
        showCrossPosition("" + x, "" + y, xs, ys);
        showLoading();
        controller.pausePlayback();
        presenter.applyCrossParam(x, y, isModified, xs, ys, zoomLevel);
        // Closes the colour and brightness panels right away; the stream is reloaded from the main
        // looper a second later.
        handler.sendEmptyMessage(MSG_RESET_ZOOM_TIMER);
        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadStream(), 1000L);
    }

    /**
     * moveViewTo takes a screen point, so the offset plus one is turned back into one by adding
     * half of each screen side, which moveViewTo removes again. With screenHeight 2400 and
     * screenWidth 1080: x is offsetX + 1 + 1200, and subtracting the 240 margin and the 960 half
     * preview width leaves offsetX + 1. The Y offset is unchanged.
     */
    private void panRight(View view) {
        if (!isFrozen) {
            ToastUtil.show(getContext(), getString(R.string.please_forzen_device));
            return;
        }
        int deltaX = 1;
        moveViewTo(offsetX + deltaX + screenHeight / 2, offsetY + screenWidth / 2);
    }

    /**
     * Same round trip as panRight, moving the cross one unit to a lower offsetX.
     */
    private void panLeft(View view) {
        if (!isFrozen) {
            ToastUtil.show(getContext(), getString(R.string.please_forzen_device));
            return;
        }
        int deltaX = -1;
        moveViewTo(offsetX + deltaX + screenHeight / 2, offsetY + screenWidth / 2);
    }

    /**
     * Same round trip, adding one to offsetY; the variable named deltaX carries the Y step.
     */
    private void panDown(View view) {
        if (!isFrozen) {
            ToastUtil.show(getContext(), getString(R.string.please_forzen_device));
            return;
        }
        int deltaX = 1;
        moveViewTo(offsetX + screenHeight / 2, offsetY + deltaX + screenWidth / 2);
    }

    /**
     * Same round trip, taking one from offsetY.
     */
    private void panUp(View view) {
        if (!isFrozen) {
            ToastUtil.show(getContext(), getString(R.string.please_forzen_device));
            return;
        }
        int deltaX = -1;
        moveViewTo(offsetX + screenHeight / 2, offsetY + deltaX + screenWidth / 2);
    }

    /**
     * Opens the preset grid in place of the bottom bar, hides the draggable icon, and selects the
     * stored key so the grid opens on the current choice.
     */
    private void showPresetPanel(View view) {
        viewDataBinding.styleSelectLayout.setVisibility(View.VISIBLE);
        viewDataBinding.llBottom.setVisibility(View.GONE);
        controller.movesIcon.setVisibility(View.INVISIBLE);
        presetAdapter.setCurrentKey(presenter.productPrefix, presetAdapter.currentKey);
    }

    /**
     * Passed to the controller as its fullscreen click. It only requests the orientation;
     * onConfigurationChanged then relays the views through applyRotation. Entering landscape
     * outside edit mode starts the dismiss timer, and the distance text gets a shadow while the
     * controller's bar is hidden.
     */
    private void toggleFullscreen(View view) {
        if (!isFullscreen) {
            requireActivity().setRequestedOrientation(fullscreenOrientation);
            if (!isPlaying) {
                scheduleDismissControls();
            }
            controller.rtspLayout.setVisibility(View.GONE);
            controller.landIcon.setVisibility(View.GONE);
            setTextShadow(true);
        } else {
            requireActivity().setRequestedOrientation(normalOrientation);
            controller.rtspLayout.setVisibility(View.VISIBLE);
            controller.landIcon.setVisibility(View.VISIBLE);
            setTextShadow(false);
        }
        isFullscreen = !isFullscreen;
    }

    /**
     * Tap on the video surface. In edit mode it only hides the bars. Fullscreen toggles on whether
     * the head row shows, starting the dismiss timer when it reappears; portrait toggles the
     * controller's bar and landscape icon, shadowing the distance text while they are gone.
     */
    private void toggleControls(View view) {
        if (isPlaying) {
            hideControls();
            return;
        }
        if (isFullscreen) {
            if (viewDataBinding.llHead.isShown()) {
                hideControls();
            } else {
                scheduleDismissControls();
                showControls();
            }
        } else if (controller.rtspLayout.isShown()) {
            controller.rtspLayout.setVisibility(View.GONE);
            controller.landIcon.setVisibility(View.GONE);
            setTextShadow(true);
        } else {
            setTextShadow(false);
            controller.rtspLayout.setVisibility(View.VISIBLE);
            controller.landIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears fullscreen and leaves the exit to the activity.
     */
    private void closePreview(View view) {
        isFullscreen = false;
        ((PreviewActivity) requireActivity()).exitPreview();
    }

    /**
     * Refused while recording; otherwise the activity's closeLeftMenu is called.
     */
    private void openSettings(View view) {
        if (isRecording) {
            ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
            return;
        }
        ((PreviewActivity) requireActivity()).closeLeftMenu();
    }

    /**
     * The flag is true while the panel shows: when false the panel opens, the flag flips to true
     * and the button takes its selected icon; when true the panel closes. Either way the
     * brightness panel closes, the magnification icon resets and the dismiss timer restarts.
     * Refused while recording.
     */
    private void toggleColorPanel(View view) {
        if (isRecording) {
            ToastUtil.show(getContext(), R.string.unable_to_set_during_recording);
            return;
        }
        viewDataBinding.includedColorLayout.setVisibility(isColorPanelHidden ? View.GONE : View.VISIBLE);
        isColorPanelHidden = !isColorPanelHidden;
        viewDataBinding.colorButton.setImageResource(isColorPanelHidden ? R.mipmap.color_sel : R.mipmap.color_nor);
        viewDataBinding.magnificationButton.setImageResource(R.mipmap.magnification_nor);
        viewDataBinding.includeBrightnessLayout.setVisibility(View.GONE);
        isBrightnessPanelVisible = false;
        viewDataBinding.brightnessButton.setImageResource(R.mipmap.brightness_nor);
        scheduleDismissControls();
    }

    /**
     * Toggles the brightness panel, resetting the other panel icons and closing the colour panel,
     * whose flag goes back to false to match.
     */
    private void toggleBrightnessPanel(View view) {
        isBrightnessPanelVisible = !isBrightnessPanelVisible;
        viewDataBinding.brightnessButton.setImageResource(isBrightnessPanelVisible ? R.mipmap.brightness_sel : R.mipmap.brightness_nor);
        viewDataBinding.irButton.setImageResource(R.mipmap.ir_nor);
        viewDataBinding.colorButton.setImageResource(R.mipmap.color_nor);
        viewDataBinding.magnificationButton.setImageResource(R.mipmap.magnification_nor);
        isColorPanelHidden = false;
        viewDataBinding.includedColorLayout.setVisibility(View.GONE);
        viewDataBinding.includeBrightnessLayout.setVisibility(!isBrightnessPanelVisible ? View.GONE : View.VISIBLE);
        scheduleDismissControls();
    }

    /**
     * Day button: sends 0 through setMovieColor3 with the loading overlay shown, highlights the
     * day label and closes the colour panel. The button sits inside that panel, so the flag was
     * true and the flip returns it to false.
     */
    private void selectDayMode(View view) {
        showLoading();
        viewDataBinding.rgbText.setBackgroundResource(R.drawable.shape_color_sel);
        viewDataBinding.irsText.setBackgroundResource(R.drawable.shape_color);
        presenter.setMovieColor3(0);
        isDaytime = true;
        viewDataBinding.includedColorLayout.setVisibility(View.GONE);
        viewDataBinding.colorButton.setImageResource(R.mipmap.color_nor);
        isColorPanelHidden = !isColorPanelHidden;
    }

    /**
     * Night button: the same steps with 1 and the night label highlighted.
     */
    private void selectNightMode(View view) {
        showLoading();
        viewDataBinding.rgbText.setBackgroundResource(R.drawable.shape_color);
        viewDataBinding.irsText.setBackgroundResource(R.drawable.shape_color_sel);
        presenter.setMovieColor3(1);
        viewDataBinding.includedColorLayout.setVisibility(View.GONE);
        isDaytime = false;
        viewDataBinding.colorButton.setImageResource(R.mipmap.color_nor);
        isColorPanelHidden = !isColorPanelHidden;
    }

    /**
     * Only swaps the icon and asks the device. isPaused and the chronometer change later, when
     * showPaused or applyRecordStatus reports back. 1 requests a pause and 0 a resume.
     */
    private void toggleRecordPause(View view) {
        if (!isRecording) {
            ToastUtil.show(getContext(), getString(R.string.start_records));
            return;
        }
        // A clip running with isRecordBusy cannot be paused from here.
        if (isRecordBusy) {
            return;
        }
        if (!isPaused) {
            viewDataBinding.stopButton.setImageResource(R.mipmap.pause);
            presenter.test(1);
        } else {
            viewDataBinding.stopButton.setImageResource(R.mipmap.resume);
            presenter.test(0);
        }
    }

    /**
     * Reset button: returns the cross to the device-reported point and reselects the current
     * style.
     */
    private void restorePreset(View view) {
        syncPresetState();
    }

    /**
     * Returning true consumes the touch, so the video type list cannot be scrolled while recording
     * or during a clip.
     */
    private boolean shouldBlockListTouch(View view, MotionEvent event) {
        return isRecordingStarted || isRecordBusy;
    }

    /**
     * Returns the id of the option under command 9939 whose index equals the argument. It returns
     * an empty string when nothing matches, the menu is missing, or the lookup throws. As a side
     * effect the magnification label is set to that id, so every lookup, including getOptionName,
     * changes the label.
     */
    public String findOptionId(int index) {
        try {
            // With a null queryMenu findOptionsByCmd throws, and the catch below turns that into
            // the empty result.
            List<QueryMenu.Option> options = findOptionsByCmd(9939);
            if (options != null) {
                for (QueryMenu.Option o : options) {
                    if (o.index == index) {
                        controller.magnificationText.setText(o.id);
                        return o.id;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts a screen point into a cross offset from the preview centre. With screenHeight 2400
     * and screenWidth 1080 the preview is 1920 wide with a 240 margin: x 1200 gives adjustedY 960
     * and offsetX 0, and y 540 gives offsetY 0. Points outside the preview leave everything
     * unchanged.
     */
    public void moveViewTo(float x, float y) {
        Log.i("ACTION_MOVE", x + "  " + y);
        // the preview is drawn at 16:9 of the short side and centred along the long side
        int adjustedY = (int) (x - (screenHeight - screenWidth * 16 / 9) / 2);
        if (adjustedY <= 0 || adjustedY > screenWidth * 16 / 9 || y <= 0 || y > screenWidth) {
            return;
        }
        offsetX = adjustedY - screenWidth * 16 / 9 / 2;
        offsetY = (int) (y - screenWidth / 2);
        // A new device on older firmware allows ±320 across and ±180 down; all others allow -600
        // to 600 across and -268 to 400 down, so that Y range is not symmetric.
        if (isNewDevice && !isLatestFirmware) {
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
        // These labels are the values startRecording reads the offsets back from.
        viewDataBinding.tvxText.setText(String.valueOf(offsetX));
        viewDataBinding.tvyText.setText(String.valueOf(offsetY));
        controller.moveMovesIcon(offsetX, offsetY);
    }

    /**
     * Runs when a recording starts, elapsed being milliseconds already recorded. A nonzero value
     * marks a clip: the base is set so the chronometer shows elapsed plus 30 ms and list item 1 is
     * chosen; for 6200 it reads 00:06. Zero starts a normal recording half a second in, with item
     * 0 and isRecordingStarted set. restart queues a playback restart in 200 ms.
     */
    @Override
    public synchronized void showRecording(int elapsed, boolean restart) {
        isRecording = true;
        // After onDestroyView the handler is null, so only isRecording is updated.
        if (handler == null) {
            return;
        }
        if (restart) {
            handler.sendEmptyMessageDelayed(MSG_RESTART_PLAYBACK, 200L);
            if (!isPlaying) {
                viewDataBinding.chronometer.setVisibility(View.VISIBLE);
            }
        }
        if (elapsed != 0) {
            isRecordBusy = true;
            viewDataBinding.chronometer.stop();
            viewDataBinding.chronometer.setBase(SystemClock.elapsedRealtime() - elapsed - 30L);
            videoTypeAdapter.setPosition(1);
            viewDataBinding.btRecyclerView.smoothScrollToPosition(1);
        } else {
            viewDataBinding.chronometer.setBase(SystemClock.elapsedRealtime() - 500L);
            viewDataBinding.stopButton.setImageResource(R.mipmap.resume);
            videoTypeAdapter.setPosition(0);
            viewDataBinding.btRecyclerView.smoothScrollToPosition(0);
            isRecordingStarted = true;
        }
        viewDataBinding.chronometer.start();
        isPaused = false;
        viewDataBinding.recordButton.setImageResource(R.mipmap.end_record);
        hideLoading();
    }

    /**
     * The tag holds a status key as text. The seek bar shows the status index minus one, so
     * indexes 1 to 6 land on 0 to 5, the range setMax(5) allows. recordMode is refreshed from
     * status 9940 as a side step.
     */
    public void updateSeekBarFromTag(ImageView tag) {
        Object tagObj = tag.getTag();
        if (tagObj == null) {
            return;
        }
        if (statusMap == null) {
            return;
        }
        if (statusMap.containsKey(Integer.parseInt(tagObj.toString()))) {
            StatusBean statusBean = statusMap.get(Integer.parseInt(tagObj.toString()));
            if (statusBean != null) {
                Log.i("hashMap", " " + statusBean.index);
                viewDataBinding.seekBar.setProgress(statusBean.index - 1);
            }
        }
        if (statusMap.containsKey(9940)) {
            recordMode = statusMap.get(9940).index;
        }
    }

    /**
     * Maps the level text to an icon; "3" and "4" share one icon, "5" shows charging, and any
     * other text leaves the icon as it is.
     */
    @Override
    public void showBatteryLevel(String level) {
        if (controller != null && controller.batteryIcon != null) {
            if ("0".equals(level)) {
                controller.batteryIcon.setImageResource(R.mipmap.bat4);
            } else if ("1".equals(level)) {
                controller.batteryIcon.setImageResource(R.mipmap.bat3);
            } else if ("2".equals(level)) {
                controller.batteryIcon.setImageResource(R.mipmap.bat2);
            } else if ("3".equals(level)) {
                controller.batteryIcon.setImageResource(R.mipmap.bat1);
            } else if ("4".equals(level)) {
                controller.batteryIcon.setImageResource(R.mipmap.bat1);
            } else if ("5".equals(level)) {
                controller.batteryIcon.setImageResource(R.mipmap.charging);
            }
        }
    }

    /**
     * Labels come from the menu options of the tag's command: index 0 sets the day label and any
     * other index the night label. The status index then picks which label is highlighted and sets
     * isDaytime, 0 meaning day.
     */
    public void updateColorModeFromTag(ImageView view) {
        Object tagObj = view.getTag();
        if (tagObj == null) {
            return;
        }
        if (statusMap == null) {
            return;
        }
        List<QueryMenu.Option> options = findOptionsByCmd(Integer.parseInt(tagObj.toString()));
        if (options != null) {
            for (QueryMenu.Option option : options) {
                if (option.index == 0) {
                    viewDataBinding.rgbText.setText(R.string.daytime);
                } else {
                    viewDataBinding.irsText.setText(R.string.night);
                }
            }
        }
        if (statusMap.containsKey(Integer.parseInt(tagObj.toString()))) {
            StatusBean statusBean = statusMap.get(Integer.parseInt(tagObj.toString()));
            if (statusBean != null) {
                if (statusBean.index == 0) {
                    isDaytime = true;
                    viewDataBinding.rgbText.setBackgroundResource(R.drawable.shape_color_sel);
                    viewDataBinding.irsText.setBackgroundResource(R.drawable.shape_color);
                } else {
                    isDaytime = false;
                    viewDataBinding.rgbText.setBackgroundResource(R.drawable.shape_color);
                    viewDataBinding.irsText.setBackgroundResource(R.drawable.shape_color_sel);
                }
            }
        }
    }

    /**
     * Status 5 closes the activity; any other status restarts playback.
     */
    @Override
    public void showMode(int status) {
        if (status == 5) {
            ((PreviewActivity) requireActivity()).finishActivity();
        } else {
            controller.startPlay();
        }
    }

    /**
     * Value 1 under key 2016 marks the recording as running and 2 as paused; both reschedule the
     * recording time query, and other values are ignored. Key 2003 forwards the record state. A
     * null value behind a present key throws on unboxing and is caught.
     */
    public void applyRecordStatus(HashMap<Integer, Integer> map) {
        if (map == null) {
            return;
        }
        Log.i("showGetRecordTime1", "  " + map.containsKey(2016) + "  " + String.valueOf(map.get(2016)));
        try {
            if (map.containsKey(2016)) {
                if (map.get(2016) == 1) {
                    presenter.scheduleRecordingTime();
                    viewDataBinding.stopButton.setImageResource(R.mipmap.resume);
                    isPaused = false;
                } else if (map.get(2016) == 2) {
                    isPaused = true;
                    presenter.scheduleRecordingTime();
                    viewDataBinding.stopButton.setImageResource(R.mipmap.pause);
                }
            }
            if (map.containsKey(2003)) {
                updateCircyTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the zoom status under the tag's key. zoomLevel is seeded from it only while it is -1,
     * so later refreshes keep the user's level. With b true the cross parameters are fetched and
     * the level is stored in the presenter; otherwise they are only refreshed. hasStatus records
     * whether the key was present.
     */
    public final void applyZoomTag(ImageView zoomView, boolean b) {
        Object tagObj = zoomView.getTag();
        if (tagObj == null) {
            return;
        }
        if (statusMap == null) {
            return;
        }
        if (statusMap.containsKey(Integer.parseInt(tagObj.toString()))) {
            StatusBean statusBean = statusMap.get(Integer.parseInt(tagObj.toString()));
            if (statusBean != null) {
                hasStatus = true;
                if (zoomLevel == -1) {
                    zoomLevel = statusBean.index;
                }
                if (b) {
                    presenter.fetchCrossParam(findOptionId(zoomLevel), true);
                    presenter.zoomLevel = zoomLevel;
                } else {
                    presenter.refreshCrossParam(findOptionId(zoomLevel));
                }
            }
        } else {
            hasStatus = false;
        }
    }

    /**
     * Shows the four control rows that hideControls removes; the two must stay in step.
     */
    public void showControls() {
        viewDataBinding.llHead.setVisibility(View.VISIBLE);
        viewDataBinding.llMenuDetail.setVisibility(View.VISIBLE);
        viewDataBinding.llRecord.setVisibility(View.VISIBLE);
        viewDataBinding.btRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Resumes the chronometer from a time the device reports, 0 meaning none. A base 75 000 ms
     * back makes it show 01:15. When paused it is started and stopped at once, so it shows that
     * value frozen.
     */
    @Override
    public void showRecordTime(int seconds) {
        if (seconds == 0) {
            return;
        }
        viewDataBinding.chronometer.setVisibility(View.VISIBLE);
        isRecording = true;
        isRecordingStarted = true;
        viewDataBinding.chronometer.setBase(SystemClock.elapsedRealtime() - seconds * 1000);
        viewDataBinding.chronometer.start();
        if (isPaused) {
            viewDataBinding.chronometer.stop();
        }
        // showPaused resumes from this value.
        pausedElapsed = SystemClock.elapsedRealtime() - viewDataBinding.chronometer.getBase();
        viewDataBinding.recordButton.setImageResource(R.mipmap.end_record);
        hideLoading();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so every call builds a fresh Timer and
     * task after stopping the old ones. The task fires 2.5 s later on the timer's own thread.
     */
    public void scheduleDismissControls() {
        cancelDismissTimer();
        dismissTimer = new Timer();
        dismissTask = new DismissControlTask();
        dismissTimer.schedule(dismissTask, 2500L);
    }

    /**
     * Listens for screen on, off and unlock broadcasts; onDestroy unregisters it, so both calls
     * must stay paired.
     */
    public final void registerScreenReceiver() {
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        getContext().registerReceiver(screenReceiver, filter);
    }

    /**
     * Index 1 shows the enabled voice icon and anything else the disabled one; a missing statusMap
     * throws and is caught, leaving the icon unchanged.
     */
    public void updateVoiceIcon() {
        try {
            if (statusMap.containsKey(voiceKey)) {
                StatusBean statusBean = statusMap.get(voiceKey);
                if (statusBean != null) {
                    controller.voiceIcon.setImageResource(statusBean.index == 1 ? R.mipmap.voice : R.mipmap.voice_dis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A zero radius removes the shadow layer; the on state uses radius 2, offset 2 px right and
     * down, in black.
     */
    public final void setTextShadow(boolean isShadow) {
        if (controller != null) {
            if (isShadow) {
                controller.distanceText.setShadowLayer(2.0f, 2.0f, 2.0f, Color.parseColor("#000000"));
            } else {
                controller.distanceText.setShadowLayer(0.0f, 0.0f, 0.0f, Color.parseColor("#000000"));
            }
        }
    }

    /**
     * Cancelling either one a second time is harmless.
     */
    public void cancelDismissTimer() {
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        if (dismissTask != null) {
            dismissTask.cancel();
        }
    }

    /**
     * Relays the control rows for the given Surface rotation. Outside fullscreen the portrait
     * layout is used whatever the argument. In fullscreen, rotation 0 is portrait, 180 is portrait
     * only on pads and otherwise leaves the layout as it was, and 90 or 270 build the landscape
     * layout; other values are only logged.
     */
    public void applyRotation(int orientationState) {
        Log.i("configAngle", orientationState + " ");
        RelativeLayout.LayoutParams videoViewLayout = (RelativeLayout.LayoutParams) viewDataBinding.ijkVideoView.getLayoutParams();
        LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) viewDataBinding.llHead.getLayoutParams();
        LinearLayout.LayoutParams menuParams = (LinearLayout.LayoutParams) viewDataBinding.llMenu.getLayoutParams();
        LinearLayout.LayoutParams detailParams = (LinearLayout.LayoutParams) viewDataBinding.llMenuDetail.getLayoutParams();
        RelativeLayout.LayoutParams chronoParams = (RelativeLayout.LayoutParams) viewDataBinding.chronometer.getLayoutParams();
        RelativeLayout.LayoutParams recordParams = (RelativeLayout.LayoutParams) viewDataBinding.llRecord.getLayoutParams();
        LinearLayout.LayoutParams colorParams = (LinearLayout.LayoutParams) viewDataBinding.includedColorLayout.getLayoutParams();
        LinearLayout.LayoutParams brightParams = (LinearLayout.LayoutParams) viewDataBinding.includeBrightnessLayout.getLayoutParams();
        LinearLayout.LayoutParams seekParams = (LinearLayout.LayoutParams) viewDataBinding.seekBar.getLayoutParams();
        LinearLayout.LayoutParams sizeTextParams = (LinearLayout.LayoutParams) viewDataBinding.sizeText.getLayoutParams();

        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        Log.i(tag, "height : " + height + "width : " + width);

        if (!isFullscreen) {
            applyPortraitLayout(videoViewLayout, headParams, menuParams, detailParams, chronoParams, recordParams, colorParams, brightParams, seekParams, sizeTextParams, width);
            showControls();
            if (controller != null) {
                controller.landIcon.setVisibility(View.VISIBLE);
                controller.rtspLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Stored only in fullscreen, so the orientation listener's check sees the last landscape
        // state.
        this.orientationState = orientationState;
        switch (orientationState) {
            case Surface.ROTATION_0:
                Log.i("Surface", " 0度 ");
                applyPortraitLayout(videoViewLayout, headParams, menuParams, detailParams, chronoParams, recordParams, colorParams, brightParams, seekParams, sizeTextParams, width);
                return;
            case Surface.ROTATION_180:
                if (!CheckUtils.isPadRes(getContext())) {
                    return;
                }
                Log.i("Surface", " 0度 ");
                applyPortraitLayout(videoViewLayout, headParams, menuParams, detailParams, chronoParams, recordParams, colorParams, brightParams, seekParams, sizeTextParams, width);
                return;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                // Landscape turns the head row into a left column, stacks the menus vertically and
                // moves the record column to the right edge.
                viewDataBinding.settingButton.setVisibility(View.GONE);
                Log.i("Surface", " 90度 ");
                viewDataBinding.llMenuDetail.setBackgroundResource(R.color.transparent);
                viewDataBinding.llRoot.setOrientation(LinearLayout.HORIZONTAL);
                viewDataBinding.llHead.setOrientation(LinearLayout.VERTICAL);
                headParams.width = (int) getResources().getDimension(R.dimen.dp_70);
                headParams.height = height;
                viewDataBinding.llHead.setPadding((int) getResources().getDimension(R.dimen.dp_20), 0, 0, 0);
                viewDataBinding.llHead.setLayoutParams(headParams);
                viewDataBinding.llHead.setBackgroundResource(R.color._261D1A2A);
                viewDataBinding.llMenu.setOrientation(LinearLayout.VERTICAL);
                menuParams.width = (int) getResources().getDimension(R.dimen.dp_40);
                menuParams.height = height - (int) getResources().getDimension(R.dimen.dp_40);
                viewDataBinding.llMenu.setLayoutParams(menuParams);
                chronoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                chronoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                chronoParams.topMargin = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_m_60);
                chronoParams.bottomMargin = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_260);
                chronoParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_80);
                viewDataBinding.chronometer.setTextSize((int) getResources().getDimension(R.dimen.dp_6));
                viewDataBinding.chronometer.setPadding(0, 0, 0, 0);
                viewDataBinding.chronometer.setLayoutParams(chronoParams);
                viewDataBinding.llMenuDetail.setOrientation(LinearLayout.HORIZONTAL);
                detailParams.width = (int) getResources().getDimension(R.dimen.dp_300);
                detailParams.height = height;
                viewDataBinding.llMenuDetail.setLayoutParams(detailParams);
                viewDataBinding.llRecord.setOrientation(LinearLayout.VERTICAL);
                if (CheckUtils.isPadRes(getContext())) {
                    recordParams.width = (int) getResources().getDimension(R.dimen.dp_70);
                } else {
                    recordParams.width = (int) getResources().getDimension(R.dimen.dp_70);
                }
                RelativeLayout.LayoutParams recordButtonParams = (RelativeLayout.LayoutParams) viewDataBinding.recordButton.getLayoutParams();
                if (CheckUtils.isPadRes(getContext())) {
                    recordButtonParams.height = (int) getResources().getDimension(R.dimen.dp_60);
                    recordButtonParams.width = (int) getResources().getDimension(R.dimen.dp_60);
                } else {
                    recordButtonParams.height = (int) getResources().getDimension(R.dimen.dp_70);
                    recordButtonParams.width = (int) getResources().getDimension(R.dimen.dp_70);
                }
                viewDataBinding.recordButton.setLayoutParams(recordButtonParams);
                RelativeLayout.LayoutParams stopButtonParams = (RelativeLayout.LayoutParams) viewDataBinding.stopButton.getLayoutParams();
                if (CheckUtils.isPadRes(getContext())) {
                    stopButtonParams.height = (int) getResources().getDimension(R.dimen.dp_40);
                    stopButtonParams.width = (int) getResources().getDimension(R.dimen.dp_40);
                } else {
                    stopButtonParams.height = (int) getResources().getDimension(R.dimen.dp_50);
                    stopButtonParams.width = (int) getResources().getDimension(R.dimen.dp_50);
                }
                viewDataBinding.stopButton.setLayoutParams(stopButtonParams);
                recordParams.height = height;
                recordParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_25);
                recordParams.topMargin = (int) getResources().getDimension(R.dimen.dp_25);
                recordParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_65);
                recordParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                viewDataBinding.llRecord.setLayoutParams(recordParams);
                viewDataBinding.includedColorLayout.setOrientation(LinearLayout.VERTICAL);
                colorParams.width = (int) getResources().getDimension(R.dimen.dp_100);
                colorParams.height = (int) getResources().getDimension(R.dimen.dp_88);
                colorParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
                // Equal top and bottom margins centre the panel vertically: with height 1080 and
                // dp_88 at 264 px, each margin is 408.
                colorParams.topMargin = (height - (int) getResources().getDimension(R.dimen.dp_88)) / 2;
                colorParams.bottomMargin = (height - (int) getResources().getDimension(R.dimen.dp_88)) / 2;
                viewDataBinding.includedColorLayout.setLayoutParams(colorParams);
                viewDataBinding.includeBrightnessLayout.setOrientation(LinearLayout.VERTICAL);
                brightParams.width = (int) getResources().getDimension(R.dimen.dp_100);
                brightParams.height = (int) getResources().getDimension(R.dimen.dp_250);
                brightParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
                brightParams.topMargin = (height - (int) getResources().getDimension(R.dimen.dp_250)) / 2;
                brightParams.bottomMargin = (height - (int) getResources().getDimension(R.dimen.dp_250)) / 2;
                viewDataBinding.includeBrightnessLayout.setLayoutParams(brightParams);
                seekParams.width = (int) getResources().getDimension(R.dimen.dp_180);
                seekParams.height = (int) getResources().getDimension(R.dimen.dp_180);
                // setRotation does not change the layout box, so the square bar turned 270 degrees
                // is pulled left by a negative margin.
                seekParams.leftMargin = -(int) getResources().getDimension(R.dimen.dp_65);
                viewDataBinding.seekBar.setLayoutParams(seekParams);
                viewDataBinding.seekBar.setRotation(270);
                sizeTextParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_10);
                sizeTextParams.topMargin = 0;
                viewDataBinding.sizeText.setLayoutParams(sizeTextParams);
                if (controller != null) {
                    RelativeLayout.LayoutParams distanceParams = (RelativeLayout.LayoutParams) controller.distanceText.getLayoutParams();
                    distanceParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
                    controller.distanceText.setLayoutParams(distanceParams);
                }
                videoViewLayout.topMargin = 0;
                if (CheckUtils.isPadRes(getContext())) {
                    videoViewLayout.leftMargin = 0;
                } else {
                    videoViewLayout.leftMargin = (int) getResources().getDimension(R.dimen.dp_26) / 2;
                }
                videoViewLayout.rightMargin = 0;
                viewDataBinding.ijkVideoView.setLayoutParams(videoViewLayout);
                if (controller != null) {
                    // The controller is told about the new size and given the landscape left
                    // margin for its aim view; the portrait layout sets its own margin.
                    controller.updateScreenSize();
                    controller.setAminLeftMargin((int) getResources().getDimension(R.dimen.dp_50));
                }
                // The video type list is rebuilt for the new orientation.
                setupRecyclerView();
                return;
            default:
                Log.d(tag, "Default Rotation!");
                return;
        }
    }

    /**
     * Linear search of queryMenu for the first item with the command; returns its options, or null
     * when none match. A null queryMenu throws.
     */
    public final List<QueryMenu.Option> findOptionsByCmd(int cmd) {
        for (QueryMenu.Item item : queryMenu.Cmd) {
            if (item.cmd == cmd) {
                return item.menuList.option;
            }
        }
        return null;
    }

    /**
     * The first call builds the player; later calls pause, swap the URL, restart, and read the
     * voice, zoom and brightness states again from statusMap.
     */
    public void startPreview(String url) {
        if (controller == null) {
            initRtspPlayer(url);
        } else {
            controller.pausePlayback();
            controller.setVideoUrl(url);
            controller.startPlay();
            controller.controlsRoot.setOnTouchListener(this);
            presenter.clearFrameFrozen();
            updateVoiceIcon();
            applyZoomTag(viewDataBinding.magnificationButton, true);
            updateSeekBarFromTag(viewDataBinding.brightnessButton);
        }
    }

    public void hideControls() {
        viewDataBinding.llHead.setVisibility(View.GONE);
        viewDataBinding.llMenuDetail.setVisibility(View.GONE);
        viewDataBinding.llRecord.setVisibility(View.GONE);
        viewDataBinding.btRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Builds a five-column grid of styles for the current magnification text with ".0" removed, so
     * "2.0" becomes "2", and wires the edit-mode buttons. showFrozen calls it each time edit mode
     * starts, so the adapter is new each time.
     */
    public void initPresetPanel() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        viewDataBinding.recyclerView.setLayoutManager(manager);
        presetAdapter = new LineAdapter(getContext(), presenter.buildStyleItems(controller.magnificationText.getText().toString().replace(".0", "")));
        viewDataBinding.recyclerView.setAdapter(presetAdapter);
        viewDataBinding.styleText.setOnClickListener(v -> showPresetPanel(v));
        viewDataBinding.okButton.setOnClickListener(v -> selectPreset(v));
        viewDataBinding.cancelButton.setOnClickListener(v -> hidePresetPanel(v));
        viewDataBinding.resetText.setOnClickListener(v -> restorePreset(v));
        viewDataBinding.unlockText.setOnClickListener(v -> resetPlayback(v));
        viewDataBinding.sureText.setOnClickListener(v -> startRecording(v));
        viewDataBinding.reduceXButton.setOnClickListener(v -> panRight(v));
        viewDataBinding.addXButton.setOnClickListener(v -> panLeft(v));
        viewDataBinding.reduceYButton.setOnClickListener(v -> panDown(v));
        viewDataBinding.addYButton.setOnClickListener(v -> panUp(v));
        // In portrait the sync waits 250 ms; showFrozen requests landscape right after this
        // call.
        if (isFullscreen) {
            syncPresetState();
        } else {
            handler.sendEmptyMessageDelayed(MSG_SYNC_CROSS_STATE, 250L);
        }
    }

    /**
     * Spaces in the version become underscores and the text is split there; the second-to-last
     * field is read as yyyyMMdd. "a_b_20240101_c" gives 20240101, after 20231214, so the device
     * counts as new and the pause button is hidden. A date on 20231214 or earlier counts as old. A
     * null version or one with fewer than two fields throws.
     */
    public void checkNewFirmware() {
        String[] parts = deviceVersion.replace(" ", "_").split("_");
        if (DateUtils.getDateToTime(parts[parts.length - 2], "yyyyMMdd") <= DateUtils.getDateToTime("20231214", "yyyyMMdd")) {
            isNewDevice = false;
        } else {
            isNewDevice = true;
            viewDataBinding.stopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same parsing; a date on or after 20240116 marks the latest firmware. Together with
     * isNewDevice it picks the cross clamp ranges and the fhx refresh paths.
     */
    public void checkLatestFirmware() {
        String[] parts = deviceVersion.replace(" ", "_").split("_");
        if (DateUtils.getDateToTime(parts[parts.length - 2], "yyyyMMdd") < DateUtils.getDateToTime("20240116", "yyyyMMdd")) {
            isLatestFirmware = false;
        } else {
            isLatestFirmware = true;
        }
    }

    /**
     * Used on pads only. A display at 90 or 270 degrees is taken as fullscreen with sensor
     * landscape requested, any other rotation as portrait, and the layout is applied at once.
     * "window" is the value of Context.WINDOW_SERVICE.
     */
    public void syncOrientation() {
        int displayRotation = ((WindowManager) requireActivity().getSystemService("window")).getDefaultDisplay().getRotation();
        rotation = displayRotation;
        if (displayRotation != Surface.ROTATION_90 && displayRotation != Surface.ROTATION_270) {
            isFullscreen = false;
            requireActivity().setRequestedOrientation(normalOrientation);
        } else {
            isFullscreen = true;
            requireActivity().setRequestedOrientation(fullscreenOrientation);
        }
        applyRotation(rotation);
    }

    /**
     * Keeps the index as recordState and posts the status id; this fragment receives the post too
     * in getMaxTime, which turns it into maxRecordSeconds. statusMap must be set before this runs.
     */
    public final void updateCircyTime() {
        StatusBean statusBean = statusMap.get(2003);
        if (statusBean != null) {
            recordState = statusBean.index;
            EventBus.getDefault().post(new CircyTimeUpdate(statusBean.id));
        }
    }

    /**
     * Builds the horizontal video type list with a snap helper, sized for the current orientation.
     * It runs on init and on every layout change.
     */
    public final void setupRecyclerView() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        viewDataBinding.btRecyclerView.setLayoutManager(layoutManager);
        // Clears any scroll and fling listeners left by the previous call before attaching again.
        viewDataBinding.btRecyclerView.clearOnScrollListeners();
        viewDataBinding.btRecyclerView.setOnFlingListener(null);
        // attachToRecyclerView throws when a fling listener is already set, hence the clearing
        // just above.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(viewDataBinding.btRecyclerView);
        viewDataBinding.btRecyclerView.setOnTouchListener((v, event) -> shouldBlockListTouch(v, event));
        viewDataBinding.btRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.i("btRecyclerView", newState + "  ");
                // State 0 is SCROLL_STATE_IDLE: once scrolling stops, the snapped centre item
                // becomes the selection unless it already is.
                if (newState == 0) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView != null) {
                        synchronized (this) {
                            int pos = layoutManager.getPosition(centerView);
                            Log.i("onScrollStateChanged", "" + pos);
                            if (videoTypeAdapter.selectedPos == pos) {
                                Log.i("onScrollStateChanged", "   " + videoTypeAdapter.selectedPos);
                                return;
                            }
                            videoTypeAdapter.setPosition(pos);
                        }
                    }
                }
            }
        });
        videoTypeAdapter.setListener(new VideoTextAdapter.TextClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Taps are ignored once recording has started, matching the touch block.
                if (isRecordingStarted) {
                    return;
                }
                scheduleDismissControls();
                videoTypeAdapter.setPosition(pos);
                viewDataBinding.btRecyclerView.smoothScrollToPosition(pos);
            }
        });
        RelativeLayout.LayoutParams recyParams = (RelativeLayout.LayoutParams) viewDataBinding.btRecyclerView.getLayoutParams();
        // Fullscreen turns the list into a height-by-height square rotated 270 degrees and slides
        // it right by a negative margin so dp_60 of it stays on screen; with height 1080 and dp_60
        // at 180 px the margin is -900.
        if (isFullscreen) {
            recyParams.height = height;
            recyParams.width = height;
            Log.i("test111", height + "  " + width);
            recyParams.rightMargin = -(height - (int) getResources().getDimension(R.dimen.dp_60));
            recyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            recyParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewDataBinding.btRecyclerView.setRotation(270);
        } else {
            recyParams.width = width;
            recyParams.rightMargin = 0;
            recyParams.height = (int) getResources().getDimension(R.dimen.dp_60);
            recyParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            recyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewDataBinding.btRecyclerView.setRotation(0);
        }
        viewDataBinding.btRecyclerView.setAdapter(videoTypeAdapter);
        // Laid out again on every rotation: one spacing decoration, not one more each time.
        if (viewDataBinding.btRecyclerView.getItemDecorationCount() == 0) {
            viewDataBinding.btRecyclerView.addItemDecoration(new GridSpaceDecoration());
        }
        // Scrolls back to the kept selection, since a new layout manager starts at position 0.
        viewDataBinding.btRecyclerView.smoothScrollToPosition(videoTypeAdapter.selectedPos);
    }

    /**
     * Creates the controller, assigns the presenter to its aminInfo, and wires its reset and start
     * callbacks and the fullscreen click. onReset also drops a queued MSG_RESTART_PLAYBACK.
     */
    public final void initRtspPlayer(String url) {
        Log.i("initRtsp", "initRtsp: " + url);
        controller = new PreviewController2();
        controller.aminInfo = presenter;
        controller.setup(requireActivity(), viewDataBinding.ijkVideoView, new PreviewController2.PlayerCallback() {
            @Override
            public void onReset() {
                handler.removeMessages(MSG_RESTART_PLAYBACK);
                loadingDialog.g();
            }

            @Override
            public void onStart() {
                loadingDialog.y();
            }
        }, url, v -> toggleFullscreen(v));
        controller.startPlay();
        // Refused while recording; otherwise the player is released before the file screen opens
        // with request code 10000 and the SD card flag and status as extras.
        viewDataBinding.fileNameButton.setOnClickListener(new OnClickListener300() {
            @Override
            public void onClick2(View view) {
                if (isRecording) {
                    ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
                    return;
                }
                controller.release();
                ARouter.getInstance().build("/device/FileActivity").withBoolean("isSdcard", hasSdCard).withString("value", sdCardStatus).navigation(getActivity(), 10000);
            }
        });
        // The loading overlay is hidden after 5 s whatever the player reports.
        handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 5000L);
        controller.controlsRoot.setOnClickListener(v -> toggleControls(v));
        // The same onTouch serves the video surface, seek bar and menus, so touching any of them
        // restarts the dismiss timer.
        controller.controlsRoot.setOnTouchListener(this);
        presenter.clearFrameFrozen();
        viewDataBinding.seekBar.setOnTouchListener(this);
        viewDataBinding.llMenuDetail.setOnTouchListener(this);
        viewDataBinding.llMenu.setOnTouchListener(this);
        updateVoiceIcon();
        applyZoomTag(viewDataBinding.magnificationButton, true);
        updateSeekBarFromTag(viewDataBinding.brightnessButton);
    }

    /**
     * Stores the seconds and shows them as time text; 90 is passed as 90 000 ms. The chronometer
     * tick counts it down afterwards.
     */
    @Override
    public void showMaxRecordTime(int seconds) {
        remainingSeconds = seconds;
        if (controller != null) {
            controller.timeText.setText(DateUtils.stringForTime(seconds * 1000L));
        }
    }

    /**
     * Ignored until the stream is ready. Unit "0" shows "M" and any other unit "Y". New devices
     * also pass xc and yc. A distance of "0" hides the label after the aim moves. Non-numeric
     * fields throw NumberFormatException.
     */
    @Override
    public void showMove(AminParam aminParam) {
        if (controller != null && aminParam != null && isStreamReady) {
            controller.distanceText.setVisibility(View.VISIBLE);
            controller.distanceText.setText(String.format("%s %s", aminParam.distance, aminParam.unit.equals("0") ? "M" : "Y"));
            if (!isNewDevice) {
                controller.updateAmin(Integer.parseInt(aminParam.x), Integer.parseInt(aminParam.y), Integer.parseInt(aminParam.unit), Integer.parseInt(aminParam.method));
            } else {
                controller.updateAminWithCenter(Integer.parseInt(aminParam.x), Integer.parseInt(aminParam.y), Integer.parseInt(aminParam.unit), Integer.parseInt(aminParam.method), Integer.parseInt(aminParam.xc), Integer.parseInt(aminParam.yc));
            }
            if (aminParam.distance.equals("0")) {
                controller.distanceText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Undoes every landscape change: horizontal rows, full-width head, menu and record areas,
     * chronometer centred at the bottom, seek bar unrotated and the video dropped by dp_180. The
     * colour panel gets equal side margins: width 1080 and dp_200 at 600 px give 240 each.
     */
    public final void applyPortraitLayout(RelativeLayout.LayoutParams videoViewLayout, LinearLayout.LayoutParams headParams, LinearLayout.LayoutParams menuParams, LinearLayout.LayoutParams detailParams, RelativeLayout.LayoutParams chronoParams, RelativeLayout.LayoutParams recordParams, LinearLayout.LayoutParams colorParams, LinearLayout.LayoutParams brightParams, LinearLayout.LayoutParams seekParams, LinearLayout.LayoutParams sizeTextParams, int width) {
        viewDataBinding.settingButton.setVisibility(View.VISIBLE);
        viewDataBinding.llRoot.setOrientation(LinearLayout.VERTICAL);
        viewDataBinding.llHead.setOrientation(LinearLayout.HORIZONTAL);
        headParams.width = width;
        headParams.height = (int) getResources().getDimension(R.dimen.dp_60);
        viewDataBinding.llHead.setLayoutParams(headParams);
        viewDataBinding.llHead.setPadding(0, (int) getResources().getDimension(R.dimen.dp_20), 0, 0);
        viewDataBinding.llMenu.setOrientation(LinearLayout.HORIZONTAL);
        menuParams.width = width - (int) getResources().getDimension(R.dimen.dp_50);
        menuParams.height = (int) getResources().getDimension(R.dimen.dp_40);
        viewDataBinding.llMenu.setLayoutParams(menuParams);
        viewDataBinding.llMenuDetail.setOrientation(LinearLayout.HORIZONTAL);
        detailParams.width = width;
        detailParams.height = (int) getResources().getDimension(R.dimen.dp_100);
        viewDataBinding.llMenuDetail.setLayoutParams(detailParams);
        viewDataBinding.llRecord.setOrientation(LinearLayout.HORIZONTAL);
        recordParams.width = width;
        if (CheckUtils.isPadRes(getContext())) {
            recordParams.height = (int) getResources().getDimension(R.dimen.dp_70);
        } else {
            recordParams.height = (int) getResources().getDimension(R.dimen.dp_70);
        }
        recordParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_70);
        recordParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_25);
        recordParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_25);
        recordParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewDataBinding.llRecord.setLayoutParams(recordParams);
        RelativeLayout.LayoutParams recordButtonParams = (RelativeLayout.LayoutParams) viewDataBinding.recordButton.getLayoutParams();
        if (CheckUtils.isPadRes(getContext())) {
            recordButtonParams.height = (int) getResources().getDimension(R.dimen.dp_60);
            recordButtonParams.width = (int) getResources().getDimension(R.dimen.dp_60);
        } else {
            recordButtonParams.height = (int) getResources().getDimension(R.dimen.dp_70);
            recordButtonParams.width = (int) getResources().getDimension(R.dimen.dp_70);
        }
        viewDataBinding.recordButton.setLayoutParams(recordButtonParams);
        RelativeLayout.LayoutParams stopButtonParams = (RelativeLayout.LayoutParams) viewDataBinding.stopButton.getLayoutParams();
        if (CheckUtils.isPadRes(getContext())) {
            stopButtonParams.height = (int) getResources().getDimension(R.dimen.dp_40);
            stopButtonParams.width = (int) getResources().getDimension(R.dimen.dp_40);
        } else {
            stopButtonParams.height = (int) getResources().getDimension(R.dimen.dp_50);
            stopButtonParams.width = (int) getResources().getDimension(R.dimen.dp_50);
        }
        viewDataBinding.stopButton.setLayoutParams(stopButtonParams);
        // Rules added for landscape stay on the params until removed, so they are taken off before
        // the portrait rules go on.
        chronoParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        chronoParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        chronoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chronoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (CheckUtils.isPadRes(getContext())) {
            chronoParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_150);
        } else {
            chronoParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_160);
        }
        viewDataBinding.chronometer.setLayoutParams(chronoParams);
        viewDataBinding.chronometer.setPadding(0, 0, (int) getResources().getDimension(R.dimen.dp_25), 0);
        viewDataBinding.chronometer.setTextSize((int) getResources().getDimension(R.dimen.dp_6));

        viewDataBinding.includedColorLayout.setOrientation(LinearLayout.HORIZONTAL);
        colorParams.width = (int) getResources().getDimension(R.dimen.dp_200);
        colorParams.height = (int) getResources().getDimension(R.dimen.dp_45);
        colorParams.leftMargin = (width - (int) getResources().getDimension(R.dimen.dp_200)) / 2;
        colorParams.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
        colorParams.rightMargin = (width - (int) getResources().getDimension(R.dimen.dp_200)) / 2;
        viewDataBinding.includedColorLayout.setLayoutParams(colorParams);
        viewDataBinding.includeBrightnessLayout.setOrientation(LinearLayout.HORIZONTAL);
        brightParams.width = (int) getResources().getDimension(R.dimen.dp_250);
        brightParams.height = (int) getResources().getDimension(R.dimen.dp_250);
        brightParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_72);
        brightParams.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.includeBrightnessLayout.setLayoutParams(brightParams);
        seekParams.width = (int) getResources().getDimension(R.dimen.dp_200);
        seekParams.height = (int) getResources().getDimension(R.dimen.dp_20);
        seekParams.leftMargin = 0;
        viewDataBinding.seekBar.setLayoutParams(seekParams);
        if (controller != null) {
            RelativeLayout.LayoutParams distanceParams = (RelativeLayout.LayoutParams) controller.distanceText.getLayoutParams();
            distanceParams.bottomMargin = 0;
            controller.distanceText.setLayoutParams(distanceParams);
        }
        viewDataBinding.seekBar.setRotation(0);
        sizeTextParams.leftMargin = 0;
        sizeTextParams.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
        viewDataBinding.sizeText.setLayoutParams(sizeTextParams);
        if (controller != null) {
            controller.updateScreenSize();
            controller.setAminLeftMargin((int) getResources().getDimension(R.dimen.dp_15));
        }
        videoViewLayout.topMargin = (int) getResources().getDimension(R.dimen.dp_180);
        videoViewLayout.leftMargin = 0;
        videoViewLayout.rightMargin = 0;
        viewDataBinding.ijkVideoView.setLayoutParams(videoViewLayout);
        setupRecyclerView();
    }

    /**
     * The device's reported point resets both the stored device point and the live offsets, so
     * startRecording sees no move until the user drags. Older firmware also updates the fhx state
     * and redraws. A ready stream then fetches the fall point.
     */
    @Override
    public void placeCross(int x, int y, int delay) {
        deviceX = x;
        deviceY = y;
        offsetX = x;
        offsetY = y;
        Log.i("setFHX", "" + isLatestFirmware);
        if (controller != null) {
            controller.previewing = false;
            controller.updateFhxFrame(x, y, delay);
            if (isLatestFirmware) {
                controller.updateFhxFrame(x, y, delay);
            } else {
                controller.updateFhxState(x, y, delay);
                controller.refreshFhx();
            }
        }
        if (isStreamReady) {
            presenter.fetchPointFall();
        }
    }

    /**
     * Only logs when the fragment is collected.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Log.i("finalize", "finalize()");
    }

    /**
     * "OFF" gives 602 seconds. Otherwise both minute suffixes are stripped and the number becomes
     * seconds plus one, so "5MIN" gives 301. A value that does not parse keeps the previous limit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMaxTime(CircyTimeUpdate status) {
        if (status.type.equals("OFF")) {
            maxRecordSeconds = 602;
        } else {
            try {
                maxRecordSeconds = Integer.parseInt(status.type.replace("MIN", "").replace("分钟", "")) * 60 + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the zoom state first, then asks the presenter to place the cross icon for the
     * given point and labels when status 9939 exists.
     */
    @Override
    public void showCrossPosition(String adjX, String adjY, int tv1, int tv2) {
        applyZoomTag(viewDataBinding.magnificationButton, false);
        Integer key = 9939;
        if (statusMap.containsKey(key)) {
            if (statusMap.get(key) != null) {
                hasStatus = true;
                presenter.refreshCrossIconAt(adjX, adjY, tv1, tv2, findOptionId(zoomLevel));
            }
        } else {
            hasStatus = false;
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.n()) {
            loadingDialog.g();
        }
    }

    /**
     * Enters the frozen-frame edit mode: marks it playing, builds the preset panel, forces
     * landscape when in portrait, swaps the fhx icon for the draggable one and hides the
     * chronometer. The hide message is sent last, after the rest is set.
     */
    @Override
    public void showFrozen() {
        isPlaying = true;
        isStreamReady = false;
        viewDataBinding.rlStyle.setVisibility(View.VISIBLE);
        if (controller != null) {
            controller.fhxMode = false;
            controller.controlsHidden = false;
            controller.distanceText.setVisibility(View.GONE);
        }
        initPresetPanel();
        if (!isFullscreen) {
            requireActivity().setRequestedOrientation(fullscreenOrientation);
            if (!isPlaying) {
                scheduleDismissControls();
            }
            controller.rtspLayout.setVisibility(View.GONE);
            controller.landIcon.setVisibility(View.GONE);
            isFullscreen = !isFullscreen;
        }
        controller.fhxIcon.setVisibility(View.INVISIBLE);
        controller.movesIcon.setVisibility(View.VISIBLE);
        viewDataBinding.chronometer.setVisibility(View.GONE);
        viewDataBinding.llBottom.setVisibility(View.VISIBLE);
        controller.refreshFhx();
        handler.sendEmptyMessage(MSG_HIDE_CONTROL);
    }

    /**
     * Captures the display size once; later rotations do not update screenHeight or screenWidth,
     * which the cross math reads.
     */
    @Override
    public void initData() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        display.getSize(new Point());
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
    }

    @Override
    public void initView(View view) {
        isPlaying = false;
        isNewDevice = false;
        isLatestFirmware = false;
        isStreamReady = false;
        registerScreenReceiver();
        // The firmware checks at the end of initView parse this value.
        deviceVersion = getActivity().getIntent().getStringExtra("DeviceVersion");
        queryMenu = requireActivity().getIntent().getParcelableExtra("QueryMenu");
        loadingDialog = DialogUtils.showLoadingDialog(mContext);
        if (presenter != null) {
            presenter.productPrefix = SsidUtils.getProductPrefix(WifiUtils.getWifiName(getContext()));
        }
        viewDataBinding.chronometer.setVisibility(View.INVISIBLE);
        EventBus.getDefault().register(this);
        viewDataBinding.backButton.setOnClickListener(v -> closePreview(v));
        viewDataBinding.settingButton.setOnClickListener(v -> openSettings(v));
        viewDataBinding.settingButton.setOnTouchListener(this);
        viewDataBinding.recordButton.setOnClickListener(new OnClickListener2000() {
            @Override
            public void onClick2(View v) {
                // Card status "0" stops recording before any other check.
                if (sdCardStatus.equals("0")) {
                    ToastUtil.hintDeviceCardStatus(getContext(), sdCardStatus);
                    return;
                }
                // Without a card, with record state 0 and no running recording, only the card hint
                // is shown.
                if (!hasSdCard && recordState == 0) {
                    if (!isRecordingStarted) {
                        if (recordState == 0) {
                            ToastUtil.hintDeviceCardStatus(getContext(), sdCardStatus);
                            return;
                        }
                    }
                }
                Log.i("recordstatus", isRecordBusy + " ");
                if (isRecordBusy) {
                    return;
                }
                // List item 0 toggles a normal recording. Item 1 starts a clip only when
                // recordMode is 1 and a card or a nonzero record state is present; other modes do
                // nothing.
                if (videoTypeAdapter.selectedPos == 0) {
                    isRecordBusy = false;
                    presenter.toggleRecording(isRecordingStarted);
                } else if (recordMode == 1) {
                    if (hasSdCard || recordState != 0) {
                        isRecordBusy = true;
                        presenter.startRecording();
                    } else {
                        ToastUtil.hintDeviceCardStatus(getContext(), sdCardStatus);
                    }
                }
            }
        });
        viewDataBinding.magnificationButton.setOnClickListener(new OnClickListener1000() {
            @Override
            public void onClick2(View v) {
                viewDataBinding.magnificationButton.setImageResource(R.mipmap.magnification_sel);
                // Zoom in: the level steps up, and a step to 7 is undone to 6 with no request, so
                // 6 is the top. Otherwise playback restarts with loading shown, the new level is
                // sent, the fall point and default cross offset are requested and the panels
                // close.
                zoomLevel += 1;
                if (zoomLevel >= 7) {
                    zoomLevel = 6;
                    return;
                }
                if (controller != null) {
                    showLoading();
                    controller.restartPlayback();
                }
                presenter.setZoom3(zoomLevel);
                if (isStreamReady) {
                    presenter.fetchPointFall();
                }
                presenter.fetchDefaultCrossOffset();
                handler.sendEmptyMessage(MSG_RESET_ZOOM_TIMER);
            }
        });
        viewDataBinding.magnificationNarrowButton.setOnClickListener(new OnClickListener1000() {
            @Override
            public void onClick2(View v) {
                viewDataBinding.magnificationNarrowButton.setImageResource(R.mipmap.narrow_sel);
                // Zoom out: a step below 0 is undone to 0 with no request; otherwise the same
                // sequence as zoom in.
                zoomLevel -= 1;
                if (zoomLevel <= -1) {
                    zoomLevel = 0;
                    return;
                }
                if (controller != null) {
                    showLoading();
                    controller.restartPlayback();
                }
                presenter.setZoom3(zoomLevel);
                if (isStreamReady) {
                    presenter.fetchPointFall();
                }
                presenter.fetchDefaultCrossOffset();
                handler.sendEmptyMessage(MSG_RESET_ZOOM_TIMER);
            }
        });
        viewDataBinding.colorButton.setOnClickListener(v -> toggleColorPanel(v));
        viewDataBinding.brightnessButton.setOnClickListener(v -> toggleBrightnessPanel(v));
        viewDataBinding.irButton.setOnTouchListener(this);
        viewDataBinding.colorButton.setOnTouchListener(this);
        viewDataBinding.magnificationButton.setOnTouchListener(this);
        viewDataBinding.magnificationNarrowButton.setOnTouchListener(this);
        viewDataBinding.includedColorLayout.setOnTouchListener(this);
        viewDataBinding.includeBrightnessLayout.setOnTouchListener(this);
        // Six brightness levels, shown and sent as progress plus one, "L 1" to "L 6".
        viewDataBinding.seekBar.setMax(5);
        viewDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setBrightness3(seekBar.getProgress() + 1, lastSeekProgress);
                isBrightnessPanelVisible = viewDataBinding.includeBrightnessLayout.getVisibility() == View.VISIBLE;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewDataBinding.sizeText.setText(String.format("L %d", progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastSeekProgress = seekBar.getProgress();
            }
        });
        viewDataBinding.rgbText.setOnClickListener(v -> selectDayMode(v));
        viewDataBinding.rgbText.setOnTouchListener(this);
        viewDataBinding.irsText.setOnClickListener(v -> selectNightMode(v));
        viewDataBinding.irsText.setOnTouchListener(this);
        // Fires on each chronometer update while it runs: it blinks the record dot, counts down
        // the remaining time, stops clips at fixed lengths and enforces the normal recording
        // limit.
        viewDataBinding.chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public String lastText = "";

            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Skipped while the display still reads 00:00.
                if (!"00:00".equals(chronometer.getText().toString())) {
                    if (controller == null) {
                        return;
                    }
                    if (isDotVisible) {
                        setRecordDotIcon(R.drawable.shape_dot_red);
                    } else {
                        setRecordDotIcon(R.drawable.shape_dot_translater);
                    }
                    isDotVisible = !isDotVisible;
                    controller.timeText.setText(DateUtils.stringForTime(remainingSeconds * 1000L));
                    // remainingSeconds never goes below zero. At zero it is raised to 1 and then
                    // decremented straight back. Every tick spent at zero asks for the maximum
                    // record time again, until showMaxRecordTime replaces the value.
                    if (remainingSeconds == 0) {
                        remainingSeconds = 1;
                        presenter.fetchMaxRecordTime(false);
                    }
                    remainingSeconds--;
                }
                // highlight clips stop after a fixed length that depends on the firmware date
                if (isRecordBusy && !lastText.equals(chronometer.getText())) {
                    // As in checkNewFirmware, spaces count as '_'. The date must be the
                    // second-to-last field, or indexing fails.
                    String getTime1[] = deviceVersion.replace(" ", "_").split("_");
                    // Dates before 20231201 stop at 00:08 or 00:09 and later ones at 00:12 or
                    // 00:13; either of the two readings sends MSG_STOP_RECORDING.
                    if (DateUtils.getDateToTime(getTime1[getTime1.length - 2], "yyyyMMdd") < DateUtils.getDateToTime("20231201", "yyyyMMdd")) {
                        if ("00:08".equals(chronometer.getText()) || "00:09".equals(chronometer.getText())) {
                            handler.sendEmptyMessage(MSG_STOP_RECORDING);
                        }
                    } else if ("00:12".equals(chronometer.getText()) || "00:13".equals(chronometer.getText())) {
                        handler.sendEmptyMessage(MSG_STOP_RECORDING);
                    }
                }
                // SocketEvent(27) comes back through EventBus into this fragment's onSocketEvent
                // case 27.
                if (isRecordingStarted && DateUtils.getSec(chronometer.getText().toString()) > maxRecordSeconds) {
                    EventBus.getDefault().post(new SocketEvent(27));
                }
                // Kept so the clip stop check acts once per new reading.
                lastText = chronometer.getText().toString();
            }
        });
        viewDataBinding.stopButton.setOnClickListener(v -> toggleRecordPause(v));
        // Freezing is refused while recording.
        viewDataBinding.frozenView.setOnClickListener(new OnClickListener3000() {
            @Override
            public void onClick2(View v) {
                if (isRecording) {
                    ToastUtil.show(getContext(), getString(R.string.unable_to_set_during_recording));
                } else {
                    presenter.freezeFrame();
                }
            }
        });
        viewDataBinding.rlStyle.setOnTouchListener(this);
        // Order matters: index 0 is normal video and index 1 the clip, as the record button and
        // showRecording assume.
        List<String> list = new ArrayList<String>() {
            {
                add(getResources().getString(R.string.normal_video));
                add(getResources().getString(R.string.wonderful_video));
            }
        };
        videoTypeAdapter = new VideoTextAdapter(getContext(), list);
        setupRecyclerView();
        // Pads take their layout from the current display rotation.
        if (CheckUtils.isPadRes(getContext())) {
            syncOrientation();
        }
        checkNewFirmware();
        checkLatestFirmware();
    }

    /**
     * Keeps the card flag and status the record and file buttons check, and shows the card icon
     * when a card is present.
     */
    @Override
    public void showSdCardStatus(boolean hasSdCard, String status) {
        this.hasSdCard = hasSdCard;
        Log.i("getSdCardStatus", status);
        this.sdCardStatus = status;
        if (controller != null) {
            controller.sdcardIcon.setVisibility(hasSdCard ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Outside a clip the chronometer is hidden and stopped and isRecordingStarted cleared; during
     * a clip it keeps running until MSG_STOP_RECORDING. Icons and isPaused reset, and playback
     * restarts both now and 200 ms later.
     */
    @Override
    public void showRecordStopped() {
        isRecording = false;
        handler.sendEmptyMessageDelayed(MSG_RESTART_PLAYBACK, 200L);
        Log.i("stopRecord", "stopRecord " + isRecordBusy + "  " + isRecordingStarted);
        if (!isRecordBusy) {
            viewDataBinding.chronometer.setVisibility(View.INVISIBLE);
            viewDataBinding.chronometer.stop();
            isRecordingStarted = false;
        }
        viewDataBinding.recordButton.setImageResource(R.mipmap.start_record);
        viewDataBinding.stopButton.setImageResource(R.mipmap.pause);
        isPaused = true;
        hideLoading();
        if (controller != null) {
            controller.restartPlayback();
        }
    }

    /**
     * State 0 resumes: the base is rebuilt from pausedElapsed, so a count paused at 00:42
     * continues from 00:42. Any other state pauses and stores the shown time.
     */
    @Override
    public void showPaused(int state) {
        if (state == 0) {
            viewDataBinding.chronometer.setBase(SystemClock.elapsedRealtime() - pausedElapsed);
            viewDataBinding.chronometer.start();
            isPaused = false;
        } else {
            isPaused = true;
            pausedElapsed = SystemClock.elapsedRealtime() - viewDataBinding.chronometer.getBase();
            viewDataBinding.chronometer.stop();
        }
    }

    /**
     * Updates the voice icon from an audio change event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioChange(EeventRecord record) {
        if (controller != null) {
            ImageView voiceIcon = controller.voiceIcon;
            if (voiceIcon != null) {
                voiceIcon.setImageResource(record.open ? R.mipmap.voice : R.mipmap.voice_dis);
            }
        }
    }

    /**
     * The display rotation is read after the change and the views relaid before the base class
     * handles the event.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        rotation = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay().getRotation();
        applyRotation(rotation);
        super.onConfigurationChanged(configuration);
    }

    /**
     * Releases the player and undoes initView's EventBus and broadcast registrations.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.release();
        }
        // Queued messages are already removed in onDestroyView, where the handler itself is
        // dropped.
        if (handler != null) {
            handler.removeMessages(MSG_ROTATE_LANDSCAPE);
            handler.removeMessages(MSG_ROTATE_REVERSE_LANDSCAPE);
        }
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(screenReceiver);
    }

    /**
     * All queued messages are removed first, then the reference, so queued steps do not run after
     * the view is gone.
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
     * Stops the video and the sensor listener while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag, "onPause()");
        if (controller != null) {
            controller.stopVideo();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * With a player the presenter is asked for the system mode; without one the activity's
     * resultReceived flag is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "onResume()");
        if (orientationListener != null) {
            orientationListener.enable();
        }
        if (controller != null) {
            presenter.fetchSystemMode();
        } else {
            ((PreviewActivity) requireActivity()).resultReceived = false;
        }
    }

    /**
     * Handles device events by code; nothing happens before the controller exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent socketEvent) {
        if (controller == null) {
            return;
        }
        switch (socketEvent.open) {
            // Recording started: a running clip continues from 6.2 s, otherwise a normal recording
            // starts from zero, both with a playback restart.
            case 1:
                boolean wasRecordBusy = isRecordBusy;
                isRecordBusy = false;
                ((PreviewActivity) requireActivity()).openLeftMenu();
                if (wasRecordBusy) {
                    showRecording(6200, true);
                } else {
                    showRecording(0, true);
                }
                break;
            // Both codes end the recording display through showRecordStopped.
            case 2:
            case 3:
                Log.i("socketEvent", socketEvent.open + "  ");
                showRecordStopped();
                break;
            // Waits for a clip to end: the first check comes after 1000 ms during a clip and 200
            // ms otherwise, and the handler keeps polling every 100 ms while isRecordBusy holds.
            case 27:
                Log.i("socketEvent11", isRecordBusy + "  " + socketEvent.open + "  " + viewDataBinding.chronometer.isShown());
                if (isRecordBusy) {
                    handler.sendEmptyMessageDelayed(MSG_FETCH_AMIN_PARAMS, 1000L);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_FETCH_AMIN_PARAMS, 200L);
                }
                break;
            // Reloads the menu status; the fall point is fetched unless a new device's stream is
            // not ready yet.
            case 34:
                if (queryMenu != null) {
                    presenter.loadMenuStatus(queryMenu);
                }
                if (isStreamReady || !isNewDevice) {
                    presenter.fetchPointFall();
                }
                break;
            // Refreshes the max record time, restarts playback 1.5 s later and flips the day or
            // night highlight.
            case 8:
                presenter.fetchMaxRecordTime(false);
                if (controller != null) {
                    showLoading();
                    handler.sendEmptyMessageDelayed(MSG_RESTART_PLAYBACK, 1500L);
                }
                isDaytime = !isDaytime;
                if (isDaytime) {
                    isDaytime = true;
                    viewDataBinding.rgbText.setBackgroundResource(R.drawable.shape_color_sel);
                    viewDataBinding.irsText.setBackgroundResource(R.drawable.shape_color);
                } else {
                    isDaytime = false;
                    viewDataBinding.rgbText.setBackgroundResource(R.drawable.shape_color);
                    viewDataBinding.irsText.setBackgroundResource(R.drawable.shape_color_sel);
                }
                break;
            case 29:
                ((PreviewActivity) getActivity()).refreshStatus(2);
                break;
            // Edit mode on: frozen and playing, and the controller shows the frozen frame in fhx
            // mode with the draggable icon.
            case 37:
                isFrozen = true;
                isPlaying = true;
                controller.skipCount = 0;
                controller.controlsHidden = false;
                controller.fhxMode = true;
                controller.movesIcon.setVisibility(View.VISIBLE);
                controller.restartPlayback();
                controller.previewing = true;
                controller.showFrozenFrame();
                break;
            // Edit mode off: the controller leaves fhx mode, the cross returns to the device
            // point, playback restarts and the frame is redrawn.
            case 38:
                if (controller != null) {
                    controller.fhxMode = false;
                    controller.skipCount = 1;
                    controller.controlsHidden = false;
                    controller.aminIcon.setVisibility(View.GONE);
                }
                isFrozen = false;
                controller.previewing = false;
                controller.refreshFhx();
                syncPresetState();
                if (controller != null) {
                    controller.restartPlayback();
                    controller.previewing = false;
                    controller.showFrozenFrame();
                }
                break;
            // Like code 1 during a clip, but the chronometer resumes from 6 s.
            case 39:
                ((PreviewActivity) requireActivity()).openLeftMenu();
                showRecording(6000, true);
                break;
            // Refetches cross parameters for the current zoom option, passing false where
            // reloadStream and applyZoomTag pass true.
            case 40:
                presenter.fetchCrossParam(findOptionId(zoomLevel), false);
                break;
            case 41:
                presenter.fetchBatteryLevel();
                break;
            case 35:
                ((PreviewActivity) requireActivity()).finishActivity();
                break;
            // Marks the stream ready; showMove and the fall-point requests wait for this
            // flag.
            case 42:
                isStreamReady = true;
                presenter.fetchPointFall();
                break;
            // Stream lost: the aim icon hides, the draggable icon stays only in edit mode, and the
            // fhx marker is refetched on the latest firmware or redrawn otherwise.
            case 43:
                isStreamReady = false;
                controller.iconsHidden = false;
                controller.controlsHidden = false;
                controller.aminIcon.setVisibility(View.INVISIBLE);
                if (isPlaying) {
                    controller.movesIcon.setVisibility(View.VISIBLE);
                }
                controller.distanceText.setVisibility(View.GONE);
                if (isLatestFirmware) {
                    presenter.scheduleFallbackFetch(controller.fhxResId);
                } else {
                    controller.refreshFhx();
                }
                break;
            // Hides the fhx marker and shows the out-of-range toast.
            case 45:
                controller.iconsHidden = true;
                controller.hideFhx();
                Toast.makeText(getContext(), R.string.out_off_range, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * In portrait the rotation 0 layout is applied before the fragment starts.
     */
    @Override
    public void onStart() {
        if (!isFullscreen) {
            applyRotation(Surface.ROTATION_0);
        }
        super.onStart();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        Log.i("ACTION_MOVE", v.getId() + "  ");
        // Only the first pointer is handled; touches from any other pointer are consumed and
        // ignored.
        int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = event.getPointerId(index);
        if (pointerId != 0) {
            return true;
        }
        // Edit mode turns moves into drags. The finger's travel is added to the offsets saved at
        // ACTION_DOWN, with Y inverted so dragging up raises offsetY: start (10, 20), down at
        // (500, 300), move to (530, 280) gives moveToTouch(40, 40). Returning false lets click
        // listeners still see the touch.
        if (isPlaying && isFrozen) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getX();
                    touchDownY = (int) event.getY();
                    dragStartX = offsetX;
                    dragStartY = offsetY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getX() - touchDownX) > 3 || Math.abs(event.getY() - touchDownY) > 3) {
                        moveToTouch(dragStartX + event.getX() - touchDownX, dragStartY + touchDownY - event.getY());
                    }
                    Log.i(tag, "onTouch: ");
                    break;
                default:
                    break;
            }
            return false;
        }
        // Outside edit mode the seek bar and colour buttons restart the dismiss timer, and the
        // zoom buttons show their pressed icon until 200 ms after release.
        if (v.getId() == R.id.seekBar || v.getId() == R.id.rgb || v.getId() == R.id.irs) {
            scheduleDismissControls();
        }
        if (v.getId() == R.id.magnification) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                viewDataBinding.magnificationButton.setImageResource(R.mipmap.magnification_sel);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                handler.sendEmptyMessageDelayed(MSG_RESET_ZOOM_ICONS, 200L);
            }
        }
        if (v.getId() == R.id.magnification_narrow) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                viewDataBinding.magnificationNarrowButton.setImageResource(R.mipmap.narrow_sel);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                handler.sendEmptyMessageDelayed(MSG_RESET_ZOOM_ICONS, 200L);
            }
        }
        // Any touched view restarts the timer, but only while the head row shows.
        resetHideTimer();
        return false;
    }

    /**
     * A new status map resets zoomLevel to -1 so applyZoomTag seeds it again, and the default
     * cross offset is requested.
     */
    @Override
    public void showStatusMap(HashMap<Integer, StatusBean> map) {
        statusMap = map;
        zoomLevel = -1;
        applyZoomTag(viewDataBinding.magnificationButton, false);
        presenter.fetchDefaultCrossOffset();
    }

    public void resetHideTimer() {
        if (viewDataBinding.llHead.isShown()) {
            scheduleDismissControls();
        }
    }

    /**
     * Replaces any earlier listener. In fullscreen, a sensor angle strictly between 260 and 315
     * degrees while orientationState is not 1 sets it to 1, queues the landscape layout in 170 ms
     * and requests sensor landscape; other angles only update rotation.
     */
    public final void initOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                try {
                    PreviewFragment.this.rotation = ((WindowManager) requireActivity().getSystemService("window")).getDefaultDisplay().getRotation();
                    if (isFullscreen && orientation > 260 && orientation < 315 && 1 != orientationState) {
                        orientationState = 1;
                        PreviewFragment.this.handler.sendEmptyMessageDelayed(MSG_ROTATE_LANDSCAPE, 170L);
                        getActivity().setRequestedOrientation(fullscreenOrientation);
                    }
                    Log.v(PreviewFragment.this.tag, "Orientation changed to " + orientation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Returns the cross to the device point through moveViewTo's round trip, then picks the style
     * icon. Styles "0" and "4" add the magnification text to the key: style "0", color "1" and
     * magnification "2.0" give the prefix plus "012". Other styles use prefix, style and color
     * only. A key missing from fhxIcons keeps the current icon.
     */
    public void syncPresetState() {
        moveViewTo(deviceX + screenHeight / 2, deviceY + screenWidth / 2);
        if (!presenter.style.equals("0") && !presenter.style.equals("4")) {
            String key = presenter.productPrefix + presenter.style + presenter.color;
            if (presenter.fhxIcons.get(key) != null) {
                controller.movesIcon.setImageResource(presenter.fhxIcons.get(key));
            }
            if (presetAdapter != null) {
                presetAdapter.setCurrentKey(presenter.productPrefix, key);
            }
        } else {
            String key = presenter.productPrefix + presenter.style + presenter.color
                    + controller.magnificationText.getText().toString().replace(".0", "");
            if (presenter.fhxIcons.get(key) != null) {
                controller.movesIcon.setImageResource(presenter.fhxIcons.get(key));
            }
            if (presetAdapter != null) {
                presetAdapter.setCurrentKey(presenter.productPrefix, key);
            }
        }
    }

    /**
     * Handles stream events by status: 100 shows loading, 3 to 5 map to recordMode 0 to 2, 1
     * restarts playback, 2 resets the aim display and refreshes the activity, and 9 refreshes the
     * max record time and checks the card after 1 s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCamera(UpdateLiveStream event) {
        Log.i("updateCamera", event.status + " ");
        switch (event.status) {
            case 100:
                showLoading();
                break;
            case 3:
            case 4:
            case 5:
                recordMode = event.status - 3;
                break;
            case 1:
                if (controller != null) {
                    requireActivity().closeOptionsMenu();
                    showLoading();
                    controller.restartPlayback();
                }
                break;
            case 2:
                controller.controlsHidden = false;
                controller.aminIcon.setVisibility(View.INVISIBLE);
                if (isPlaying) {
                    controller.movesIcon.setVisibility(View.VISIBLE);
                }
                controller.distanceText.setVisibility(View.GONE);
                isStreamReady = false;
                controller.refreshFhx();
                ((PreviewActivity) getActivity()).refreshStatus(0);
                ((PreviewActivity) requireActivity()).openLeftMenu();
                break;
            case 9:
                Log.i("updateLiveStream", "" + event.status);
                presenter.fetchMaxRecordTime(false);
                handler.sendEmptyMessageDelayed(MSG_CHECK_CARD_STATUS, 1000L);
                if (controller != null) {
                    showLoading();
                    controller.restartPlayback();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves edit mode: the frozen frame is cleared only when edit mode was on, the chronometer
     * returns if recording, and the controller goes back to fhx mode and redraws.
     */
    public void exitPresetMode() {
        if (isPlaying) {
            presenter.clearFrameFrozen();
            isPlaying = false;
            if (isRecording) {
                viewDataBinding.chronometer.setVisibility(View.VISIBLE);
            }
        }
        viewDataBinding.styleSelectLayout.setVisibility(View.GONE);
        viewDataBinding.rlStyle.setVisibility(View.GONE);
        controller.movesIcon.setVisibility(View.INVISIBLE);
        isFrozen = false;
        if (controller != null) {
            controller.previewing = false;
            controller.fhxMode = true;
            controller.refreshFhx();
        }
    }

    /**
     * The seek bar maximum becomes the option count of command 9938 minus one; 6 options give 5,
     * and without the command the default 7 gives 6.
     */
    public void updateZoomMax() {
        List<QueryMenu.Option> options = findOptionsByCmd(9938);
        if (options != null) {
            maxZoomLevel = options.size();
        }
        viewDataBinding.seekBar.setMax(maxZoomLevel - 1);
    }

    /**
     * Updates the fhx marker position and redraws.
     */
    @Override
    public void showPointFall(int x, int y, int delay) {
        Log.i("setNewVersionFhx", x + "  " + y);
        if (controller != null) {
            controller.updateFhxState(x, y, delay);
            controller.refreshFhx();
        }
    }

    /**
     * Type 0 is the first load: it starts the orientation listener, resets zoomLevel so the player
     * start seeds it, opens the stream at the device host, applies recording status and queues a
     * card check. Types 1 and 2 refresh icons and recording status, type 1 also fetching the max
     * record time. The colour labels are updated last for any type.
     */
    public void onMenuLoaded(HashMap<Integer, StatusBean> map, HashMap<Integer, Integer> recordMap, QueryMenu menu, int type) {
        statusMap = map;
        queryMenu = menu;
        if (presenter != null && type == 0) {
            initOrientationListener();
            viewDataBinding.chronometer.setTextSize((int) getResources().getDimension(R.dimen.dp_6));
            zoomLevel = -1;
            startPreview("rtsp://" + Constants.getDeviceHost() + "/xxx.mov");
            applyRecordStatus(recordMap);
            updateZoomMax();
            handler.sendEmptyMessageDelayed(MSG_CHECK_CARD_STATUS, 1000L);
        } else if (type == 1) {
            if (presenter != null) {
                presenter.fetchMaxRecordTime(true);
            }
            updateVoiceIcon();
            applyRecordStatus(recordMap);
            updateSeekBarFromTag(viewDataBinding.brightnessButton);
            if (loadingDialog != null) {
                loadingDialog.g();
            }
        } else if (type == 2) {
            updateVoiceIcon();
            applyRecordStatus(recordMap);
            updateSeekBarFromTag(viewDataBinding.brightnessButton);
            if (loadingDialog != null) {
                loadingDialog.g();
            }
        }
        updateColorModeFromTag(viewDataBinding.colorButton);
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so its minimum size is set
     * as bounds first.
     */
    public void setRecordDotIcon(int resId) {
        Drawable drawTop = getResources().getDrawable(resId);
        drawTop.setBounds(0, 0, drawTop.getMinimumWidth(), drawTop.getMinimumHeight());
        viewDataBinding.chronometer.setCompoundDrawables(drawTop, null, null, null);
    }

    /**
     * Takes offsets directly rather than a screen point. Values above the preview width or
     * screenWidth are ignored; there is no lower cut-off, and the clamps below bound the result as
     * moveViewTo does.
     */
    public void moveToTouch(float x, float y) {
        Log.i("setMoveXy", "x : " + x + "  y:" + y);
        if ((int) x > screenWidth * 16 / 9 || y > screenWidth) {
            return;
        }
        offsetX = (int) x;
        offsetY = (int) y;
        if (isNewDevice && !isLatestFirmware) {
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
        viewDataBinding.tvxText.setText(String.valueOf(offsetX));
        viewDataBinding.tvyText.setText(String.valueOf(offsetY));
        if (controller != null) {
            controller.moveMovesIcon(offsetX, offsetY);
        }
    }

    @Override
    public CrossPresenter2 createPresenter() {
        return new CrossPresenter2(getActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_preview;
    }

    /**
     * Sets the progress as given, without the minus one that updateSeekBarFromTag applies.
     */
    @Override
    public void showBrightness(int progress) {
        viewDataBinding.seekBar.setProgress(progress);
    }

    /**
     * Keeps the record state from a CircyStatus event for the record button's checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCiryStatus(CircyStatus status) {
        recordState = status.index;
    }

    @Override
    public void showLoading() {
        loadingDialog.y();
    }

    /**
     * Goes through findOptionId, so it also updates the magnification label.
     */
    @Override
    public String getOptionName(int zoom) {
        return findOptionId(zoom);
    }

    /**
     * Static with a weak reference so queued messages do not keep the fragment alive; a message
     * arriving after the fragment is collected is dropped.
     */
    public static class PreviewHandler extends Handler {
        public WeakReference<PreviewFragment> fragmentRef;

        public PreviewHandler(PreviewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PreviewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE_CONTROL:
                    fragment.hideControls();
                    break;
                case MSG_ROTATE_LANDSCAPE:
                    fragment.applyRotation(1);
                    break;
                case MSG_ROTATE_REVERSE_LANDSCAPE:
                    fragment.applyRotation(3);
                    break;
                case MSG_RESTART_PLAYBACK:
                    if (fragment.controller != null) {
                        fragment.controller.restartPlayback();
                    }
                    break;
                // Closes both side panels and resets their icons; the dismiss task sends it in
                // both orientations.
                case MSG_RESET_ZOOM_TIMER:
                    fragment.viewDataBinding.includeBrightnessLayout.setVisibility(View.GONE);
                    fragment.viewDataBinding.includedColorLayout.setVisibility(View.GONE);
                    fragment.viewDataBinding.colorButton.setImageResource(R.mipmap.color_nor);
                    fragment.viewDataBinding.brightnessButton.setImageResource(R.mipmap.brightness_nor);
                    break;
                case MSG_RESET_ZOOM_ICONS:
                    fragment.viewDataBinding.magnificationButton.setImageResource(R.mipmap.magnification_nor);
                    fragment.viewDataBinding.magnificationNarrowButton.setImageResource(R.mipmap.narrow_nor);
                    break;
                case MSG_HIDE_LOADING:
                    if (fragment != null) {
                        fragment.hideLoading();
                    }
                    break;
                case MSG_CHECK_CARD_STATUS:
                    if (fragment != null && fragment.presenter != null) {
                        fragment.presenter.fetchCardStatus();
                    }
                    break;
                // Ends a clip: the chronometer is stopped, reset and hidden, the icons return to
                // idle and the busy and recording flags clear. isRecordingStarted is left as it
                // is.
                case MSG_STOP_RECORDING:
                    fragment.viewDataBinding.chronometer.stop();
                    fragment.viewDataBinding.chronometer.setBase(0L);
                    fragment.viewDataBinding.recordButton.setImageResource(R.mipmap.start_record);
                    fragment.viewDataBinding.stopButton.setImageResource(R.mipmap.pause);
                    fragment.viewDataBinding.chronometer.setVisibility(View.INVISIBLE);
                    fragment.isRecordBusy = false;
                    fragment.isRecording = false;
                    break;
                // Polls every 100 ms while a clip runs. Afterwards, outside edit mode a started
                // recording is shown again with a playback restart, and inside edit mode without
                // one.
                case MSG_FETCH_AMIN_PARAMS:
                    Log.i("socketEvent", "1020 " + fragment.isRecordingStarted);
                    if (fragment.isRecordBusy) {
                        if (fragment.handler != null) {
                            fragment.handler.sendEmptyMessageDelayed(MSG_FETCH_AMIN_PARAMS, 100L);
                        }
                    } else if (!PreviewFragment.isPlaying) {
                        if (fragment.isRecordingStarted) {
                            fragment.showRecording(0, true);
                        }
                    } else if (fragment.isRecordingStarted) {
                        fragment.showRecording(0, false);
                    }
                    break;
                case MSG_SYNC_CROSS_STATE:
                    fragment.syncPresetState();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The condition holds only for USER_PRESENT, so only unlocking the device marks the socket
     * service disconnected and asks it to connect again.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!"android.intent.action.SCREEN_ON".equals(action) && !"android.intent.action.SCREEN_OFF".equals(action)
                    && "android.intent.action.USER_PRESENT".equals(action)) {
                SocketService.getInstance(PreviewFragment.this.getContext()).isConnect = false;
                SocketService.getInstance(PreviewFragment.this.getContext()).deviceConnect();
            }
        }
    }

    /**
     * Runs on the Timer thread and only sends messages, so the view work happens in
     * PreviewHandler. Fullscreen hides the bars and closes the panels; portrait only closes the
     * panels.
     */
    public class DismissControlTask extends TimerTask {
        @Override
        public void run() {
            Log.i("DismissControlViewTimerTask", " " + isFullscreen);
            if (isFullscreen) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_HIDE_CONTROL);
                    handler.sendEmptyMessage(MSG_RESET_ZOOM_TIMER);
                }
            } else if (handler != null) {
                handler.sendEmptyMessage(MSG_RESET_ZOOM_TIMER);
            }
        }
    }
}
