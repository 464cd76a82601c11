package com.gallafen.base.libbase.http;

import com.gallafen.base.libbase.bean.AminParam;
import com.gallafen.base.libbase.bean.BaseBean;
import com.gallafen.base.libbase.bean.CrossOffset;
import com.gallafen.base.libbase.bean.CrossParam;
import com.gallafen.base.libbase.bean.Device;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.FunctionStatus;
import com.gallafen.base.libbase.bean.ListLiveStream;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.bean.SSIDPasswordBean;
import com.gallafen.base.libbase.bean.Version;
import com.gallafen.base.libbase.bean.hot.BaseCommandBean;
import com.gallafen.base.libbase.bean.hot.BatteryInfoBean;
import com.gallafen.base.libbase.bean.hot.GsonDeviceEntry;
import com.gallafen.base.libbase.bean.hot.HotTime;
import com.gallafen.base.libbase.bean.hot.LanguageBean;
import com.gallafen.base.libbase.bean.hot.RecordBody;
import com.gallafen.base.libbase.bean.hot.RecordStatusBean;
import com.gallafen.base.libbase.bean.hot.VersionBean;
import com.gallafen.base.libbase.bean.hot.WifiAPConfigBean;
import com.gallafen.base.libbase.bean.hot.WifiAPOnOffBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import reactive.ApiCall;

/**
 * Retrofit builds these calls from the annotations. There are two command styles. The root-path
 * methods choose the action only through the cmd query value. The api/v1 methods choose it through
 * the path. For root-path methods the Java method name never sets cmd, so the caller must pass the
 * cmd that belongs to the method. With any other value the request still goes out, carrying that
 * other command.
 */
