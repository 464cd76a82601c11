package com.gallafen.device;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

/**
 * Subclass of JzvdStd that mostly delegates to the superclass. It adds logging and a
 * fullscreen-change callback.
 */
public class MyJzvdStd extends JzvdStd {
    
    public FullscreenListener fullscreenListener;
    /**
     * m() returns this flag in place of the superclass result. It defaults to false.
     */
    public boolean fullscreenEnabled = false;


    /**
     * n() returns this flag in place of the superclass result. It defaults to false.
     */
    public boolean tinyWindowEnabled = false;


    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void l(Context context) {
        super.l(context);
    }

    @Override
    public void z() {
        super.z();
    }

    @Override
    public void w() {
        super.w();
    }

    @Override
    public void x() {
        super.x();
    }

    @Override
    public void p(int state, int type) {
        super.p(state, type);
    }

    @Override
    public void q(int state, int type) {
        super.q(state, type);
    }

    @Override
    public void A() {
        super.A();
    }

    @Override
    public void S() {
        super.S();
    }

    @Override
    public void v() {
        super.v();
        Log.i("JZVD", "Auto complete");
    }

    @Override
    public void y() {
        Log.i("onStatePause","onStatePause1111");
        super.y();

    }

    @Override
    public void T() {
        super.T();
    }

    @Override
    public boolean m() {
        return fullscreenEnabled;
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setLisenner(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }


    /**
     * The listener runs after super.G has finished and gets the same argument. With no listener
     * set, only the superclass behaviour runs.
     */
    @Override
    public void G(boolean isFullscreen) {
        super.G(isFullscreen);


        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(isFullscreen);
        }

    }

    @Override
    public boolean n() {
        return tinyWindowEnabled;
    }

    @Override
    public void i0() {
        super.i0();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void V() {
        super.V();
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void X() {
        super.X();
    }

    @Override
    public void Y() {
        super.Y();
    }

    @Override
    public void Z() {
        super.Z();
    }

    @Override
    public void a0() {
        super.a0();
    }

    @Override
    public void j() {
        super.j();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void k() {
        super.k();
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
        // Logs only when the finger lifts over surface_container. P and O are read after
        // super.onTouch has run.
        if (v.getId() == cn.jzvd.R.id.surface_container && event.getAction() == MotionEvent.ACTION_UP) {
            if (P) {
                Log.i("JZVD", "Touch screen seek position");
            }
            if (O) {
                Log.i("JZVD", "Touch screen change volume");
            }
        }
        return false;
    }



    @Override
    public void L() {
        super.L();
        Log.i("JZVD", "startVideo");
    }



    /**
     * Callback for G, receiving the same boolean that G was given.
     */
    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);


    }

}
