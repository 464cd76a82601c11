/*
 * Declares the Retrofit contract for talking to an HTTP server, with every call returned as an
 * RxJava Observable that sends its request when subscribed and emits the parsed reply. Two request
 * styles coexist. Most methods send GET to the host root with a custom value and a numeric cmd
 * query, sometimes plus an integer par or a string str, and differ mainly in the response type
 * they parse. The api/v1 methods are mostly parameterless POSTs whose replies parse into
 * BaseCommandBean. The Retrofit instance built elsewhere supplies the base URL and converters.
 */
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

import io.reactivex.Observable;

/**
 * Many root commands build exactly the same request shape, GET "/" with custom and cmd, so the
 * method name alone does not pick the server action; the cmd value the caller passes does, and no
 * method checks it. Paths starting with a slash resolve from the host root regardless of the base
 * URL's path, while paths like api/v1/... resolve relative to it, so changing the base URL affects
 * the two families differently.
 */
public interface ApiService {
    /**
     * Switch app
     */
    @GET("/")
    Observable<Function> appStartupCommand(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * Turn off app and disconnect wifi connection
     */
    @GET("/")
    Observable<Function> appCloseCommand(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * heartbeat
     */
    @GET("/")
    Observable<Function> heartbeat(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * get update firmware path
     */
    @GET("/")
    Observable<Function> getUpdateFWPath(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * ota
     *
     * @param fileBody
     */
    @Multipart
    @POST("/OTA")
    Observable<Function> upload(@Part MultipartBody.Part fileBody);

    /**
     * ota
     */
    @GET("/app/getOtaVersion")
    Observable<BaseBean<Version>> getNewOtaVersion(@Query("version") String version);

    /**
     * ota
     */
    @GET("/HitTacOTA/getVersion")
    Observable<BaseBean<Version>> getOtaVersion(@Query("name") String name);

    /**
     * The movie argument is substituted as the path segment directly under the host root, and
     * custom and cmd are appended as queries; getVideoThumbnail and getScreenNail build the same
     * shape, so only the cmd value and the caller's handling of the Function reply set them apart.
     */
    @GET("/{movie}")
    Observable<Function> getMovieFileInformation(@Path("movie") String movie,
                                              @Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * Uses the same root request as the Function-returning commands, but the reply is converted
     * into CrossParam, so the cmd passed must be one whose response body fits that type or
     * conversion fails and the Observable emits an error.
     */
    @GET("/")
    Observable<CrossParam> getCrossParam(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * The three extra query keys are sent with their hyphens and capitals exactly as written, so
     * the server must expect those spellings; being primitive ints they are always present, e.g.
     * crossType 2 goes out as Cross-Type=2.
     */
    @GET("/")
    Observable<Function> setCrossParam(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("Cross-Type") int crossType, @Query("Cross-Style") int crossStyle, @Query("Cross-Color") int crossColor);

    /**
     * Offsets are plain ints written as decimal text, so a negative value such as -3 is sent as
     * x-axis=-3; nothing here bounds the range.
     */
    @GET("/")
    Observable<Function> setCoordinateOffset(@Query("custom") int jsonType, @Query("cmd") int cmd, @Query("x-axis") int xAxis, @Query("y-axis") int yAxis);

    /**
     * Same root request shape again, with the reply converted into CrossOffset instead of
     * Function.
     */
    @GET("/")
    Observable<CrossOffset> getCrossOffset(@Query("custom") int jsonType, @Query("cmd") int cmd);

    // fan-she
    @GET("/")
    Observable<AminParam> getPointFallParam(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * get video thumbnail path
     *
     * @param movie the name of the movie file
     */
    @GET("/{movie}")
    Observable<Function> getVideoThumbnail(@Path("movie") String movie,
                                        @Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get screen nail path
     *
     * @param movie the name of the file
     */
    @GET("/{movie}")
    Observable<Function> getScreenNail(@Path("movie") String movie,
                                    @Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * Returns FunctionStatus like queryCurrentStatus below, but adds a par query; the two differ
     * only by that extra integer and whatever cmd the caller supplies.
     */
    @GET("/")
    Observable<FunctionStatus> queryStatus(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                        @Query("par") int par);


    @GET("/")
    Observable<FunctionStatus> queryCurrentStatus(@Query("custom") int jsonType, @Query("cmd") int cmd);

    @GET("/")
    Observable<Function> getCurrentOperationMode(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * format
     *
     * @param par 0:to format current record storage directory
     *            1:Force formatting of the currently recorded storage directory
     */
    @GET("/")
    Observable<Function> formatCard(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                 @Query("par") int par);


    /**
     * As with the other par-taking setters, the int is sent verbatim, so par=0 and par=1 are
     * distinct requests whose meaning rests entirely with the server; no value is rejected on this
     * side.
     */
    @GET("/")
    Observable<Function> cyclicRecord(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                   @Query("par") int par);

    @GET("/")
    Observable<Function> setAutoRecording(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                       @Query("par") int par);

    @GET("/")
    Observable<Function> motionDetection(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);


    /**
     * Capture
     */
    @GET("/")
    Observable<Function> capture(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * Number of photo files that can be taken
     */
    @GET("/")
    Observable<Function> freeCaptureNumber(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * Shares its signature with cyclicRecord, motionDetection and the other par setters, so
     * passing the wrong cmd here still produces a well-formed request.
     */
    @GET("/")
    Observable<Function> captureSize(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                  @Query("par") int par);

    /**
     * get the file list in movie floder
     */
    @GET("/")
    Observable<Device> getFileList(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get the file list in movie floder
     */
    @FormUrlEncoded
    @POST("api/v1/file/list")
    Observable<BaseCommandBean<List<GsonDeviceEntry>>> fileDCP225RList(@Field("list") String list, @Field("type") String type);


    /**
     * delete one file
     * str:the name of the file
     */
    @GET("/")
    Observable<Function> deleteOneFile(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("str") String str);

    /**
     * delete files on the DCP225R
     */
    @GET("api/v1/file/delete")
    Observable<BaseCommandBean> deleteDCP225RFileList(@Query("path") String path, @Query("type") String rootpath);




    /**
     * delete all files
     */
    @GET("/")
    Observable<Function> deleteAllFile(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * remove the latest connected user from client table
     */
    @GET("/")
    Observable<Function> removeLastUser(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get download url
     */
    @GET("/")
    Observable<Function> getDownloadURL(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * get live view streaming format
     */
    @GET("/")
    Observable<ListLiveStream> getLiveViewStreamingFormat(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get hardware battery capacity
     */
    @GET("/")
    Observable<Function> getHardwareCapacity(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get battery level
     */
    @GET("/")
    Observable<Function> getBatteryLevel(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * get Card status
     */
    @GET("/")
    Observable<Function> getCardStatus(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * get Disk free space
     */
    @GET("/")
    Observable<Function> getDiskFreeSpace(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * One of three version lookups with different styles: this root-command form parses Function,
     * getHotVersion posts to api/v1/system/getVersion, and the OTA lookups use their own absolute
     * paths with a BaseBean wrapper.
     */
    @GET("/")
    Observable<Function> getVersion(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * Start live viewing
     */
    @GET("/")
    Observable<Function> movieLiveViewStart(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                         @Query("par") int par);

    /**
     * movieLiveViewBitrate and movieLiveViewBitRateLevelAdjust below have identical signatures and
     * reply types; only the cmd value distinguishes them on the wire.
     */
    @GET("/")
    Observable<Function> movieLiveViewBitrate(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                           @Query("par") int par);

    @GET("/")
    Observable<Function> movieLiveViewBitRateLevelAdjust(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                                      @Query("par") int par);

    /**
     * movie record bitrate
     */
    @GET("/")
    Observable<Function> movieRecordBitrate(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                         @Query("par") int par);

    @GET("/")
    Observable<Function> movieQualitySet(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);


    /**
     * movie HDR
     */
    @GET("/")
    Observable<Function> movieHDR(@Query("custom") int jsonType, @Query("cmd") int cmd, @Query("par") int par);

    /**
     * Same signature and reply type as movieHDR above, so two names can reach the server with
     * either cmd; callers must keep name and cmd consistent themselves.
     */
    @GET("/")
    Observable<Function> hdrSet(@Query("custom") int jsonType, @Query("cmd") int cmd, @Query("par") int par);

    /**
     * high video
     */
    @GET("/")
    Observable<Function> higthVideo(@Query("custom") int jsonType, @Query("cmd") int cmd, @Query("par") int par);


    /**
     * movie record recording time
     */
    @GET("/")
    Observable<Function> movieRecordingTime(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * movie record start
     */
    @GET("/")
    Observable<Function> movieRecord(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                  @Query("par") int par);


    /**
     * movie maximum record time
     */
    @GET("/")
    Observable<Function> movieMaxRecordTime(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * system reset
     */
    @GET("/")
    Observable<Function> systemReset(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * movie ev
     */
    @GET("/")
    Observable<Function> movieEv(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("par") int par);

    /**
     * Sends par for flip or mirror as a bare integer; which values the server accepts is not
     * constrained here.
     */
    @GET("/")
    Observable<Function> movieFlipMirror(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);

    @GET("/")
    Observable<Function> movieG_SensorSensitivity(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                               @Query("par") int par);


    /**
     * suspend recording
     */
    @GET("/")
    Observable<Function> suspenRec(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                @Query("par") int par);


    /**
     * close operation mode
     */
    @GET("/")
    Observable<Function> powerOff(@Query("custom") int jsonType, @Query("cmd") int cmd,
                               @Query("par") int par);

    /**
     * get system mode
     */
    @GET("/")
    Observable<Function> getSystemMode(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * movieTwoWayAudio and movieTwoWayAudioSampleRate share one request shape; par is the only
     * payload and is sent as decimal text.
     */
    @GET("/")
    Observable<Function> movieTwoWayAudio(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                       @Query("par") int par);

    @GET("/")
    Observable<Function> movieTwoWayAudioSampleRate(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                                 @Query("par") int par);

    /**
     * movie record size
     */
    @GET("/")
    Observable<Function> movieRecordSize(@Query("custom") int jsonType, @Query("cmd") int cmd,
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
    Observable<Function> modeChange(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                 @Query("par") int par);


    /**
     * movie audio
     */
    @GET("/")
    Observable<Function> movieAudio(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                 @Query("par") int par);

    /**
     * movie information display in print
     */
    @GET("/")
    Observable<Function> movieDateInPrint(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                       @Query("par") int par);

    /**
     * movie Contrast
     */
    @GET("/")
    Observable<Function> movieContrast(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("par") int par);


    /**
     * get movie size capacity
     *
     * @param par which is the index of the
     *            getMovieFileSizeFormatChoices function
     */
    @GET("/")
    Observable<Function> getMovieSizeCapacity(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                           @Query("par") int par);



    /**
     * Degitized zoom
     */
    @GET("/")
    Observable<Function> setZoom(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("par") int par);

    /**
     * getTriggerRAWEncode and triggerRAWEncode take the same two queries and parse the same
     * Function reply, so they differ only by the cmd the caller passes.
     */
    @GET("/")
    Observable<Function> getTriggerRAWEncode(@Query("custom") int jsonType, @Query("cmd") int cmd);

    @GET("/")
    Observable<Function> triggerRAWEncode(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * set Aim Method
     */
    @GET("/")
    Observable<Function> setAimMethod(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                   @Query("par") int par);


    /**
     * set Brightness
     */
    @GET("/")
    Observable<Function> setBrightness(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("par") int par);

    /**
     * set Ballistic Calc
     */
    @GET("/")
    Observable<Function> setBallisticCalc(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                       @Query("par") int par);


    /**
     * set Distance Unit
     */
    @GET("/")
    Observable<Function> setDistanceUnit(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                      @Query("par") int par);


    /**
     * setFrameFrozen
     *
     * @param par :0 freeze frame :1 unfreeze frame
     */
    @GET("/")
    Observable<Function> setFrameFrozen(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                     @Query("par") int par);

    /**
     * The str value is percent-encoded by Retrofit as a query value, so characters such as spaces
     * or slashes are escaped, and a null str drops the str parameter entirely; the date format
     * itself is not defined here.
     */
    @GET("/")
    Observable<Function> setDate(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("str") String str);

    /**
     * Same encoding rules as setDate: str is escaped into the query and omitted when null.
     */
    @GET("/")
    Observable<Function> setTime(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("str") String str);


    /**
     * The reply is converted into SSIDPasswordBean rather than Function, so the cmd must select a
     * response of that shape.
     */
    @GET("/")
    Observable<SSIDPasswordBean> getWiFiSSIDAndPassPhrase(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * str carries the menu item key and is escaped into the query; the reply parses into
     * QueryMenu.
     */
    @GET("/")
    Observable<QueryMenu> queryMenuItem(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                     @Query("str") String str);

    /**
     * send client infomation after connect
     */
    @GET("/")
    Observable<Function> saveMenuInfomation(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * Overloads the parameterless setLanguage POST further down; the argument list decides which
     * protocol family a call uses, and this one sends par as a root-command query.
     */
    @GET("/")
    Observable<Function> setLanguage(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                  @Query("par") int par);


    @GET("/")
    Observable<Function> firmwareUpdate(@Query("custom") int jsonType, @Query("cmd") int cmd);


    /**
     * wifiConnect, searchWifiAP and reconnectWiFi take only custom and cmd, so their reply in
     * Function is the only result a caller sees.
     */
    @GET("/")
    Observable<Function> wifiConnect(@Query("custom") int jsonType, @Query("cmd") int cmd);

    @GET("/")
    Observable<Function> setWiFiConnectionMode(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                            @Query("par") int par);

    @GET("/")
    Observable<Function> searchWifiAP(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * Both SSID and passphrase travel in the single str query, escaped as one value; how they are
     * combined is left to the caller, unlike setSSID and setPassphrase, which send each
     * separately.
     */
    @GET("/")
    Observable<Function> sendSSIDAndPassphrase(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                            @Query("str") String str);

    @GET("/")
    Observable<Function> reconnectWiFi(@Query("custom") int jsonType, @Query("cmd") int cmd);

    /**
     * par switches the IR LED setting and is sent unvalidated as decimal text.
     */
    @GET("/")
    Observable<Function> setIRLed(@Query("custom") int jsonType, @Query("cmd") int cmd,
                               @Query("par") int par);

    /**
     * set movie color
     *
     * @param par :0 normal color :1 reverse color
     */
    @GET("/")
    Observable<Function> setMovieColor(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("par") int par);


    /**
     * Sends the SSID alone in str; a null SSID drops the parameter and the request goes out
     * without it.
     */
    @GET("/")
    Observable<Function> setSSID(@Query("custom") int jsonType, @Query("cmd") int cmd,
                              @Query("str") String str);


    /**
     * Like setSSID, the passphrase goes in the query string of a GET, so it appears in the request
     * URL.
     */
    @GET("/")
    Observable<Function> setPassphrase(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("str") String str);


    /**
     * setUpPIPStyle, setTvFormat and setPip share one request shape with a single par.
     */
    @GET("/")
    Observable<Function> setUpPIPStyle(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                    @Query("par") int par);

    @GET("/")
    Observable<Function> setTvFormat(@Query("custom") int jsonType, @Query("cmd") int cmd,
                                  @Query("par") int par);

    /**
     * Overloads the parameterless setPip POST below; this root-command form is chosen when custom,
     * cmd and par are passed.
     */
    @GET("/")
    Observable<Function> setPip(@Query("custom") int jsonType, @Query("cmd") int cmd,
                             @Query("par") int par);

    /*
     *  Hot Interface
     * */
    @POST("api/v1/system/getDeviceInfo")
    Observable<BaseCommandBean> getDeviceInfo();

    /**
     * Posts with no body and parses the reply as BaseCommandBean carrying a VersionBean payload,
     * unlike the untyped BaseCommandBean most of its neighbours return.
     */
    @POST("api/v1/system/getVersion")
    Observable<BaseCommandBean<VersionBean>> getHotVersion();

    /**
     * getLanguage and the no-argument setLanguage below both parse LanguageBean; since setLanguage
     * takes no arguments, it sends no language value.
     */
    @POST("api/v1/system/getLanguage")
    Observable<BaseCommandBean<LanguageBean>> getLanguage();

    @POST("api/v1/system/setLanguage")
    Observable<BaseCommandBean<LanguageBean>> setLanguage();

    @POST("api/v1/system/doPanelShift")
    Observable<BaseCommandBean> doPanelShift();

    /**
     * Like most api/v1 system calls, this is a POST with no parameters, so the request itself
     * carries only the endpoint name and the reply's payload type is left open.
     */
    @POST("api/v1/system/doNuc")
    Observable<BaseCommandBean> doNuc();

    @POST("api/v1/system/setVgs")
    Observable<BaseCommandBean> setVgs();

    @POST("api/v1/system/getZero")
    Observable<BaseCommandBean> getZero();

    @POST("api/v1/system/setZero")
    Observable<BaseCommandBean> setZero();

    @POST("api/v1/system/setIRImageParam")
    Observable<BaseCommandBean> setIRImageParam();

    @POST("api/v1/system/getIRImageParam")
    Observable<BaseCommandBean> getIRImageParam();

    @POST("api/v1/system/setPseudoColor")
    Observable<BaseCommandBean> setPseudoColor();

    @POST("api/v1/system/getPseudoColor")
    Observable<BaseCommandBean> getPseudoColor();

    @POST("api/v1/system/setIRImageSence")
    Observable<BaseCommandBean> setIRImageSence();

    @POST("api/v1/system/getIRImageSence")
    Observable<BaseCommandBean> getIRImageSence();

    @POST("api/v1/system/setPanelParam")
    Observable<BaseCommandBean> setPanelParam();

    @POST("api/v1/system/getPanelParam")
    Observable<BaseCommandBean> getPanelParam();

    @POST("api/v1/system/setLaser")
    Observable<BaseCommandBean> setLaser();

    @POST("api/v1/system/getLaser")
    Observable<BaseCommandBean> getLaser();

    /**
     * Named setHotZoom and getHotZoom to avoid clashing with the root-command setZoom, which has a
     * different signature.
     */
    @POST("api/v1/system/setZoom")
    Observable<BaseCommandBean> setHotZoom();

    @POST("api/v1/system/getZoom")
    Observable<BaseCommandBean> getHotZoom();

    /**
     * Reply payload is typed as BatteryInfoBean, while the root-command family reads battery level
     * through getBatteryLevel and a Function reply.
     */
    @POST("api/v1/system/getBatteryInfo")
    Observable<BaseCommandBean<BatteryInfoBean>> getBatteryInfo();

    @POST("api/v1/system/setFusionMode")
    Observable<BaseCommandBean> setFusionMode();

    @POST("api/v1/system/getFusionMode")
    Observable<BaseCommandBean> getFusionMode();

    @POST("api/v1/system/setPip")
    Observable<BaseCommandBean> setPip();

    @POST("api/v1/system/getPip")
    Observable<BaseCommandBean> getPip();

    /**
     * Overloads the root-command setTime(int, int, String); this form sends no time value at all.
     */
    @POST("api/v1/system/setTime")
    Observable<BaseCommandBean> setTime();

    /**
     * Reads the date and time back as a HotTime payload inside BaseCommandBean.
     */
    @POST("api/v1/system/getDateTime")
    Observable<BaseCommandBean<HotTime>> getDateTime();

    @POST("api/v1/system/setTimeZone")
    Observable<BaseCommandBean> setTimeZone();

    @POST("api/v1/system/getTimeZone")
    Observable<BaseCommandBean> getTimeZone();

    /**
     * Named setResetCfg though the endpoint is resetCfg; resetAll below targets a separate
     * endpoint.
     */
    @POST("api/v1/system/resetCfg")
    Observable<BaseCommandBean> setResetCfg();

    @POST("api/v1/system/resetAll")
    Observable<BaseCommandBean> resetAll();

    @POST("api/v1/system/setWifiAPConfig")
    Observable<BaseCommandBean> setWifiAPConfig();

    /**
     * The AP configuration reply is typed as WifiAPConfigBean; setWifiAPConfig above sends no
     * body, so it carries no configuration.
     */
    @POST("api/v1/system/getWifiAPConfig")
    Observable<BaseCommandBean<WifiAPConfigBean>> getWifiAPConfig();

    @POST("api/v1/system/getWifiAPInfo")
    Observable<BaseCommandBean> getWifiAPInfo();

    /**
     * Though named as a setter, its reply is typed as WifiAPOnOffBean, while getWifiAPOnOff below
     * returns an untyped BaseCommandBean.
     */
    @POST("api/v1/system/setWifiAPOnOff")
    Observable<BaseCommandBean<WifiAPOnOffBean>> setWifiAPOnOff();

    @POST("api/v1/system/getWifiAPOnOff")
    Observable<BaseCommandBean> getWifiAPOnOff();

    @POST("api/v1/system/setPowerAction")
    Observable<BaseCommandBean> setPowerAction();

    /**
     * Posts RecordBody as the request body, serialized by whichever converter the Retrofit
     * instance was built with; vrecord below hits the same endpoint with no body, so these two
     * names differ only in the payload.
     */
    @POST("api/v1/system/vrecord")
    Observable<BaseCommandBean> vRecord(@Body RecordBody param);

    /**
     * Same URL as vRecord but sends no RecordBody, so any recording parameters must come from the
     * server's defaults.
     */
    @POST("api/v1/system/vrecord")
    Observable<BaseCommandBean> vrecord();

    @POST("api/v1/system/snapshot")
    Observable<BaseCommandBean> snapshot();

    /**
     * Uses GET, unlike the POSTs around it, so it takes no body and goes to api/v1/system/reboot
     * relative to the base URL.
     */
    @GET("api/v1/system/reboot")
    Observable<BaseCommandBean> rebootDCP225R();

    /**
     * Uploads with PUT to /mnt/{name} from the host root: name fills the path segment, every entry
     * in param becomes a request header, and body is sent as the raw payload. Retrofit rejects a
     * null header map, and a null key or value, before the request is sent.
     */
    @PUT("/mnt/{name}")
    Observable<BaseCommandBean> dcp225rUpload(@Path("name") String name, @HeaderMap Map<String, String> param, @Body RequestBody body);


    /**
     * setTarget, getTarget, setReticle and getReticle all post without a body and parse an untyped
     * BaseCommandBean.
     */
    @POST("api/v1/system/setTarget")
    Observable<BaseCommandBean> setTarget();

    @POST("api/v1/system/getTarget")
    Observable<BaseCommandBean> getTarget();

    @POST("api/v1/system/setReticle")
    Observable<BaseCommandBean> setReticle();

    @POST("api/v1/system/getReticle")
    Observable<BaseCommandBean> getReticle();

    /**
     * The last typed reply: recording state arrives as a RecordStatusBean payload, which callers
     * can read alongside vRecord and vrecord.
     */
    @POST("api/v1/system/getRecordStatus")
    Observable<BaseCommandBean<RecordStatusBean>> getRecordStatus();
}
