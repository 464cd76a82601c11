/*
 * Turns each user choice into one device command and reports the reply to the view or to
 * EventBusHelper listeners. Each public method gets a fresh ApiService from create() and calls one
 * endpoint. The call carries a leading 1, a fixed per-setting number and, except in resetSystem,
 * the chosen value. It subscribes a NetObserver built from the stored activity. A reply whose
 * status is 0 counts as success; a non-zero status or onFailure usually ends in a localized
 * message. Only the activity field is shared: it builds every observer and resolves every string.
 */
package app.cross;

import android.app.Activity;
import android.text.TextUtils;

import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.evenbus.EeventRecord;
import com.gallafen.base.libbase.bean.evenbus.UpdateLiveStream;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.mvp.BasePresenter;
import com.gallafen.base.libbase.socket.SockeyMessageUtils;
import com.gallafen.device.R;
import view.PreviewView;
import com.gallafen.base.libbase.utils.EventBusHelper;

/**
 * Presenter that sends one camera setting per call through ApiService and reports the result to a
 * PreviewView or over EventBusHelper. Each request is composed with RetrofitClient.IOMain().
 * Callbacks mostly guard view calls with a getView() null check.
 */
public class CameraSettingsPresenter extends BasePresenter<PreviewView> {

    /**
     * Set once by the constructor and read by every callback: it is passed to each NetObserver and
     * is the source of all message strings, either directly or through its application context.
     */
    public Activity activity;

