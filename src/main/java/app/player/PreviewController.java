/*
 * Drives an RTSP preview in an IjkVideoView and positions marker icons over it. setup wires the
 * player listeners, inflates the media controller overlay and looks up its icons; startPlay loads
 * url, and its call to updateSize records the view size in viewWidth and viewHeight. The set and
 * update methods store offsets given in a 1920x1080 frame and move each icon through placeView or
 * computePosition, which map those offsets onto the current view. The flags frozen, fhxEnabled,
 * fhxPaused and controlsHidden are shared by all of them and decide which icons stay visible, and
 * a global layout listener reapplies them on each layout pass.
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
import com.gallafen.device.fragment.Preview312Fragment;
import com.rtsp.widget.IjkVideoView;

import app.cross.CrossPresenter;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PreviewController {

    public OverlayCallback callback;
    public IjkVideoView videoView;

    /**
     * Default source address; setup and setUrl replace it.
     */
    public String url = "rtsp://" + Constants.getDeviceHost() + "/xxx.mov";
    public View controllerView;


    public ImageView landButton;
    public TextView timeText;
    public TextView magnificationText;
    public ImageView drawView;
    public ImageView voiceIcon;
    public ImageView image1;
    public RelativeLayout rtspLayout;
    public TextView distanceText;
    public ImageView sdcardIcon;
    /**
     * When null, mode 0 draws the amin icon red; otherwise a crossColor of "2" picks the green
     * image and any other value picks red.
     */
    public CrossPresenter status;

    public ImageView fhxIcon;
    public ImageView fhxFrozenIcon;
    public ImageView movesIcon;

    /**
     * Image resource for the fhx, frozen and moves icons; the setters keep the previous value when
     * handed 0.
     */
    public int fhxImage;
    public int fhxOffsetX;
    public int fhxOffsetY;
    public ImageView aminIcon;
    public int aminX;
    public int aminY;
    public int aminSize;
    public int aminMode;

    /**
     * Video view size in pixels as last computed by updateSize; placeView and computePosition
     * scale offsets against these, so they stay 0 until updateSize has run.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Centre given to setFhx; fhxIcon follows it when the firmware is not new.
     */
    public int fhxCenterX;
    public int fhxCenterY;

    /**
     * Centre given to setAminOffsetWithCenter; fhxIcon follows it on new firmware.
     */
    public int centerX;
    public int centerY;

    public IjkMediaPlayer mediaPlayer;
    /**
     * Counts land button clicks; startPlay skips onPrepare when the count is exactly 1 and then
     * sets it to 2.
     */
    public int playCount = 0;
    public boolean firstShow = true;
    /**
     * Set by the amin setters when mode is not 0. While true, the visibility methods hide the fhx,
     * frozen and moves icons, and the layout listener calls updateAmin.
     */
    public boolean frozen = false;
    /**
     * A non-zero value stops the next rendering start from setting fhxEnabled and is reset to 0 at
     * that point.
     */
    public int toggleCount = 0;
    public boolean fhxEnabled = false;
    public boolean fhxPaused = false;
    /**
     * While true, the amin and fhx icons are hidden rather than shown.
     */
    public boolean controlsHidden = false;

    /**
     * The first rendering-start event restarts the stream instead of reporting ready.
     */
    public boolean firstInfo = true;

    public static abstract class OverlayCallback {
        public abstract void onReady();

        public abstract void onPrepare();
    }

    public void setup(Activity activity, IjkVideoView videoView, OverlayCallback callback, String url, View.OnClickListener listener) {

        if (url != null) {
            this.url = url;
        }
        // Lets the view open a source; release clears it again.
        videoView.canOpenVideo = true;
        this.callback = callback;

        this.videoView = videoView;
        videoView.setIjkPlayerListener(this::setMediaPlayer);
        videoView.setOnCompletionListener((mp) -> {
            onCompletion(videoView, mp);
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            return onInfo(videoView, mp, what, extra);
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.i("mVideoView", "errorshowinfo" + what);
                // An error reloads the stream and reports ready to the callback straight away,
                // without waiting for a frame.
                restart();
                callback.onReady();
                return false;
            }
        });
        controllerView = LayoutInflater.from(activity).inflate(R.layout.media_controller, videoView, false);
        videoView.addView(controllerView);
        landButton = controllerView.findViewById(R.id.land);
        fhxIcon = controllerView.findViewById(R.id.fhx);
        fhxFrozenIcon = controllerView.findViewById(R.id.fhx_forzen);
        //创建移动标志
        movesIcon = controllerView.findViewById(R.id.moves);
        aminIcon = controllerView.findViewById(R.id.amin_pic);
        distanceText = controllerView.findViewById(R.id.distance);


        // Runs after every layout pass of the icon's tree, so positions that depend on measured
        // icon sizes are recomputed whenever those sizes change. In paused mode the frozen marker
        // is shown; otherwise the live fhx icon is refreshed. While frozen, the amin marker is
        // repositioned as well.
        fhxIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.i("updateFhx", "onGlobalLayout" + fhxPaused + " " + frozen);
                if (fhxPaused) {
                    showFhx();
                } else {
                    updateFhxVisibility();
                }
                if (frozen) {
                    updateAmin();
                }

            }
        });

        sdcardIcon = controllerView.findViewById(R.id.sdcard);
        landButton.setOnClickListener(new OnClickListener3000() {

            @Override
            public void onClick2(View v) {
                // Counted before the caller's listener runs, so a startPlay made from that
                // listener sees the new count.
                playCount++;

                listener.onClick(v);
            }
        });
        timeText = controllerView.findViewById(R.id.time);
        magnificationText = controllerView.findViewById(R.id.tv_magnification);
        drawView = controllerView.findViewById(R.id.drawview);
        voiceIcon = controllerView.findViewById(R.id.voice);
        image1 = controllerView.findViewById(R.id.image1);
        rtspLayout = controllerView.findViewById(R.id.rl_rtsp);

        // Portrait shows the land button and gives image1 a 15dp left margin; landscape hides the
        // button and uses 60dp.
        boolean isPortrait = videoView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        //图标的距离
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image1.getLayoutParams();
        if (isPortrait) {
            layoutParams.leftMargin = (int) activity.getApplicationContext().getResources().getDimension(R.dimen.dp_15);
            image1.setLayoutParams(layoutParams);
            landButton.setVisibility(View.VISIBLE);
        } else {
            layoutParams.leftMargin = (int) activity.getApplicationContext().getResources().getDimension(R.dimen.dp_60);
            image1.setLayoutParams(layoutParams);
            landButton.setVisibility(View.GONE);
        }
    }

    private boolean onInfo(IjkVideoView mVideoView, IMediaPlayer mp, int what, int extra) {
        Log.i("mVideoView", "showinfo" + what);
        // Only rendering-start events change state; every event is still reported as handled.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            Log.i("updateFhx", "showinfo");
            // The first frame after construction triggers a full reload and no ready callback;
            // only the second and later frames go on below.
            if (firstInfo) {
                restart();
                firstInfo = false;
                return true;
            }
            callback.onReady();
            // Within this class fhxEnabled becomes true only here, and only when toggleCount is 0;
            // otherwise toggleCount is reset, so the following frame can enable it.
            if (toggleCount == 0) {
                fhxEnabled = true;
            } else {
                toggleCount = 0;
            }
            boolean isPortrait = mVideoView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                // In portrait the overlay and the land button are revealed once, on the first
                // ready frame.
                if (firstShow) {
                    rtspLayout.setVisibility(View.VISIBLE);
                    landButton.setVisibility(View.VISIBLE);
                    firstShow = false;
                }
                Log.i("updateFhx", "isPortrait" + isPortrait);
                updateFhxVisibility();
            }
        }
        return true;
    }


    /**
     * Stores the amin marker state. Mode 0 places the coloured marker at the given offset; any
     * other mode freezes the preview and shows fhxImage at the stored offset instead.
     */
    public synchronized void setAminOffset(int aminX, int aminY, int aminSize, int mode) {
        this.aminX = aminX;
        this.aminY = aminY;
        this.aminSize = aminSize;
        this.aminMode = mode;

        if (controlsHidden) {
            aminIcon.setVisibility(View.INVISIBLE);
        } else {
            aminIcon.setVisibility(View.VISIBLE);
        }

        if (mode == 0) {
            if (status != null) {
                if (status.crossColor.equals("2")) {
                    aminIcon.setImageResource(R.mipmap.amin_green);
                } else {
                    aminIcon.setImageResource(R.mipmap.amin_red);
                }
            } else {
                aminIcon.setImageResource(R.mipmap.amin_red);
            }

            // Because aminMode is now 0, placeView keeps these offsets instead of centring the
            // icon.
            placeView(aminIcon, aminX, aminY);

        } else {
            frozen = true;
            resetAmin();
        }
    }

    /**
     * With aminMode not 0, placeView keeps the offsets only when one of its menu, pause or
     * firmware conditions holds; otherwise the icon is centred.
     */
    public void resetAmin() {
        placeView(aminIcon, aminX, aminY);
        aminIcon.setImageResource(fhxImage);
    }

    /**
     * 更新amin位置
     */
    public synchronized void updateAmin() {
        // Does nothing while the amin icon or any ancestor is hidden, so a hidden marker is not
        // brought back from here.
        if (!aminIcon.isShown()) {
            return;
        }
        if (controlsHidden) {
            aminIcon.setVisibility(View.INVISIBLE);
            return;
        } else {
            if (!aminIcon.isShown()) {
                aminIcon.setVisibility(View.VISIBLE);
            }
        }

        if (aminMode == 0) {
            Log.i("updateAminOffset1111", aminX + "  -----  " + aminY);
            placeView(aminIcon, aminX, aminY);
            if (status != null) {
                if (status.crossColor.equals("2")) {
                    aminIcon.setImageResource(R.mipmap.amin_green);
                } else {
                    aminIcon.setImageResource(R.mipmap.amin_red);
                }
            } else {
                aminIcon.setImageResource(R.mipmap.amin_red);
            }

            // The fhx icon follows the centre from setAminOffsetWithCenter on new firmware and the
            // centre from setFhx otherwise.
            if (Preview312Fragment.newFirmware) {
                updateFhxPosition(centerX, centerY);
            } else {
                updateFhxPosition(fhxCenterX, fhxCenterY);
            }

        } else {
            resetAmin();
        }
    }

    /**
     * Works like setAminOffset but also records the centre xc, yc. In mode 0 the fhx icon moves to
     * that centre; in any other mode the amin offsets are replaced by the centre before freezing.
     */
    public synchronized void setAminOffsetWithCenter(int offsetx, int offsety, int size, int aminMode, int xc, int yc) {
        this.aminX = offsetx;
        this.aminY = offsety;
        this.centerX = xc;
        this.centerY = yc;
        this.aminSize = size;
        this.aminMode = aminMode;

        if (controlsHidden) {
            aminIcon.setVisibility(View.INVISIBLE);
        } else {
            aminIcon.setVisibility(View.VISIBLE);
        }

        Log.i("updateAminOffset", offsetx + "   " + offsety + "  " + aminMode + "   xc = " + xc + "  yc = " + yc);
        if (aminMode == 0) {

            if (status != null) {
                if (status.crossColor.equals("2")) {
                    aminIcon.setImageResource(R.mipmap.amin_green);
                } else {
                    aminIcon.setImageResource(R.mipmap.amin_red);
                }
            } else {
                aminIcon.setImageResource(R.mipmap.amin_red);
            }

            placeView(aminIcon, offsetx, offsety);
            updateFhxPosition(xc, yc);

        } else {
            aminX = xc;
            aminY = yc;

            frozen = true;
            resetAmin();
        }

    }


    /**
     * Stores where the frozen fhx marker goes; an image of 0 keeps the current fhxImage.
     */
    public synchronized void setFhxOffset(final int fhxOffsetX, final int fhxOffsetY, final int fhxImage) {

        this.fhxOffsetX = fhxOffsetX;
        this.fhxOffsetY = fhxOffsetY;
        int image = fhxImage;
        if (fhxImage != 0) {
            this.fhxImage = fhxImage;
        } else {
            image = this.fhxImage;
        }
        fhxIcon.setImageResource(image);
    }

    /**
     * Shows the frozen marker at the stored fhx offset with the ten image, and hides the live icon
     * only when fhxEnabled. If frozen, all three icons are hidden again right after.
     */
    public synchronized void showFhx() {
        if (fhxEnabled) {
            fhxIcon.setVisibility(View.GONE);
        }

        fhxFrozenIcon.setVisibility(View.VISIBLE);
        placeView(fhxFrozenIcon, fhxOffsetX, fhxOffsetY);
        fhxFrozenIcon.setImageResource(R.mipmap.ten);

        if (frozen) {
            fhxFrozenIcon.setVisibility(View.INVISIBLE);
            fhxIcon.setVisibility(View.INVISIBLE);
            movesIcon.setVisibility(View.INVISIBLE);
        }
        updateAmin();
    }

    public synchronized void updateMoves(int offsetX, int offsetY) {

        // videoView is null before setup, and placeView reads the orientation through it, so the
        // moves marker is placed only after setup.
        if (videoView != null) {
            placeView(movesIcon, offsetX, offsetY);
        }

        if (frozen) {
            fhxFrozenIcon.setVisibility(View.INVISIBLE);
            fhxIcon.setVisibility(View.INVISIBLE);
            movesIcon.setVisibility(View.INVISIBLE);
        }
        updateAmin();
    }

    /**
     * Records the live fhx centre and image. The frozen marker is repositioned but left gone,
     * movesIcon takes the same image, and the live icon is hidden unless fhxEnabled.
     */
    public synchronized void setFhx(final int x, final int y, final int fhxImage) {

        Log.i("updateFhx 11", "updateFhx xxx1 + setFHX" + x + "   " + y + "  " + viewWidth + "  " + viewHeight + "  " + fhxEnabled);
        this.fhxCenterX = x;
        this.fhxCenterY = y;
        int image = fhxImage;
        if (fhxImage != 0) {
            this.fhxImage = fhxImage;
        } else {
            image = this.fhxImage;
        }

        if (!fhxEnabled) {
            fhxIcon.setVisibility(View.GONE);
        }
        fhxFrozenIcon.setVisibility(View.GONE);

        placeView(fhxFrozenIcon, fhxOffsetX, fhxOffsetY);
        fhxFrozenIcon.setImageResource(image);

        movesIcon.setImageResource(image);
        if (frozen) {
            fhxFrozenIcon.setVisibility(View.INVISIBLE);
            fhxIcon.setVisibility(View.INVISIBLE);
            movesIcon.setVisibility(View.INVISIBLE);
        }
        updateAmin();
    }


    /**
     * Moves the live icon only while distanceText is on screen; computePosition always applies the
     * offsets, unlike placeView.
     */
    public synchronized void updateFhxPosition(final int x, final int y) {
        if (!distanceText.isShown()) {
            return;
        }
        computePosition(fhxIcon, x, y);

        fhxIcon.setImageResource(fhxImage);

    }

    public synchronized void hideFhx() {
        fhxIcon.setVisibility(View.INVISIBLE);
        fhxIcon.setImageResource(fhxImage);
    }

    /**
     * Portrait uses a 16:9 box across the screen width, so 1080 px wide gives 607 px high (607.5
     * truncated); landscape uses the full screen. The result is kept in viewWidth and viewHeight
     * for the icon mapping.
     */
    public void updateSize() {
        WindowManager wm = (WindowManager) videoView.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        boolean isPortrait = videoView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        double width = mScreenWidth;
        double height = mScreenHeight;
        if (isPortrait) {
            height = width * ((double) 9 / 16);
        }
        ViewGroup.LayoutParams videoViewParams = videoView.getLayoutParams();
        videoViewParams.width = (int) width;
        videoViewParams.height = (int) height;

        Log.i("updateSize1", height + " " + width + "  h " + fhxIcon.getHeight() + " w " + fhxIcon.getWidth());

        viewWidth = (int) width;
        viewHeight = (int) height;
        videoView.setLayoutParams(videoViewParams);
    }

    /**
     * Maps an offset in a 1920x1080 frame, measured from the centre with y pointing up, onto view
     * pixels and moves the icon's top-left corner there. When the condition below fails, the
     * offset is dropped and the icon is centred.
     */
    public synchronized void placeView(View icon, int offsetX, int offsetY) {

        if (icon == fhxIcon && controlsHidden) {
            fhxIcon.setVisibility(View.GONE);
        }
        int x = 0;
        int y = 0;

        // the offsets are dropped (icon centred) only for new firmware outside menu items 0-6
        if ((icon == aminIcon && aminMode == 0) || icon == fhxFrozenIcon || icon == movesIcon || (fhxPaused && !Preview312Fragment.previewActive) ||
                (Preview312Fragment.selectedMenuIndex == 0 ||
                        Preview312Fragment.selectedMenuIndex == 1 ||
                        Preview312Fragment.selectedMenuIndex == 2 ||
                        Preview312Fragment.selectedMenuIndex == 3 ||
                        Preview312Fragment.selectedMenuIndex == 4 ||
                        Preview312Fragment.selectedMenuIndex == 5 ||
                        Preview312Fragment.selectedMenuIndex == 6 ||
                        !Preview312Fragment.newFirmware || Preview312Fragment.paramsEnabled)) {
            x = offsetX;
            y = offsetY;
        }

        boolean isPortrait = videoView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            // For example, in a 1080x607 portrait view a 40 px icon at offset (100, 100) gets x =
            // 520 + 108000/1920 = 520 + 56 = 576 and y = 283 - 60700/1080 = 283 - 56 = 227.
            x = ((viewWidth - icon.getWidth()) / 2) + viewWidth * x / 1920;
            y = ((viewHeight - icon.getHeight()) / 2) - viewHeight * y / 1080;
        } else {

            // height is the 16:9 height of the full width. If it fits, the picture spans the
            // width; otherwise it spans the height. For a 2340x1080 view, 1316.25 is not below
            // 1080, so the else branch scales by 1080*16/9 = 1920, and an x offset of 100 lands
            // exactly 100 px right of centre.
            float height = (float) viewWidth / 16 * 9;
            if (height < viewHeight) {
                x = (int) (((viewWidth - icon.getWidth()) / 2) + (height * 16 / 9 * x / 1920));
                y = ((viewHeight - icon.getHeight()) / 2) - viewHeight * y / 1080;
            } else {
                x = ((viewWidth - icon.getWidth()) / 2) + viewHeight * 16 / 9 * x / 1920;
                y = ((viewHeight - icon.getHeight()) / 2) - viewHeight * y / 1080;
            }
        }

        icon.setX(x);
        icon.setY(y);

    }

    /**
     * Uses the same mapping as placeView but always applies the given offsets, with no centring
     * rule and no controlsHidden check.
     */
    public synchronized void computePosition(View icon, int offsetX, int offsetY) {
        int x;
        int y;

        boolean isPortrait = videoView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            x = ((viewWidth - icon.getWidth()) / 2) + viewWidth * offsetX / 1920;
            y = ((viewHeight - icon.getHeight()) / 2) - viewHeight * offsetY / 1080;
        } else {

            float height = (float) viewWidth / 16 * 9;
            if (height < viewHeight) {
                x = (int) (((viewWidth - icon.getWidth()) / 2) + (height * 16 / 9 * offsetX / 1920));
                y = ((viewHeight - icon.getHeight()) / 2) - viewHeight * offsetY / 1080;
            } else {
                x = ((viewWidth - icon.getWidth()) / 2) + viewHeight * 16 / 9 * offsetX / 1920;
                y = ((viewHeight - icon.getHeight()) / 2) - viewHeight * offsetY / 1080;
            }
        }

        icon.setX(x);
        icon.setY(y);

    }

    //开始播放
    public void startPlay() {
        Log.e("startPlay", "startPlay");
        videoView.canOpenVideo = true;

        // After exactly one land click, onPrepare is skipped for this start and playCount moves to
        // 2, so later starts call onPrepare again.
        if (playCount != 1) {
            callback.onPrepare();
        } else {
            playCount = 2;
        }

        //设置播放的视频源
        videoView.setVideoPath(url);
        videoView.start();
        //设置视频显示大小
        updateSize();

    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        // Stops playback but, unlike release, leaves canOpenVideo set and the view not released.
        videoView.stopPlayback();
    }

    //销毁视频
    public void release() {
        // canOpenVideo is cleared first, then playback is stopped and the view released.
        videoView.canOpenVideo = false;
        videoView.stopPlayback();
        videoView.release(false);
        IjkMediaPlayer.native_profileEnd();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMarginLeft(int leftMargin){
        // Does nothing before setup has found image1.
        if(image1!=null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image1.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            image1.setLayoutParams(layoutParams);
        }
    }

    public void restart() {
        // Reloads the same url without resizing the view and without touching canOpenVideo,
        // playCount or the callback.
        pause();
        videoView.setVideoPath(url);
        videoView.start();
    }

    /**
     * Shows the live fhx icon only when it is enabled and the controls are visible, and always
     * takes the frozen marker off screen. The live icon is re-placed at the setFhx centre only
     * when distanceText is not shown and paramsEnabled is off; frozen overrides all of this.
     */
    public synchronized void updateFhxVisibility() {

        if (fhxEnabled) {
            Log.i("updateFhx", controlsHidden + "");
            if (controlsHidden) {
                fhxIcon.setVisibility(View.GONE);
            } else {
                fhxIcon.setVisibility(View.VISIBLE);
            }

        } else {
            fhxIcon.setVisibility(View.GONE);
        }
        fhxFrozenIcon.setVisibility(View.GONE);

        if (!distanceText.isShown() && !Preview312Fragment.paramsEnabled) {
            placeView(fhxIcon, fhxCenterX, fhxCenterY);
            fhxIcon.setImageResource(fhxImage);
        }

        if (frozen) {
            fhxFrozenIcon.setVisibility(View.INVISIBLE);
            fhxIcon.setVisibility(View.INVISIBLE);
            movesIcon.setVisibility(View.INVISIBLE);
        }
        updateAmin();
    }


    private void setMediaPlayer(IjkMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Static, so it touches only the given view; the end of the stream resumes it without calling
     * the callback.
     */
    public static void onCompletion(IjkVideoView videoView, IMediaPlayer mp) {
        videoView.resume();
    }


}
