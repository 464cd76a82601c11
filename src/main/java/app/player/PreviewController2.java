/*
 * Plays an RTSP stream in an IjkVideoView and lays an inflated overlay of marker icons, labels and
 * a landscape toggle over it. setup must run first because it binds the player listeners, stores
 * the callback and looks up every overlay view; startPlay then opens the URL and sizes the view.
 * Callers push marker positions into fields (live, frozen and amin offsets), and the refresh
 * methods reapply those fields, also on every global layout of the fhx icon. Positions are stream
 * coordinates on a 1920x1080 grid measured from the view centre, with y pointing up. Visibility
 * follows the shared flags here plus static fields of PreviewFragment, and most methods
 * synchronize on this instance.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.listener.OnClickListener3000;
import com.gallafen.device.R;
import com.gallafen.device.fragment.PreviewFragment;
import com.rtsp.widget.IjkVideoView;

import app.cross.CrossPresenter2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Fields are public and read or written directly by other code, so each refresh method rereads
 * them rather than caching values.
 */
public class PreviewController2 {
    public IjkVideoView videoView;
    public IjkMediaPlayer mediaPlayer;
    public View controlsRoot;    // the inflated controller
    public ImageView fhxIcon;
    public ImageView fhxFrozenIcon;
    public ImageView movesIcon;
    public ImageView voiceIcon;
    public ImageView landIcon;
    public ImageView sdcardIcon;
    public TextView timeText;
    public ImageView batteryIcon;
    public TextView magnificationText;
    public TextView distanceText;
    public ImageView leftIcon;
    public PlayerCallback listener;
    public RelativeLayout rtspLayout;
    public ImageView aminIcon;
    /**
     * Written only by updateScreenSize; before startPlay they are 0, so placement falls back to
     * minus half the view size on each axis.
     */
    public int screenWidth, screenHeight;  // dimensions of the video view
    /**
     * fhxResId keeps the last nonzero resource, because updateFhxState and updateFhxFrame treat a
     * resId of 0 as "reuse the previous image".
     */
    public int fhxX, fhxY, fhxResId;        // last offsets and image resource
    /**
     * aminMode 0 places the amin icon at the given offsets with a coloured image; any other value
     * routes through resetAmin instead.
     */
    public int aminOffsetX, aminOffsetY, aminCenterX, aminCenterY, aminExtra, aminMode;
    /**
     * Set by updateFhxFrame; read when showFrozenFrame or updateFhxState places the frozen icon.
     */
    public int frozenX, frozenY;
    public String videoUrl = "rtsp://" + Constants.getDeviceHost() + "/xxx.mov";
    /**
     * Incremented by each land icon click; startPlay treats the value 1 specially, skipping
     * onStart and advancing it to 2.
     */
    public int playState = 0;
    public CrossPresenter2 aminInfo;
    public boolean firstShow = true;
    /**
     * Becomes true here only through a nonzero amin mode; while true, each refresh forces the
     * frozen, live and moves icons to INVISIBLE after setting them.
     */
    public boolean controlsHidden = false;
    /**
     * When nonzero at rendering start it is cleared and fhxMode is left untouched; when zero,
     * fhxMode is switched on.
     */
    public int skipCount = 0;
    public boolean fhxMode;
    public boolean previewing;
    public boolean iconsHidden = false;
    /**
     * The first rendering-start event triggers one restart of playback and skips the rest of
     * handleInfo.
     */
    public boolean firstStart=true;