    public CameraSettingsPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends the format command with a fixed trailing value of 1, then shows a success or failure
     * message depending on the reply status.
     */
    public void formatSdCard() {
        ApiService service = create(ApiService.class);
        service.formatCard(1,3010,1).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        if(info.status == 0){
                            if(getView() !=null){
                                getView().showMessage(activity.getApplicationContext().getString(R.string.sd_card_format_success));
                            }
                        }else{
                            if(getView() !=null){
                                getView().showMessage(activity.getApplicationContext().getString(R.string.sd_card_format_failure));
                            }

                        }
                        // Posted after either status branch, so listeners hear about a completed
                        // format attempt even when the device reports an error; onFailure does not
                        // post it.
                        EventBusHelper.getDefault().post(new UpdateLiveStream(9));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Keeps NetObserver's own failure handling, then adds the format failure
                        // message if a view is still attached.
                        super.onFailure(error);
                        if(getView() !=null){
                            getView().showMessage(activity.getApplicationContext().getString(R.string.sd_card_format_failure));
                        }

                    }

                });
    }

    /**
     * The boolean is sent as 1 or 0, and a successful reply with an attached view posts
     * UpdateLiveStream(1).
     */
    public void setHdr(final boolean enabled) {
        // UpdateLiveStream(100) goes out before the request is even built, so listeners see it
        // whether or not the command later succeeds.
        EventBusHelper.getDefault().post(new UpdateLiveStream(100));
        ApiService service = create(ApiService.class);
        service.hdrSet(1,9942,enabled?1:0).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {

                        if (info.status == 0) {
                            if (getView() != null) {
                                // The event is posted only while a view is attached, even though
                                // posting does not use the view itself.
                                EventBusHelper.getDefault().post(new UpdateLiveStream(1));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // No message is shown here; a failed HDR request relies entirely on
                        // NetObserver's base handling.
                        super.onFailure(error);
                    }

                });
    }

    /**
     * quality is forwarded unchanged, and on success the event code is quality + 3, so quality 1
     * posts UpdateLiveStream(4) and quality 2 posts UpdateLiveStream(5).
     */
    public void setHighQualityVideo(final int quality) {
        ApiService service = create(ApiService.class);
        service.higthVideo(1,9940,quality).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {

                        if (info.status == 0) {
                            if (getView() != null) {
                                // hideLoading runs only on this success path with an attached
                                // view; a non-zero status or a failure leaves any loading state as
                                // it was.
                                getView().hideLoading();
                                EventBusHelper.getDefault().post(new UpdateLiveStream(quality+3));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                    }

                });
    }

    /**
     * Sends enabled as 1 or 0; on status 0 it broadcasts the new state as an EeventRecord carrying
     * the same boolean.
     */
    public void setMovieAudio(final boolean enabled) {
        ApiService service = create(ApiService.class);
        service.movieAudio(1,2007,enabled?1:0).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        if (info.status == 0) {
                            // This success path does not touch the view, so listeners are updated
                            // even after the screen is gone; a non-zero status produces nothing.
                            EventBusHelper.getDefault().post(new EeventRecord(enabled));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        if (getView() != null) {
                            // Only a transport failure shows the audio message; a non-zero status
                            // in onSuccess stays silent.
                            getView().showMessage(activity.getString(R.string.audio_setup_failed));
                        }

                    }

                });
    }

    /**
     * The view is used unguarded here, so this must only be called while a view is attached. The
     * loading state it starts is cleared only on success.
     */
    public void setGyroSensitivity(final int level, final String title) {
        getView().showLoading();
        ApiService service = create(ApiService.class);
        service.movieG_SensorSensitivity(1,9941,level).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        if (info.status == 0) {
                            if (getView() != null) {
                                // title comes from the caller and is echoed to the view unchanged,
                                // so the view can label the chosen level without knowing how level
                                // maps to it.
                                getView().onGyroSensitivitySet(title);
                                getView().hideLoading();
                            }
                        } else {
                            if (getView() != null) {
                                // On a non-zero status the message is shown but hideLoading is not
                                // called, so the loading state stays on screen.
                                getView().showMessage(activity.getString(R.string.gyro_command_execution_failed));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        if (getView() != null) {
                            getView().showMessage(activity.getString(R.string.gyro_command_execution_failed));
                        }
                    }

                });
    }

    public void setAimMethod3(final int form, final String title) {
        ApiService service = create(ApiService.class);
        service.setAimMethod(1,9922,form).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        // Besides the status check, this setter also accepts a null reply without
                        // throwing. Success forwards title to the view; a non-zero status or a
                        // failure shows nothing beyond NetObserver's base handling.
                        if (info != null && info.status == 0) {

                            if (getView() != null) {
                                getView().onAimMethodSet(title);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                    }

                });
    }

    public void setBallisticCalc3(final int calc, final String title) {
        ApiService service = create(ApiService.class);
        service.setBallisticCalc(1,9923,calc).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        // Same contract as the aim setter: a null reply or non-zero status is
                        // ignored, and only success reaches onBallisticCalcSet.
                        if (info != null && info.status == 0) {

                            if (getView() != null) {
                                getView().onBallisticCalcSet(title);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                    }

                });
    }

    public void setDistanceUnit3(final int unit, final String title) {
        ApiService service = create(ApiService.class);
        service.setDistanceUnit(1,9921,unit).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        // unit is sent as-is with the fixed number 9921; a null reply or non-zero
                        // status leaves the view untouched.
                        if (info != null && info.status == 0) {

                            if (getView() != null) {
                                getView().onDistanceUnitSet(title);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                    }

                });
    }

    /**
     * The value is forwarded untouched. The reply is not shown in the view; only a non-zero status
     * is acted on, by passing it to SockeyMessageUtils.setAction.
     */
    public void setIrLed(int sideButtong) {
        ApiService service = create(ApiService.class);
        service.setIRLed(1,9596,sideButtong).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        if (info != null) {
                            // Status 0 needs no action, so a successful reply ends here without
                            // any event or view call.
                            if (info.status != 0) {
                                SockeyMessageUtils.setAction(activity.getApplicationContext() , info.status);
                            }
                        } else {
                            SockeyMessageUtils.setAction(activity.getApplicationContext() , info.status);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                    }

                });
    }

    public void setLanguage3(final int language, final String title) {
        // TextUtils.isEmpty treats null and "" alike, so either makes the whole call a no-op: no
        // request is sent and the view is never notified.
        if (TextUtils.isEmpty(title)) return;
        ApiService service = create(ApiService.class);
        service.setLanguage(1,3008,language).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {

                        if (info.status == 0) {
                            if (getView() != null) {
                                getView().onLanguageSet(title);
                            }
                        } else {
                            if (getView() != null) {
                                // A rejected language change and a transport failure both show the
                                // system_reset_error string.
                                getView().showMessage(activity.getApplicationContext().getString(R.string.system_reset_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        if (getView() != null) {
                            getView().showMessage(activity.getApplicationContext().getString(R.string.system_reset_error));
                        }
                    }


                });
    }

    /**
     * minutes is sent unchanged. On status 0, title is passed to onLoopRecordingSet; every other
     * outcome shows the loop-recording failure message.
     */
    public void setLoopRecording(final int minutes, final String title) {
        ApiService service = create(ApiService.class);
        service.cyclicRecord(1,2003,minutes).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {

                        if (info.status == 0) {
                            if (getView() != null) {
                                getView().onLoopRecordingSet(title);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showMessage(activity.getString(R.string.loop_recording_setup_failed));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        if (getView() != null) {
                            getView().showMessage(activity.getString(R.string.loop_recording_setup_failed));
                        }
                    }


                });
    }

    public void setWatermark(final boolean enabled) {
        ApiService service = create(ApiService.class);
        service.movieDateInPrint(1,2008,enabled?1:0).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        if (info.status == 0) {
                            // Success needs no view: listeners are refreshed with
                            // UpdateLiveStream(1). Only the error paths go through getView().
                            EventBusHelper.getDefault().post(new UpdateLiveStream(1));
                        } else {
                            if (getView() != null) {
                                getView().showMessage(activity.getString(R.string.watermark_setting_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        if (getView() != null) {
                            getView().showMessage(activity.getString(R.string.watermark_setting_error));
                        }
                    }


                });
    }

    /**
     * Sends the reset with just the two fixed arguments. Success and error messages are chosen
     * from the reply status.
     */
    public void resetSystem() {
        ApiService service = create(ApiService.class);
        service.systemReset(1,3011).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        if (info.status == 0) {
                            if (getView() != null) {
                                getView().showMessage(activity.getApplicationContext().getString(R.string.system_reset_ok));
                            }
                        } else {
                            if (getView() != null) {
                                getView().showMessage(activity.getApplicationContext().getString(R.string.system_reset_error));
                            }
                        }
                        // Posted after both status branches, so listeners refresh even after a
                        // rejected reset; a transport failure skips it.
                        EventBusHelper.getDefault().post(new UpdateLiveStream(2));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        if (getView() != null) {
                            getView().showMessage(activity.getApplicationContext().getString(R.string.system_reset_error));
                        }
                    }

                });
    }

}
