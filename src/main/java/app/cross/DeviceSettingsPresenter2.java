/*
 * Each method sends one command and maps a reply status of 0 to success and anything else to an
 * error path. Before any request, setHdr posts an event and setGyroSensitivity shows loading, so
 * those callers get feedback at once. setLanguage2 can return before any request when its title is
 * empty. setDistanceUnit2 and setDistanceUnitMode share the setDistanceUnit endpoint but send
 * different fixed numbers and notify different view callbacks. The activity field is the only
 * shared state: it builds each NetObserver and resolves every message string.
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
 * Presenter that sends one device setting per call through ApiService and reports the result to a
 * PreviewView or over EventBusHelper. Every request goes through RetrofitClient.IOMain() before
 * subscribing. Most callbacks check getView() for null before using the view, because a reply can
 * arrive after the view is gone.
 */
public class DeviceSettingsPresenter2 extends BasePresenter<PreviewView> {

    /**
     * Read by every callback to construct NetObservers and look up string resources, so it must
     * stay valid for as long as replies can arrive.
     */
    public Activity activity;

    public DeviceSettingsPresenter2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Formats the card with a fixed trailing argument of 1 and reports success or failure as a
     * message.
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
                        // Sent whatever the reply status, after the message, so listeners learn
                        // the format attempt finished; a transport failure does not send it.
                        EventBusHelper.getDefault().post(new UpdateLiveStream(9));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // NetObserver's base handling runs first; the failure message is only
                        // added when a view is still attached.
                        super.onFailure(error);
                        if(getView() !=null){
                            getView().showMessage(activity.getApplicationContext().getString(R.string.sd_card_format_failure));
                        }

                    }

                });
    }

    /**
     * On status 0 with an attached view, UpdateLiveStream(1) follows the earlier
     * UpdateLiveStream(100), so listeners receive both in that order.
     */
    public void setHdr(final boolean enabled) {
        // Posted before the request is built, so it reaches listeners even when the HDR command
        // later fails.
        EventBusHelper.getDefault().post(new UpdateLiveStream(100));
        ApiService service = create(ApiService.class);
        service.hdrSet(1,9942,enabled?1:0).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {

                        if (info.status == 0) {
                            if (getView() != null) {
                                EventBusHelper.getDefault().post(new UpdateLiveStream(1));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed HDR request shows no message of its own.
                        super.onFailure(error);
                    }

                });
    }

    /**
     * Forwards quality unchanged. On success the posted code is quality + 3, so quality 0 gives
     * UpdateLiveStream(3) and quality 2 gives UpdateLiveStream(5).
     */
    public void setHighQualityVideo(final int quality) {
        ApiService service = create(ApiService.class);
        service.higthVideo(1,9940,quality).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {

                        if (info.status == 0) {
                            if (getView() != null) {
                                // Loading is cleared only here; a non-zero status or a failure
                                // leaves it as the caller set it.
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
     * enabled becomes 1 or 0 on the wire. The same boolean is re-broadcast in an EeventRecord when
     * the device answers with status 0.
     */
    public void setMovieAudio(final boolean enabled) {
        ApiService service = create(ApiService.class);
        service.movieAudio(1,2007,enabled?1:0).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        if (info.status == 0) {
                            // Needs no view, so the record state is published even after the
                            // screen is gone.
                            EventBusHelper.getDefault().post(new EeventRecord(enabled));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        // A transport failure shows the audio message, while a non-zero status in
                        // onSuccess produces no feedback at all.
                        if (getView() != null) {
                            getView().showMessage(activity.getString(R.string.audio_setup_failed));
                        }

                    }

                });
    }

    /**
     * Requires an attached view, because showLoading is called without a null check before the
     * request goes out.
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
                                // Each view call checks getView() separately, so the view can
                                // still be used if it is attached at the second check.
                                getView().onGyroSensitivitySet(title);
                            }
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        } else {
                            // A rejected level shows the gyro failure message but does not clear
                            // the loading state shown before the request.
                            if (getView() != null) {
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

    public void setAimMethod2(final int form, final String title) {
        ApiService service = create(ApiService.class);
        service.setAimMethod(1,9922,form).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        // A null reply and a non-zero status are both ignored. Only status 0
                        // passes title to onAimMethodSet, and failures rely on NetObserver's base
                        // handling.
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

    public void setBallisticCalc2(final int calc, final String title) {
        ApiService service = create(ApiService.class);
        service.setBallisticCalc(1,9923,calc).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        // Accepts a null reply without throwing; on status 0 the caller's title is
                        // handed to onBallisticCalcSet unchanged.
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

    public void setDistanceUnit2(final int unit, final String title) {
        ApiService service = create(ApiService.class);
        service.setDistanceUnit(1,9921,unit).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        // Sends unit with the fixed number 9921; only status 0 with an attached
                        // view calls onDistanceUnitSet.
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
     * Passes the value through without checking it. No view callback runs; only a non-zero status
     * is forwarded to SockeyMessageUtils.setAction with the application context.
     */
    public void setIrLed(int sideButtong) {
        ApiService service = create(ApiService.class);
        service.setIRLed(1,9596,sideButtong).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        if (info != null) {
                            // Status 0 means the device accepted the value, so nothing further
                            // happens.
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

    /**
     * Reuses the setDistanceUnit endpoint with the fixed number 9909 instead of 9921. On success
     * it reports through onDistanceUnitModeSet rather than onDistanceUnitSet.
     */
    public void setDistanceUnitMode(final int unit, final String title) {
        ApiService service = create(ApiService.class);
        service.setDistanceUnit(1,9909,unit).compose(RetrofitClient.<Function>IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function info) {
                        // Like the other unit setter, it tolerates a null reply, and a non-zero
                        // status gives no feedback.
                        if (info != null && info.status == 0) {
                            if (getView() != null) {
                                getView().onDistanceUnitModeSet(title);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                    }

                });
    }

    public void setLanguage2(final int language, final String title) {
        // Returns before sending anything when title is null or "", so neither the device nor the
        // view hears of the change.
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
                                // A non-zero status shows the system_reset_error string, the same
                                // text the failure path uses.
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
     * minutes goes to the device unchanged. Success echoes title to onLoopRecordingSet, and both
     * error paths show the loop-recording failure message.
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
                            // Listeners get UpdateLiveStream(1) on success whether or not a view
                            // is attached; only the two error paths need getView().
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
     * Takes no value: the reset request carries just the leading 1 and the fixed number.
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
                        // Runs after either status branch, so a refresh follows any reply the
                        // device sends; onFailure does not post it.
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