    /**
     * Reacts only to the rendering-start info code and always returns true. On later starts it
     * calls onReset both before and after updating the overlay.
     */
    private boolean handleInfo(IjkVideoView v, IMediaPlayer mp, int what, int extra) {
        Log.i("mVideoView", "showinfo" + what);
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            Log.i("updateFhx", "showinfo");
            if(firstStart) {
                restartPlayback();
                firstStart=false;
                return true;
            }
            listener.onReset();
            if (skipCount == 0) {
                fhxMode = true;
            } else {
                skipCount = 0;
            }
            // Only portrait refreshes the live marker here; the first portrait start also reveals
            // the RTSP layout and land icon once, guarded by firstShow.
            Configuration configuration = v.getContext().getResources().getConfiguration();
            int ori = configuration.orientation;
            boolean isPortrait = ori == Configuration.ORIENTATION_PORTRAIT;

            if (isPortrait) {
                if (firstShow) {
                    rtspLayout.setVisibility(View.VISIBLE);
                    landIcon.setVisibility(View.VISIBLE);
                    firstShow = false;
                }
                Log.i("updateFhx", "isPortrait" + isPortrait);
                refreshFhx();
            }

            listener.onReset();
        }
        return true;
    }

    /**
     * Stores the frozen coordinates without moving anything; showFrozenFrame applies them later.
     * The resource goes to fhxIcon, with 0 meaning the stored fhxResId.
     */
    public synchronized void updateFhxFrame(int fhxX, int fhxY, int resId) {
        this.frozenX = fhxX;
        this.frozenY = fhxY;
        if (resId != 0) this.fhxResId = resId;
        else resId = this.fhxResId;
        fhxIcon.setImageResource(resId);
    }

    /**
     * Replaces the live marker with the frozen one at frozenX/frozenY. placeView passes the frozen
     * icon's coordinates through unchanged.
     */
    public synchronized void showFrozenFrame() {
        if (fhxMode) {
            fhxIcon.setVisibility(View.GONE);
        }
        fhxFrozenIcon.setVisibility(View.VISIBLE);
        placeView(fhxFrozenIcon, frozenX, frozenY);
        fhxFrozenIcon.setImageResource(R.mipmap.ten);

        if (controlsHidden) {
            fhxFrozenIcon.setVisibility(View.INVISIBLE);
            fhxIcon.setVisibility(View.INVISIBLE);
            movesIcon.setVisibility(View.INVISIBLE);
        }
        refreshAmin();
    }

    /**
     * onReset is called on rendering start and on player errors; onStart is called by startPlay
     * unless playState is 1.
     */
    public abstract static class PlayerCallback {
        public abstract void onReset();

        public abstract void onStart();
    }

    /**
     * The moves icon also takes the pass-through branch of placeView, so x and y are used without
     * the zoom checks.
     */
    public synchronized void moveMovesIcon(int x, int y) {
        if ((videoView) != null) {
            placeView(movesIcon, x, y);
        }
        if (controlsHidden) {
            fhxFrozenIcon.setVisibility(View.INVISIBLE);
            fhxIcon.setVisibility(View.INVISIBLE);
            movesIcon.setVisibility(View.INVISIBLE);
        }
        refreshAmin();
    }

    /**
     * Sizes the video view from the display: portrait uses full width and a 16:9 height, e.g. 1080
     * wide gives 1080*0.5625 = 607.5, truncated to 607; landscape uses the full display. The
     * results also feed every later placement.
     */
    public void updateScreenSize() {
        Configuration configuration = videoView.getContext().getResources().getConfiguration();
        int ori = configuration.orientation;
        WindowManager wm = (WindowManager) videoView.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;    //屏幕宽度
        int height = outMetrics.heightPixels;  //屏幕高度
        double videoWidth = width;
        double videoHeight = height;
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        boolean isPortrait = ori == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            videoWidth = width;
            videoHeight = videoWidth * 0.5625;
        } else {
            videoWidth = width;
            videoHeight = height;
        }
        params.width = (int) videoWidth;
        params.height = (int) videoHeight;
        Log.i("updateSize1", videoHeight + " " + videoWidth + "  h " + fhxIcon.getHeight() + " w " + fhxIcon.getWidth());
        screenWidth = (int) videoWidth;
        screenHeight = (int) videoHeight;
        videoView.setLayoutParams(params);
    }

    /**
     * The parameter videoView shadows the field, and the lambdas capture the parameter. A null url
     * keeps the default stream address.
     */
    public void setup(Activity anchor, IjkVideoView videoView, PlayerCallback listener, String url, final View.OnClickListener onClickListener) {
        if (url != null) {
            videoUrl = url;
        }
        videoView.canOpenVideo = true;
        this.listener = listener;
        this.videoView = videoView;
        videoView.setIjkPlayerListener(player -> setMediaPlayer(player));
        videoView.setOnCompletionListener(mp -> onCompletion(videoView, mp));
        videoView.setOnInfoListener((mp, what, extra) -> handleInfo(videoView, mp, what, extra));
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {

                // An error restarts playback and calls onReset, then returns false to the player.
                Log.i("mVideoView", "errorshowinfo" + i);
                restartPlayback();
                PreviewController2.this.listener.onReset();
                return false;
            }
        });

        LayoutInflater inflater = LayoutInflater.from(anchor);
        // Inflated without attaching, so the root gets layout params from videoView; then it is
        // added explicitly.
        controlsRoot = inflater.inflate(R.layout.media_controller, videoView, false);
        videoView.addView(controlsRoot);
        landIcon = (ImageView) controlsRoot.findViewById(R.id.land);
        fhxIcon = (ImageView) controlsRoot.findViewById(R.id.fhx);
        fhxFrozenIcon = (ImageView) controlsRoot.findViewById(R.id.fhx_forzen);
        movesIcon = (ImageView) controlsRoot.findViewById(R.id.moves);
        aminIcon = (ImageView) controlsRoot.findViewById(R.id.amin_pic);
        distanceText = (TextView) controlsRoot.findViewById(R.id.distance);
        // Fires on every layout pass, so markers are re-placed after size or orientation changes:
        // the frozen marker while previewing, the live one otherwise.
        fhxIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.i("updateFhx", "onGlobalLayout" + previewing + " " + controlsHidden);
                if (previewing) {
                    showFrozenFrame();
                } else {
                    refreshFhx();
                }
                if (controlsHidden) {
                    refreshAmin();
                }
            }
        });
        sdcardIcon = controlsRoot.findViewById(R.id.sdcard);
        landIcon.setOnClickListener(new OnClickListener3000() {
            @Override
            public void onClick2(View view) {
                // playState is advanced before the caller's click handler runs, so that handler
                // sees the new value.
                playState++;
                onClickListener.onClick(view);
            }
        });
        timeText = (TextView) controlsRoot.findViewById(R.id.time);
        magnificationText = (TextView) controlsRoot.findViewById(R.id.tv_magnification);
        batteryIcon = (ImageView) controlsRoot.findViewById(R.id.drawview);
        voiceIcon = (ImageView) controlsRoot.findViewById(R.id.voice);
        leftIcon = (ImageView) controlsRoot.findViewById(R.id.image1);
        rtspLayout = controlsRoot.findViewById(R.id.rl_rtsp);
        Configuration configuration = videoView.getContext().getResources().getConfiguration();
        int ori = configuration.orientation;
        boolean isPortrait = ori == Configuration.ORIENTATION_PORTRAIT;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftIcon.getLayoutParams();

        // Portrait uses the dp_15 margin and shows the land icon; landscape uses dp_60 and hides
        // it.
        if (isPortrait) {
            layoutParams.leftMargin = (int) anchor.getApplicationContext().getResources().getDimension(R.dimen.dp_15);
            leftIcon.setLayoutParams(layoutParams);
            landIcon.setVisibility(View.VISIBLE);
        } else {
            layoutParams.leftMargin = (int) anchor.getApplicationContext().getResources().getDimension(R.dimen.dp_60);
            leftIcon.setLayoutParams(layoutParams);
            landIcon.setVisibility(View.GONE);
        }
    }

    public synchronized void hideFhx() {
        fhxIcon.setVisibility(View.INVISIBLE);
        fhxIcon.setImageResource(fhxResId);
    }

    public void release() {
        // canOpenVideo is cleared before stopping, mirroring setup and startPlay, which set it
        // true.
        videoView.canOpenVideo = false;
        videoView.stopPlayback();
        videoView.release(false);
        IjkMediaPlayer.native_profileEnd();
    }

    private void setMediaPlayer(IjkMediaPlayer player) {
        mediaPlayer = player;
    }

    public static void onCompletion(IjkVideoView videoView, IMediaPlayer mp) {
        // Completion resumes the same view rather than reopening the URL.
        videoView.resume();
    }

    public void pausePlayback() {
        videoView.pause();
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public void stopVideo() {
        videoView.stopPlayback();
    }

    /**
     * Adjusts leftIcon's margin; the null check makes calls before setup a no-op.
     */
    public void setAminLeftMargin(int i) {
        if (leftIcon != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftIcon.getLayoutParams();
            layoutParams.leftMargin = i;
            leftIcon.setLayoutParams(layoutParams);
        }
    }

    // maps 1920x1080 stream coordinates onto the video view
    public synchronized void placeView(View view, int x, int y) {
        // With iconsHidden the live marker is hidden but still positioned below.
        if (view == (fhxIcon) && iconsHidden) {
            fhxIcon.setVisibility(View.GONE);
        }
        int screenX, screenY;
        // && binds tighter than ||, so the pass-through covers amin in mode 0, the frozen and
        // moves icons, and any view while previewing without playback.
        if (view == aminIcon && aminMode == 0 || view == (fhxFrozenIcon) || view == (movesIcon) || (previewing && !PreviewFragment.isPlaying)) {
            screenX = x;
            screenY = y;
        } else {
            // On a new device with a zoom level outside 0..6, coordinates are used only once the
            // stream is ready; before that the view goes to (0,0), the view centre.
            if (PreviewFragment.zoomLevel != 0 && PreviewFragment.zoomLevel != 1 &&
                    PreviewFragment.zoomLevel != 2 && PreviewFragment.zoomLevel != 3 &&
                    PreviewFragment.zoomLevel != 4 && PreviewFragment.zoomLevel != 5 &&
                    PreviewFragment.zoomLevel != 6 && PreviewFragment.isNewDevice) {
                if (PreviewFragment.isStreamReady) {
                    screenX = x;
                    screenY = y;
                } else {
                    screenX = 0;
                    screenY = 0;
                }
            } else {
                screenX = x;
                screenY = y;
            }
        }
        Configuration configuration = videoView.getContext().getResources().getConfiguration();
        int ori = configuration.orientation;
        boolean isPortrait = ori == Configuration.ORIENTATION_PORTRAIT;
        int displayX, displayY;
        // Origin is the centre, x scaled by width/1920 and y by height/1080 and subtracted so
        // positive y moves up. Example: 1080x607 view, 40x40 icon, x=960, y=0 gives X = 520+540 =
        // 1060, Y = 283.
        if (isPortrait) {
            // 竖屏
            displayX = (screenWidth - view.getWidth()) / 2 + screenWidth * screenX / 1920;
            displayY = (screenHeight - view.getHeight()) / 2 - screenHeight * screenY / 1080;
        } else {
            //横屏
            float fittedHeight = screenWidth / 16.0F * 9.0F;
            // fittedHeight is the height of a full-width 16:9 picture. If the view is taller, the
            // x scale uses fittedHeight*16/9, which equals screenWidth; otherwise it uses the
            // full-height picture width. Example: 2340x1080 gives 1316.25 ≥ 1080, so width =
            // 1080*16/9 = 1920 and x=960 adds 960. y always scales by screenHeight.
            if (fittedHeight < screenHeight) {
                displayX = (int) ((screenWidth - view.getWidth()) / 2 +
                        fittedHeight * 16.0F / 9.0F * screenX / 1920.0F);
            } else {
                displayX = (screenWidth - view.getWidth()) / 2 +
                        screenHeight * 16 / 9 * screenX / 1920;

            }
            displayY = (screenHeight - view.getHeight()) / 2 - screenHeight * screenY / 1080;
        }
        view.setX(displayX);
        view.setY(displayY);
    }

    /**
     * Same mapping as placeView but with no pass-through, zoom or hiding rules, so coordinates are
     * always applied.
     */
    public synchronized void computePlacement(View view, int x, int y) {
        int screenX, screenY;
        Configuration configuration = videoView.getContext().getResources().getConfiguration();
        int ori = configuration.orientation;
        boolean isPortrait = ori == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            // 竖屏
            screenX = (screenWidth - view.getWidth()) / 2 + screenWidth * x / 1920;
            screenY = (screenHeight - view.getHeight()) / 2 - screenHeight * y / 1080;
        } else {
            //横屏
            float fittedHeight = screenWidth / 16.0F * 9.0F;
            if (fittedHeight < screenHeight) {
                screenX = (int) ((screenWidth - view.getWidth()) / 2 +
                        fittedHeight * 16.0F / 9.0F * x / 1920.0F);
            } else {
                screenX = (screenWidth - view.getWidth()) / 2 +
                        screenHeight * 16 / 9 * x / 1920;

            }
            screenY = (screenHeight - view.getHeight()) / 2 - screenHeight * y / 1080;
        }
        view.setX(screenX);
        view.setY(screenY);
    }

    /**
     * After one land click (playState 1) onStart is suppressed and state moves to 2; any other
     * value calls onStart. The view is resized after starting.
     */
    public void startPlay() {
        Log.e("startPlay", "startPlay");
        videoView.canOpenVideo = true;
        if (playState != 1) {
            listener.onStart();
        } else playState = 2;
        videoView.setVideoPath(videoUrl);
        videoView.start();
        updateScreenSize();

    }

    /**
     * Uses fhxResId as the amin image. In nonzero mode placeView applies the zoom checks to these
     * offsets.
     */
    public void resetAmin() {
        placeView(aminIcon, aminOffsetX, aminOffsetY);
        aminIcon.setImageResource(fhxResId);
    }

    public synchronized void refreshAmin() {
        // isShown is false when the icon or an ancestor is not visible, so an icon made INVISIBLE
        // stays hidden until updateAmin or updateAminWithCenter sets it VISIBLE again.
        if (!aminIcon.isShown()) {
            return;
        }
        if (iconsHidden) {
            aminIcon.setVisibility(View.INVISIBLE);
            return;
        } else if (!aminIcon.isShown()) {
            aminIcon.setVisibility(View.VISIBLE);
        }
        // Colour value "2" selects green, anything else or no aminInfo selects red. The live
        // marker then follows the amin centre on new devices, or its own stored position
        // otherwise.
        if (aminMode == 0) {
            Log.i("updateAminOffset1111", aminOffsetX + "  -----  " + aminOffsetY);
            placeView(aminIcon, aminOffsetX, aminOffsetY);
            if (aminInfo != null) {
                if (aminInfo.color.equals("2"))
                    aminIcon.setImageResource(R.mipmap.amin_green);
                else {
                    aminIcon.setImageResource(R.mipmap.amin_red);
                }
            } else {
                aminIcon.setImageResource(R.mipmap.amin_red);
            }
            if (PreviewFragment.isNewDevice)
                updateFhxPosition(aminCenterX, aminCenterY);
            else updateFhxPosition(fhxX, fhxY);
        } else resetAmin();
    }

    /**
     * A nonzero mode also sets controlsHidden, hiding the other marker icons on later refreshes.
     */
    public synchronized void updateAmin(int x, int y, int extra, int mode) {
        aminOffsetX = x;
        aminOffsetY = y;
        aminExtra = extra;
        aminMode = mode;
        if (iconsHidden) {
            aminIcon.setVisibility(View.INVISIBLE);
        } else {
            aminIcon.setVisibility(View.VISIBLE);
        }
        if (mode == 0) {
            if (aminInfo != null)
                if (aminInfo.color.equals("2"))
                    aminIcon.setImageResource(R.mipmap.amin_green);
                else
                    aminIcon.setImageResource(R.mipmap.amin_red);
            else {
                aminIcon.setImageResource(R.mipmap.amin_red);
            }
            placeView(aminIcon, x, y);
        } else {
            controlsHidden = true;
            resetAmin();
        }
    }

    public synchronized void updateAminWithCenter(int x, int y, int extra, int mode, int xcenter, int ycenter) {
        aminOffsetX = x;
        aminOffsetY = y;
        aminCenterX = xcenter;
        aminCenterY = ycenter;
        aminExtra = extra;
        aminMode = mode;
        if (iconsHidden) {
            aminIcon.setVisibility(View.INVISIBLE);
        } else {
            aminIcon.setVisibility(View.VISIBLE);
        }
        Log.i("updateAminOffset", x + "   " + y + "  " + mode + "   xc = " + xcenter + "  yc = " + ycenter);
        if (mode == 0) {
            if (aminInfo != null)
                if (aminInfo.color.equals("2"))
                    aminIcon.setImageResource(R.mipmap.amin_green);
                else
                    aminIcon.setImageResource(R.mipmap.amin_red);
            else {
                aminIcon.setImageResource(R.mipmap.amin_red);
            }
            placeView(aminIcon, x, y);
            updateFhxPosition(xcenter, ycenter);
        } else {
            // In nonzero mode the offsets are overwritten with the centre, so resetAmin draws the
            // icon at the centre.
            aminOffsetX = xcenter;
            aminOffsetY = ycenter;

            controlsHidden = true;
            resetAmin();
        }
    }

    public synchronized void updateFhxPosition(int x, int y) {
        // Positioning only happens while the distance label is shown; refreshFhx covers the other
        // case.
        if (!distanceText.isShown()) {
            return;
        }
        computePlacement(fhxIcon, x, y);
        fhxIcon.setImageResource(fhxResId);
    }

    /**
     * Called on the first rendering start and on errors; it reopens the stored URL after pausing.
     */
    public void restartPlayback() {
        pausePlayback();
        videoView.setVideoPath(videoUrl);
        videoView.start();
    }

    /**
     * Live-marker visibility follows fhxMode and iconsHidden, and the frozen marker is always
     * removed. Then controlsHidden may override and refreshAmin runs.
     */
    public synchronized void refreshFhx() {
        if (fhxMode) {
            Log.i("updateFhx", "" + iconsHidden);
            if (iconsHidden) {
                fhxIcon.setVisibility(View.GONE);
            } else {
                fhxIcon.setVisibility(View.VISIBLE);
            }
        } else {
            fhxIcon.setVisibility(View.GONE);
        }
        fhxFrozenIcon.setVisibility(View.GONE);

        // Placed here only when the distance label is hidden and the stream is not ready;
        // otherwise updateFhxPosition via refreshAmin handles it.
        if (!distanceText.isShown() && !PreviewFragment.isStreamReady) {
            placeView(fhxIcon, fhxX, fhxY);
            fhxIcon.setImageResource(fhxResId);
        }
        if (controlsHidden) {
            fhxFrozenIcon.setVisibility(View.INVISIBLE);
            fhxIcon.setVisibility(View.INVISIBLE);
            movesIcon.setVisibility(View.INVISIBLE);
        }
        refreshAmin();
    }

    /**
     * Stores the live coordinates without moving fhxIcon; refreshFhx or refreshAmin apply them.
     * The frozen icon is re-placed but kept GONE, and the resource goes to the frozen and moves
     * icons.
     */
    public synchronized void updateFhxState(int x, int y, int resId) {
        Log.i("updateFhx 11", "updateFhx xxx1 + setFHX" + x + "   " + y + "  " + screenWidth + "  " + screenHeight + "  " + fhxMode);
        fhxX = x;
        fhxY = y;
        if (resId != 0) fhxResId = resId;
        else resId = this.fhxResId;
        if (!fhxMode) {
            fhxIcon.setVisibility(View.GONE);
        }
        fhxFrozenIcon.setVisibility(View.GONE);
        placeView(fhxFrozenIcon, frozenX, frozenY);
        fhxFrozenIcon.setImageResource(resId);
        movesIcon.setImageResource(resId);
        if (controlsHidden) {
            fhxFrozenIcon.setVisibility(View.INVISIBLE);
            fhxIcon.setVisibility(View.INVISIBLE);
            movesIcon.setVisibility(View.INVISIBLE);
        }
        refreshAmin();
    }
}
