package com.gallafen.device;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

/**
 * Subclass of JzvdStd that mostly delegates to the superclass. It adds logging and a
 * fullscreen-change callback.
 */
public class MyJzvdStd extends JzvdStd {
    
    public FullscreenListener fullscreenListener;
    /**
     * m() returns this flag: the player shows the first entry, so it has no forward button.
     */
    public boolean fullscreenEnabled = false;


    /**
     * n() returns this flag: the player shows the last entry, so it has no next button.
     */
    public boolean tinyWindowEnabled = false;

    /**
     * Buttons that switch the player to the previous and the next entry; shown in fullscreen.
     */
    public ImageView forwardButton;
    public ImageView nextButton;

    /**
     * Set once the user switched the entry with the forward or next button.
     */
    public boolean userSwitched;


    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        forwardButton = addSwitchButton(context, R.mipmap.left_white, Gravity.START | Gravity.CENTER_VERTICAL);
        nextButton = addSwitchButton(context, R.mipmap.rigth_white, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private ImageView addSwitchButton(Context context, int image, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(image);
        button.setVisibility(View.GONE);
        int size = (int) getResources().getDimension(R.dimen.dp_40);
        addView(button, new LayoutParams(size, size, gravity));
        return button;
    }

    /**
     * Shows (View.VISIBLE) or hides the forward and next buttons; the first entry has no forward
     * button and the last no next button.
     */
    public void setNextAndForwardShow(int visibility) {
        forwardButton.setVisibility(isFullscreenEnabled() ? View.GONE : visibility);
        nextButton.setVisibility(isTinyWindowEnabled() ? View.GONE : visibility);
    }

    /**
     * Plays the video of this player, now fullscreen, unless it is already under way.
     */
    public void playInFullscreen() {
        if (state == STATE_NORMAL) {
            startVideo();
        }
    }

    /**
     * The screen mode (SCREEN_NORMAL, SCREEN_FULLSCREEN...) of the player that plays now; normal
     * when none does.
     */
    public static int currentScreen() {
        return CURRENT_JZVD != null ? CURRENT_JZVD.screen : SCREEN_NORMAL;
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        setNextAndForwardShow(View.VISIBLE);
        onFullscreenChanged(true);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        setNextAndForwardShow(View.GONE);
        onFullscreenChanged(false);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onInfo(int state, int type) {
        super.onInfo(state, type);
    }

    @Override
    public void onError(int state, int type) {
        super.onError(state, type);
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.i("JZVD", "Auto complete");
    }

    @Override
    public void onStatePause() {
        Log.i("onStatePause","onStatePause1111");
        super.onStatePause();

    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    public boolean isFullscreenEnabled() {
        return fullscreenEnabled;
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setLisenner(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }


    /**
     * Told that the player went fullscreen (true) or back to normal (false); hands it on to the
     * listener, if one is set.
     */
    public void onFullscreenChanged(boolean isFullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(isFullscreen);
        }

    }

    public boolean isTinyWindowEnabled() {
        return tinyWindowEnabled;
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first. The id checks below only log.
        super.onClick(v);

        int i = v.getId();
        if (i == cn.jzvd.R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (i == com.gallafen.base.R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The superclass return value is discarded, and this method always returns false.
        super.onTouch(v, event);
        // Logs only when the finger lifts over surface_container. mChangePosition and mChangeVolume are read after
        // super.onTouch has run.
        if (v.getId() == cn.jzvd.R.id.surface_container && event.getAction() == MotionEvent.ACTION_UP) {
            if (mChangePosition) {
                Log.i("JZVD", "Touch screen seek position");
            }
            if (mChangeVolume) {
                Log.i("JZVD", "Touch screen change volume");
            }
        }
        return false;
    }



    @Override
    public void startVideo() {
        super.startVideo();
        Log.i("JZVD", "startVideo");
    }



    /**
     * Callback for G, receiving the same boolean that G was given.
     */
    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);


    }

}