public interface ApiService {
    /**
     * Switch app
     */
    @GET("/")
    ApiCall<Function> appStartupCommand(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * Turn off app and disconnect wifi connection
     */
    @GET("/")
    ApiCall<Function> appCloseCommand(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * heartbeat
     */
    @GET("/")
    ApiCall<Function> heartbeat(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * get update firmware path
     */
    @GET("/")
    ApiCall<Function> getUpdateFWPath(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * ota
     *
     * @param fileBody
     */
    @Multipart
    @POST("/OTA")
    ApiCall<Function> upload(@Part MultipartBody.Part fileBody);

    /**
     * ota
     */
    @GET("/app/getOtaVersion")
    ApiCall<BaseBean<Version>> getNewOtaVersion(@Query("version") String version);

    /**
     * ota
     */
    @GET("/HitTacOTA/getVersion")
    ApiCall<BaseBean<Version>> getOtaVersion(@Query("name") String name);

    /**
     * movie is encoded as one path segment, so a name containing '/' goes out as %2F, not as
     * nested folders. getVideoThumbnail and getScreenNail use the same path shape and differ only
     * in the cmd value.
     */
    @GET("/{movie}")
    ApiCall<Function> getMovieFileInformation(@Path("movie") String movie,
                                              @Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * The reply parses into CrossParam. setCrossParam replies with Function.
     */
    @GET("/")
    ApiCall<CrossParam> getCrossParam(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * The three extra values go out under the hyphenated query names Cross-Type, Cross-Style and
     * Cross-Color. Java parameters can be renamed freely, but the annotation strings are the names
     * the device receives.
     */
    @GET("/")
    ApiCall<Function> setCrossParam(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("Cross-Type") int crossType, @Query("Cross-Style") int crossStyle, @Query("Cross-Color") int crossColor);

    /**
     * Negative ints are sent with their sign. For example, xAxis -3 and yAxis 5 give
     * "x-axis=-3&y-axis=5".
     */
    @GET("/")
    ApiCall<Function> setCoordinateOffset(@Query("custom") int jsonType, @Query("cmd") int cmd, @Query("x-axis") int xAxis, @Query("y-axis") int yAxis);

    /**
     * This reads into CrossOffset. setCoordinateOffset writes through Function, a different reply
     * type.
     */
    @GET("/")
    ApiCall<CrossOffset> getCrossOffset(@Query("custom") int jsonType, @Query("cmd") int cmd);

    // fan-she
    @GET("/")
    ApiCall<AminParam> getPointFallParam(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * get video thumbnail path
     *
     * @param movie the name of the movie file
     */
    @GET("/{movie}")
    ApiCall<Function> getVideoThumbnail(@Path("movie") String movie,
                                        @Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get screen nail path
     *
     * @param movie the name of the file
     */
    @GET("/{movie}")
    ApiCall<Function> getScreenNail(@Path("movie") String movie,
                                    @Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * Unlike queryCurrentStatus, this adds par. Both parse into FunctionStatus.
     */
    @GET("/")
    ApiCall<FunctionStatus> queryStatus(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                        @Query("par") int par);


    /**
     * The same reply type as queryStatus, but without a par value.
     */
    @GET("/")
    ApiCall<FunctionStatus> queryCurrentStatus(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * Takes no par, so only cmd selects what is read.
     */
    @GET("/")
    ApiCall<Function> getCurrentOperationMode(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * format
     *
     * @param par 0:to format current record storage directory
     *            1:Force formatting of the currently recorded storage directory
     */
    @GET("/")
    ApiCall<Function> formatCard(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                 @Query("par") int par);


    /**
     * par is sent as given. The same signature serves setAutoRecording and motionDetection, and
     * cmd alone picks the setting.
     */
    @GET("/")
    ApiCall<Function> cyclicRecord(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                   @Query("par") int par);

    @GET("/")
    ApiCall<Function> setAutoRecording(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                       @Query("par") int par);

    @GET("/")
    ApiCall<Function> motionDetection(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);


    /**
     * Capture
     */
    @GET("/")
    ApiCall<Function> capture(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * Number of photo files that can be taken
     */
    @GET("/")
    ApiCall<Function> freeCaptureNumber(@Query("custom") int jsonType, @Query("cmd") int cmd);

    @GET("/")
    ApiCall<Function> captureSize(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                  @Query("par") int par);

    /**
     * get the file list in movie floder
     */
    @GET("/")
    ApiCall<Device> getFileList(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get the file list in movie floder
     */
    @FormUrlEncoded
    @POST("api/v1/file/list")
    ApiCall<BaseCommandBean<List<GsonDeviceEntry>>> fileDCP225RList(@Field("list") String list, @Field("type") String type);


    /**
     * delete one file
     * str:the name of the file
     */
    @GET("/")
    ApiCall<Function> deleteOneFile(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("str") String str);

    /**
     * delete files on the DCP225R
     */
    @GET("api/v1/file/delete")
    ApiCall<BaseCommandBean> deleteDCP225RFileList(@Query("path") String path, @Query("type") String rootpath);




    /**
     * delete all files
     */
    @GET("/")
    ApiCall<Function> deleteAllFile(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * remove the latest connected user from client table
     */
    @GET("/")
    ApiCall<Function> removeLastUser(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get download url
     */
    @GET("/")
    ApiCall<Function> getDownloadURL(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * get live view streaming format
     */
    @GET("/")
    ApiCall<ListLiveStream> getLiveViewStreamingFormat(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get hardware battery capacity
     */
    @GET("/")
    ApiCall<Function> getHardwareCapacity(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get battery level
     */
    @GET("/")
    ApiCall<Function> getBatteryLevel(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get Card status
     */
    @GET("/")
    ApiCall<Function> getCardStatus(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * get Disk free space
     */
    @GET("/")
    ApiCall<Function> getDiskFreeSpace(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * This is the root-path version query, parsed into Function. getHotVersion reads
     * api/v1/system/getVersion into VersionBean.
     */
    @GET("/")
    ApiCall<Function> getVersion(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * Start live viewing
     */
    @GET("/")
    ApiCall<Function> movieLiveViewStart(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                         @Query("par") int par);

    /**
     * Same signature as movieLiveViewBitRateLevelAdjust below. Only cmd distinguishes them.
     */
    @GET("/")
    ApiCall<Function> movieLiveViewBitrate(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                           @Query("par") int par);

    /**
     * The par value is sent unchanged. Its range is whatever the chosen cmd accepts.
     */
    @GET("/")
    ApiCall<Function> movieLiveViewBitRateLevelAdjust(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                                      @Query("par") int par);

    /**
     * movie record bitrate
     */
    @GET("/")
    ApiCall<Function> movieRecordBitrate(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                         @Query("par") int par);

    @GET("/")
    ApiCall<Function> movieQualitySet(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);


    /**
     * movie HDR
     */
    @GET("/")
    ApiCall<Function> movieHDR(@Query("custom") int jsonType, @Query("cmd") int cmd, @Query("par") int par);

    /**
     * Same signature as movieHDR. The cmd passed decides which setting changes.
     */
    @GET("/")
    ApiCall<Function> hdrSet(@Query("custom") int jsonType, @Query("cmd") int cmd, @Query("par") int par);

    /**
     * high video
     */
    @GET("/")
    ApiCall<Function> higthVideo(@Query("custom") int jsonType, @Query("cmd") int cmd, @Query("par") int par);


    /**
     * movie record recording time
     */
    @GET("/")
    ApiCall<Function> movieRecordingTime(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * movie record start
     */
    @GET("/")
    ApiCall<Function> movieRecord(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                  @Query("par") int par);


    /**
     * movie maximum record time
     */
    @GET("/")
    ApiCall<Function> movieMaxRecordTime(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * system reset
     */
    @GET("/")
    ApiCall<Function> systemReset(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * movie ev
     */
    @GET("/")
    ApiCall<Function> movieEv(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("par") int par);

    @GET("/")
    ApiCall<Function> movieFlipMirror(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);

    @GET("/")
    ApiCall<Function> movieG_SensorSensitivity(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                               @Query("par") int par);


    /**
     * suspend recording
     */
    @GET("/")
    ApiCall<Function> suspenRec(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                @Query("par") int par);


    /**
     * close operation mode
     */
    @GET("/")
    ApiCall<Function> powerOff(@Query("custom") int jsonType, @Query("cmd") int cmd,
                               @Query("par") int par);

    /**
     * get system mode
     */
    @GET("/")
    ApiCall<Function> getSystemMode(@Query("custom") int jsonType, @Query("cmd") int cmd);

    @GET("/")
    ApiCall<Function> movieTwoWayAudio(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                       @Query("par") int par);

    @GET("/")
    ApiCall<Function> movieTwoWayAudioSampleRate(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                                 @Query("par") int par);

    /**
     * movie record size
     */
    @GET("/")
    ApiCall<Function> movieRecordSize(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);

    /**
     * modeChange
     *
     * @param par      :0 record mode
     *                 :2 Video playback mode
     *                 :3 Image playback mode
     *                 :4 USB mode
     */
    @GET("/")
    ApiCall<Function> modeChange(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                 @Query("par") int par);


    /**
     * movie audio
     */
    @GET("/")
    ApiCall<Function> movieAudio(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                 @Query("par") int par);

    /**
     * movie information display in print
     */
    @GET("/")
    ApiCall<Function> movieDateInPrint(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                       @Query("par") int par);

    /**
     * movie Contrast
     */
    @GET("/")
    ApiCall<Function> movieContrast(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("par") int par);


    /**
     * get movie size capacity
     *
     * @param par which is the index of the
     *            getMovieFileSizeFormatChoices function
     */
    @GET("/")
    ApiCall<Function> getMovieSizeCapacity(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                           @Query("par") int par);



    /**
     * Degitized zoom
     */
    @GET("/")
    ApiCall<Function> setZoom(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("par") int par);

    /**
     * The signature matches triggerRAWEncode exactly. Only the cmd value tells the two apart.
     */
    @GET("/")
    ApiCall<Function> getTriggerRAWEncode(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * Only cmd separates this from getTriggerRAWEncode.
     */
    @GET("/")
    ApiCall<Function> triggerRAWEncode(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * set Aim Method
     */
    @GET("/")
    ApiCall<Function> setAimMethod(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                   @Query("par") int par);


    /**
     * set Brightness
     */
    @GET("/")
    ApiCall<Function> setBrightness(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("par") int par);

    /**
     * set Ballistic Calc
     */
    @GET("/")
    ApiCall<Function> setBallisticCalc(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                       @Query("par") int par);


    /**
     * set Distance Unit
     */
    @GET("/")
    ApiCall<Function> setDistanceUnit(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);


    /**
     * setFrameFrozen
     *
     * @param par :0 freeze frame :1 unfreeze frame
     */
    @GET("/")
    ApiCall<Function> setFrameFrozen(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                     @Query("par") int par);

    /**
     * str is placed in the query and URL-encoded by Retrofit, so spaces and reserved characters
     * arrive percent-encoded. Pass raw text; already-encoded text would be encoded twice, with
     * "%20" becoming "%2520".
     */
    @GET("/")
    ApiCall<Function> setDate(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("str") String str);

    /**
     * Same encoding rule as setDate. Pass the raw time text.
     */
    @GET("/")
    ApiCall<Function> setTime(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("str") String str);


    /**
     * The reply parses into SSIDPasswordBean, not Function.
     */
    @GET("/")
    ApiCall<SSIDPasswordBean> getWiFiSSIDAndPassPhrase(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * str is URL-encoded into the query. The reply parses into QueryMenu, not Function.
     */
    @GET("/")
    ApiCall<QueryMenu> queryMenuItem(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                     @Query("str") String str);

    /**
     * send client infomation after connect
     */
    @GET("/")
    ApiCall<Function> saveMenuInfomation(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * This is a root-path query command. The bodiless setLanguage() overload posts to api/v1
     * instead.
     */
    @GET("/")
    ApiCall<Function> setLanguage(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                  @Query("par") int par);


    @GET("/")
    ApiCall<Function> firmwareUpdate(@Query("custom") int jsonType, @Query("cmd") int cmd);


    @GET("/")
    ApiCall<Function> wifiConnect(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * par is sent unchanged, and only cmd chooses the command.
     */
    @GET("/")
    ApiCall<Function> setWiFiConnectionMode(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                            @Query("par") int par);

    @GET("/")
    ApiCall<Function> searchWifiAP(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * The value goes into the GET query string with the same encoding. The SSID and passphrase
     * travel inside the URL.
     */
    @GET("/")
    ApiCall<Function> sendSSIDAndPassphrase(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                            @Query("str") String str);

    @GET("/")
    ApiCall<Function> reconnectWiFi(@Query("custom") int jsonType, @Query("cmd") int cmd);

    @GET("/")
    ApiCall<Function> setIRLed(@Query("custom") int jsonType, @Query("cmd") int cmd,
                               @Query("par") int par);

    /**
     * set movie color
     *
     * @param par :0 normal color :1 reverse color
     */
    @GET("/")
    ApiCall<Function> setMovieColor(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("par") int par);


    /**
     * The SSID travels in the URL query and is percent-encoded by Retrofit.
     */
    @GET("/")
    ApiCall<Function> setSSID(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("str") String str);


    /**
     * The passphrase travels in the URL query and is percent-encoded by Retrofit.
     */
    @GET("/")
    ApiCall<Function> setPassphrase(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("str") String str);


    @GET("/")
    ApiCall<Function> setUpPIPStyle(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("par") int par);

    @GET("/")
    ApiCall<Function> setTvFormat(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                  @Query("par") int par);

    /**
     * This is a root-path query command. The bodiless setPip() overload posts to api/v1.
     */
    @GET("/")
    ApiCall<Function> setPip(@Query("custom") int jsonType, @Query("cmd") int cmd,
                             @Query("par") int par);

    /*
     *  Hot Interface
     * */
    @POST("api/v1/system/getDeviceInfo")
    ApiCall<BaseCommandBean> getDeviceInfo();

    /**
     * Paths without a leading slash resolve against the full base URL, including its path. The "/"
     * paths resolve to the host root. A change to the base URL path therefore moves only this
     * group. These methods take no arguments, so each POST goes out with an empty body.
     */
    @POST("api/v1/system/getVersion")
    ApiCall<BaseCommandBean<VersionBean>> getHotVersion();

    @POST("api/v1/system/getLanguage")
    ApiCall<BaseCommandBean<LanguageBean>> getLanguage();

    /**
     * This overloads setLanguage(int, int, int) only by parameter list. This one posts to
     * api/v1/system/setLanguage with no body. The other is a root-path query command. The response
     * parses into LanguageBean, like getLanguage.
     */
    @POST("api/v1/system/setLanguage")
    ApiCall<BaseCommandBean<LanguageBean>> setLanguage();

    @POST("api/v1/system/doPanelShift")
    ApiCall<BaseCommandBean> doPanelShift();

    @POST("api/v1/system/doNuc")
    ApiCall<BaseCommandBean> doNuc();

    @POST("api/v1/system/setVgs")
    ApiCall<BaseCommandBean> setVgs();

    @POST("api/v1/system/getZero")
    ApiCall<BaseCommandBean> getZero();

    @POST("api/v1/system/setZero")
    ApiCall<BaseCommandBean> setZero();

    @POST("api/v1/system/setIRImageParam")
    ApiCall<BaseCommandBean> setIRImageParam();

    @POST("api/v1/system/getIRImageParam")
    ApiCall<BaseCommandBean> getIRImageParam();

    @POST("api/v1/system/setPseudoColor")
    ApiCall<BaseCommandBean> setPseudoColor();

    @POST("api/v1/system/getPseudoColor")
    ApiCall<BaseCommandBean> getPseudoColor();

    @POST("api/v1/system/setIRImageSence")
    ApiCall<BaseCommandBean> setIRImageSence();

    @POST("api/v1/system/getIRImageSence")
    ApiCall<BaseCommandBean> getIRImageSence();

    @POST("api/v1/system/setPanelParam")
    ApiCall<BaseCommandBean> setPanelParam();

    @POST("api/v1/system/getPanelParam")
    ApiCall<BaseCommandBean> getPanelParam();

    @POST("api/v1/system/setLaser")
    ApiCall<BaseCommandBean> setLaser();

    @POST("api/v1/system/getLaser")
    ApiCall<BaseCommandBean> getLaser();

    /**
     * The path is setZoom, but the Java name is setHotZoom. The root-path setZoom(int, int, int)
     * is a separate query command.
     */
    @POST("api/v1/system/setZoom")
    ApiCall<BaseCommandBean> setHotZoom();

    @POST("api/v1/system/getZoom")
    ApiCall<BaseCommandBean> getHotZoom();

    @POST("api/v1/system/getBatteryInfo")
    ApiCall<BaseCommandBean<BatteryInfoBean>> getBatteryInfo();

    @POST("api/v1/system/setFusionMode")
    ApiCall<BaseCommandBean> setFusionMode();

    @POST("api/v1/system/getFusionMode")
    ApiCall<BaseCommandBean> getFusionMode();

    /**
     * This overloads setPip(int, int, int). Picking the wrong overload sends a bodiless POST to
     * api/v1/system/setPip instead of a root-path query.
     */
    @POST("api/v1/system/setPip")
    ApiCall<BaseCommandBean> setPip();

    @POST("api/v1/system/getPip")
    ApiCall<BaseCommandBean> getPip();

    /**
     * This overloads setTime(int, int, String). This one posts to api/v1/system/setTime and
     * carries no time value.
     */
    @POST("api/v1/system/setTime")
    ApiCall<BaseCommandBean> setTime();

    @POST("api/v1/system/getDateTime")
    ApiCall<BaseCommandBean<HotTime>> getDateTime();

    @POST("api/v1/system/setTimeZone")
    ApiCall<BaseCommandBean> setTimeZone();

    @POST("api/v1/system/getTimeZone")
    ApiCall<BaseCommandBean> getTimeZone();

    /**
     * The Java name carries a set prefix that the path resetCfg does not.
     */
    @POST("api/v1/system/resetCfg")
    ApiCall<BaseCommandBean> setResetCfg();

    @POST("api/v1/system/resetAll")
    ApiCall<BaseCommandBean> resetAll();

    @POST("api/v1/system/setWifiAPConfig")
    ApiCall<BaseCommandBean> setWifiAPConfig();

    @POST("api/v1/system/getWifiAPConfig")
    ApiCall<BaseCommandBean<WifiAPConfigBean>> getWifiAPConfig();

    @POST("api/v1/system/getWifiAPInfo")
    ApiCall<BaseCommandBean> getWifiAPInfo();

    /**
     * This setter returns WifiAPOnOffBean, while getWifiAPOnOff returns an untyped
     * BaseCommandBean.
     */
    @POST("api/v1/system/setWifiAPOnOff")
    ApiCall<BaseCommandBean<WifiAPOnOffBean>> setWifiAPOnOff();

    @POST("api/v1/system/getWifiAPOnOff")
    ApiCall<BaseCommandBean> getWifiAPOnOff();

    @POST("api/v1/system/setPowerAction")
    ApiCall<BaseCommandBean> setPowerAction();

    @POST("api/v1/system/vrecord")
    ApiCall<BaseCommandBean> vRecord(@Body RecordBody param);

    @POST("api/v1/system/vrecord")
    ApiCall<BaseCommandBean> vrecord();

    @POST("api/v1/system/snapshot")
    ApiCall<BaseCommandBean> snapshot();

    /**
     * This is the only GET in the api/v1 group. Changing it to POST changes the request line the
     * device receives.
     */
    @GET("api/v1/system/reboot")
    ApiCall<BaseCommandBean> rebootDCP225R();

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path in the
     * base URL, unlike the relative api/v1 paths. name is encoded as a single path segment, so a
     * slash in it is sent as %2F and does not open a subdirectory. Retrofit rejects a header map
     * that holds a null key or value.
     */
    @PUT("/mnt/{name}")
    ApiCall<BaseCommandBean> dcp225rUpload(@Path("name") String name, @HeaderMap Map<String, String> param, @Body RequestBody body);


    @POST("api/v1/system/setTarget")
    ApiCall<BaseCommandBean> setTarget();

    @POST("api/v1/system/getTarget")
    ApiCall<BaseCommandBean> getTarget();

    @POST("api/v1/system/setReticle")
    ApiCall<BaseCommandBean> setReticle();

    @POST("api/v1/system/getReticle")
    ApiCall<BaseCommandBean> getReticle();

    /**
     * The reply parses into RecordStatusBean.
     */
    @POST("api/v1/system/getRecordStatus")
    ApiCall<BaseCommandBean<RecordStatusBean>> getRecordStatus();
}
