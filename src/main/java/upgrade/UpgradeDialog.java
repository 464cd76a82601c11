/*
 * Runs a firmware update inside a progress dialog. The constructor stores its arguments and calls
 * startUpdate. That method either downloads the file into an OTA folder under the external cache,
 * or uploads a saved file there by one of two routes chosen by the current Wi-Fi name. Download
 * events arrive through a DownloadTask listener, and upload progress arrives through callbacks
 * passed to the upload clients. A successful upload ends in finishUpdate. The static
 * firmwareVersion and downloadComplete are shared by every instance, so a later dialog can see an
 * earlier dialog's finished download.
 */
package upgrade;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.gallafen.base.libbase.BaseApplication;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.hot.BaseCommandBean;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.dialog.BaseDialog;
import com.gallafen.base.libbase.dialog.DialogLisener;
import com.gallafen.base.libbase.download.FileDownloadListener;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.http.RetrofitHotNetClient;
import com.gallafen.base.libbase.http.RetrofitHotUploadClient;
import com.gallafen.base.libbase.http.RetrofitUploadClient;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.my.R;

import util.SsidUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.binding2.OtaUpdateDialogBinding;

public class UpgradeDialog extends BaseDialog {

    public static final String className = UpgradeDialog.class.getSimpleName();

    /**
     * This is overwritten on each server download with SsidUtils.getFirmwareVersion(productCode).
     * It becomes a path segment of the default download URL.
     */
    public static String firmwareVersion = "";
    /**
     * This is static, so it outlives the dialog. downloadFile resets it to false, and only a
     * COMPLETED download sets it true. startUpdate skips downloading when it is true and the file
     * still exists.
     */
    public static boolean downloadComplete = false;
    // 下载网络
    public boolean downloadFromServer;
    public String productCode;
    /**
     * When this is null, startUpdate builds the URL from Constants.getUrl(), firmwareVersion and
     * fileName.
     */
    public String downloadUrl;
    public String fileName = "";
    /**
     * Holds the subscription of the latest upload, so that cancelRequest can dispose it. Each
     * upload overwrites it in onSubscribe.
     */
    public Disposable disposable;

    public OtaUpdateDialogBinding binding;

    /**
     * Total length reported by infoReady. progress() divides the current offset by it to get a
     * percentage.
     */
    public long totalBytes;
    /**
     * Refreshed on every upload progress callback. The upload success handlers log the
     * milliseconds elapsed since then.
     */
    public long lastUpdateTime = System.currentTimeMillis();
    /**
     * dismiss() cancels this task. cancelDownload sets it to null, so a later dismiss has nothing
     * to cancel.
     */
    public DownloadTask downloadTask;

    /**
     * Holds the prompt created by showMessage, so that dismissMessage and cancelDownload can close
     * it.
     */
    public ConfirmDialog messageDialog;

    /**
     * May be null. It is told saveVersion after a completed download, and dismissFinish when the
     * completion or error dialog is closed.
     */
    public DialogLisener listener;

    /**
     * Every field is assigned before startUpdate runs, because startUpdate reads them to choose
     * between download and upload.
     */
    public UpgradeDialog(Context context, boolean downloadFromServer, String productCode, String fileName,String downloadUrl) {
        super(context);
        this.downloadFromServer = downloadFromServer;
        this.productCode = productCode;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
        startUpdate();
    }

    public final void startUpdate() {
        binding = OtaUpdateDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.dp_320);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_my_dialog);

        String root = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath();
        // Downloads and uploads both use <external cache>/OTA. mkdir creates only this last
        // directory level.
        String path = root + File.separator + "OTA";
        File download = new File(path);
        if (!download.exists()) {
            download.mkdir();
        }

        if (downloadFromServer) {
            binding.statusView.setText(R.string.progress_download);
            firmwareVersion = SsidUtils.getFirmwareVersion(productCode);
            // Example: a second dialog opened after a completed download, with the file still
            // present, takes the empty branch. It shows the status text and makes no request.
            if (downloadComplete && new File(path, fileName).exists()) {
                // downloaded on this screen already: the caller only asks to switch networks
            } else if(this.downloadUrl==null){
                // Example: with firmwareVersion "v" and fileName "f", the URL becomes
                // Constants.getUrl() + "download/static/v/f".
                downloadFile(Constants.getUrl() + String.format("download/static/%s/%s", firmwareVersion, fileName), path, fileName);
            }
            else {
                downloadFile(this.downloadUrl, path, fileName);
            }
        } else {
            // Without a server download, the file must already sit in the OTA folder. The Wi-Fi
            // name decides which upload route is taken.
            String wifiName = WifiUtils.getWifiName(getContext());
            if (WifiUtils.isDCP225R(wifiName)) {
                uploadDcpFirmware(download.getPath() + File.separator + fileName, fileName);
            } else {
                uploadFirmware(download.getPath() + File.separator + fileName, fileName);
            }
        }
    }

    /**
     * Clears downloadComplete first, so that a cancel or error during this run deletes the partial
     * file. The task reports progress at most every 100 ms and uses one connection. With
     * setPassIfAlreadyCompleted(false) it fetches again even when a completed file exists.
     */
    public final synchronized void downloadFile(String url, String parentPath, String filename) {
        downloadComplete = false;
        downloadTask = new DownloadTask.Builder(url, parentPath, filename)
                .setMinIntervalMillisCallbackProcess(100)
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(false)
                .build();

        downloadTask.enqueue(new FileDownloadListener() {
            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Log.i("okDownload  infoReady", task.getUrl() + info.getTotalLength());
                totalBytes = info.getTotalLength();
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                Log.i("okDownload5", task.getUrl()+"    "+currentOffset);
                // Example: 512 of 2048 bytes gives 51200 / 2048 = 25. The product is computed in
                // long before the cast to int.
                int percent = (int) (currentOffset * 100 / totalBytes);
                binding.progressBar.setCurrent(percent);
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
                Log.i("okDownload7", downloadComplete + "  " + task.getUrl() + "  " + cause + "   " + (realCause != null ? realCause.getMessage() : ""));

                // A partial file from a cancelled or failed run is deleted. The downloadComplete
                // check keeps a file that a completed run already produced.
                if ((cause == EndCause.CANCELED || cause == EndCause.ERROR)) {
                    if(!downloadComplete){
                        File file = task.getFile();
                        file.delete();
                    }
                }

                // ERROR closes the dialog and shows a toast. CANCELED only gets the file cleanup
                // above.
                if (cause == EndCause.ERROR) {
                    dismiss();
                    Toast.makeText(getContext(), getContext().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                } else if (cause == EndCause.COMPLETED) {
                    // The flag is set before dismiss() cancels the task. If a CANCELED callback
                    // follows, the check above keeps the finished file.
                    downloadComplete = true;
                    Log.i("okDownload7", downloadComplete + "");
                    binding.progressBar.setCurrent(100);
                    dismiss();
                    if(listener!=null){
                        listener.saveVersion();
                    }
                    showMessage(getContext().getString(R.string.change_to_device_network));
                }
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
                Log.i("okDownload2", task.getUrl());

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
                Log.i("okDownload3", task.getUrl());
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
                Log.i("okDownload4", task.getUrl());
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
                Log.i("okDownload6", task.getUrl());

            }

            @Override
            public void taskStart(DownloadTask task) {
                Log.i("okDownload1", task.getUrl());
            }
        });
    }

    public UpgradeDialog showBlocking(boolean blocking) {
        // Makes the dialog non-cancelable before showing it, and returns it for chaining.
        setCancelable(false);
        show();
        return this;
    }

    @Override
    public void dismiss() {
        // Every dismiss path also stops any running download, including the ERROR and COMPLETED
        // branches of taskEnd.
        super.dismiss();
        if (downloadTask != null) {
            downloadTask.cancel();
        }

    }

    /**
     * Only upload subscriptions are stopped here. Downloads stop through dismiss().
     */
    public void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Sends the file as the multipart field "file", with the part's file name taken from the
     * fileName field. Status 0 in the reply leads to finishUpdate. Any other status, or a failure,
     * opens showError with a retry button.
     */
    public void uploadFirmware(String filePath, String fileName) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", this.fileName, requestBody);

        binding.statusView.setText(R.string.progress_upload);
        // Progress goes to updateUploadProgress, which only moves the bar. The reply decides
        // whether the update finishes.
        RetrofitUploadClient.getInstance(this::updateUploadProgress)
                .getRetrofit()
                .create(ApiService.class)
                .upload(part)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(getContext()) {
                    @Override
                    public void onSuccess(Function t) {
                        if (t.status == 0) {
                            Log.i("RetrofitClient", System.currentTimeMillis() - lastUpdateTime + " ");
                            finishUpdate();
                        } else {
                            showError(getContext().getString(R.string.upload_error));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before delegating, so that cancelRequest can dispose this upload.
                        disposable = d;
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        showError(getContext().getString(R.string.upload_error));
                    }
                });
    }

    /**
     * Sends the raw file body with an explicit octet-stream Content-Type header. On this route,
     * success with status 0 only logs. finishUpdate is reached through updateProgress once the
     * client reports done. A non-zero status or a failure opens showError.
     */
    public void uploadDcpFirmware(String filePath, String fileName) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        binding.statusView.setText(R.string.progress_upload);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
        RetrofitHotUploadClient.getInstance(this::updateProgress).getRetrofit()
                .create(ApiService.class)
                .dcp225rUpload(this.fileName, headers, requestBody)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<BaseCommandBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseCommandBean t) {
                        if (t.status == 0) {
                            Log.i("RetrofitClient", System.currentTimeMillis() - lastUpdateTime + " ");
                        } else {
                            showError(getContext().getString(R.string.upload_error));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that cancelRequest can dispose this upload as well.
                        disposable = d;
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        showError(getContext().getString(R.string.upload_error));
                    }
                });
    }

    /**
     * Example: 300 of 1200 bytes gives 100 * 300 / 1200 = 25. The multiplication happens in long
     * before the cast. This callback never finishes the update itself.
     */
    private void updateUploadProgress(long currentBytes, long totalBytes, boolean done) {
        Log.i("RetrofitClient", " " + currentBytes + "  " + totalBytes + "  " + done);
        lastUpdateTime = System.currentTimeMillis();

        int percent = (int) (100 * currentBytes / totalBytes);
        binding.progressBar.setCurrent(percent);
    }

    /**
     * Computes the same percentage as updateUploadProgress. When done is true, it posts
     * UpgradeRetryTask to the main looper, so finishUpdate runs on the main thread about 2000 ms
     * later. This happens independently of the reply handled in onSuccess.
     */
    private void updateProgress(long currentBytes, long totalBytes, boolean done) {
        Log.i("RetrofitClient", " " + currentBytes + "  " + totalBytes + "  " + done);
        lastUpdateTime = System.currentTimeMillis();

        int percent = (int) (100 * currentBytes / totalBytes);
        binding.progressBar.setCurrent(percent);

        if (done) {
            new Handler(Looper.getMainLooper()).postDelayed(new UpgradeRetryTask(this), 2000);
        }
    }

    /**
     * The version text is read from this dialog's binding after dismiss(), because the binding
     * still holds the inflated views. The follow-up requests change nothing on screen. Their
     * failures go to NetObserver's default handling.
     */
    public void finishUpdate() {
        binding.statusView.setText(R.string.progress_update);
        dismiss();
        CenteredDialog centeredDialog = new CenteredDialog(getContext());
        centeredDialog.getBinding().versionView.setText(binding.versionsView.getText().toString());
        centeredDialog.showDialog();
        // Closing the completion dialog is what tells the listener that the whole flow ended.
        centeredDialog.getBinding().confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centeredDialog.dismiss();
                if (listener != null) {
                    listener.dismissFinish();
                }
            }
        });
        // Uses the same Wi-Fi check as startUpdate, so the follow-up request matches the upload
        // route that was used.
        String wifiName = WifiUtils.getWifiName(getContext());
        if (WifiUtils.isDCP225R(wifiName)) {
            RetrofitHotNetClient.getInstance().getRetrofit()
                    .create(ApiService.class)
                    .rebootDCP225R()
                    .compose(RetrofitHotNetClient.IOMain())
                    .subscribe(new NetObserver<BaseCommandBean>(getContext()) {
                        @Override
                        public void onSuccess(BaseCommandBean t) {
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                        }
                    });
        } else {
            RetrofitClient.getInstance().getRetrofit()
                    .create(ApiService.class)
                    .firmwareUpdate(1, 3013)
                    .compose(RetrofitClient.IOMain())
                    .subscribe(new NetObserver<Function>(getContext()) {
                        @Override
                        public void onSuccess(Function t) {
                            int status = t.status;
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                        }
                    });
        }
    }

    public void dismissMessage() {
        // Does nothing until showMessage has created messageDialog.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    /**
     * Each call builds a new ConfirmDialog. Cancel closes it and tells the listener the flow
     * ended. Confirm rebuilds the OTA path, retries the upload route chosen by the Wi-Fi name, and
     * then closes the prompt.
     */
    public void showError(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.showDialog();
        confirmDialog.getBinding().tipsView.setText(message);
        confirmDialog.getBinding().cancelButton.setOnClickListener(v -> {
            // A failing dismiss is only printed, so that dismissFinish still runs afterwards.
            try {
                confirmDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.dismissFinish();
        });
        confirmDialog.getBinding().confirmButton.setText(getContext().getText(R.string.ok));
        confirmDialog.getBinding().confirmButton.setOnClickListener(v -> {
            String root = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath();
            String path = root + File.separator + "OTA";
            File download = new File(path);
            if (!download.exists()) {
                download.mkdir();
            }
            String wifiName = WifiUtils.getWifiName(getContext());
            if (WifiUtils.isDCP225R(wifiName)) {
                uploadDcpFirmware(download.getPath() + File.separator + fileName, fileName);
            } else {
                uploadFirmware(download.getPath() + File.separator + fileName, fileName);
            }
            confirmDialog.dismiss();
        });

    }

    /**
     * Replaces any earlier messageDialog reference. Cancel drops downloadTask and closes the
     * prompt. Confirm opens the system Wi-Fi settings and leaves the prompt open.
     */
    public void showMessage(String message) {
        messageDialog = new ConfirmDialog(getContext());
        messageDialog.showDialog();
        messageDialog.getBinding().tipsView.setText(message);
        messageDialog.getBinding().cancelButton.setOnClickListener(v -> cancelDownload(v));
        messageDialog.getBinding().confirmButton.setOnClickListener(v -> openWifiSettings(v));
    }

    private void cancelDownload(View v) {
        downloadTask = null;
        messageDialog.dismiss();
    }

    private void openWifiSettings(View v) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK lets startActivity work even when getContext() is not an Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public OtaUpdateDialogBinding getBinding() {
        return binding;
    }

    /**
     * Set this before the flow ends, because the completion and error paths read the field when
     * they run.
     */
    public void setListener(DialogLisener listener) {
        this.listener = listener;
    }
}
