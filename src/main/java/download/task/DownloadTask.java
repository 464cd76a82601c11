/*
 * Downloads one file with one or several ranged threads and reports each stage to a listener as an
 * integer code: 0 connecting, 1 error, 2 downloading, 3 progress, 4 done, 5 paused, 6 cancelled.
 * start either asks a DownloadConnector for the length first, whose onConnectCompleted leads to
 * download, or downloads straight away. download splits the file across DownloadThread workers,
 * which call back into onProgress, onDownloadCompleted and onDownloadError. The shared state is
 * downloadEntry (lengths, per-thread ranges, state) plus the subStates array, and workers update
 * it through synchronized callbacks. Timeouts, thread count and retry limit must be set before
 * start, because they are copied into each connector and worker when it is created.
 */
package download.task;

import com.qw.download.db.DownloadEntry;
import com.qw.download.db.DownloadState;
import com.qw.download.entities.DownloadFile;

import download.core.DownloadConnector;
import download.core.DownloadThread;

import download.util.ElapsedTimer;
import download.util.TaskLogger;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * <p>描述：下载任务，单任务多线程下载</p>
 * 包含任务的开始、取消、暂停等操作，多线程分段下载的具体实现<br>
 * 多线程下载思路如下：<br>
 * 1.任务开始前判断单线程还是多线程下载<br>
 * 2.计算每个线程应该下载文件的起始点并开始下载<br>
 * 3.用户可以通过设置{@link #setThreadCount(int)}和{@link #setMaxRetry(int)}来自定义配置<br>
 * 任务日志TAG：Task
 */
public class DownloadTask implements DownloadConnector.ConnectListener, DownloadThread.ThreadListener {
  /**
   * 用户传入的下载文件信息
   */
  public volatile DownloadEntry downloadEntry;
  //进度回调计时器
  public final ElapsedTimer progressTimer;
  //速度计时器
  public final ElapsedTimer speedTimer;
  /**
   * The target file in the entry's directory, which every worker writes into. The error, abort and
   * cancel paths delete it.
   */
  public final File tempFile;
  //连接线程
  public volatile DownloadConnector connector;
  //下载子线程数组
  public volatile DownloadThread[] subTasks;
  //子线程状态数组
  public volatile DownloadState[] subStates;
  //子线程数量，默认单线程
  public int threadCount = 1;
  //最大重试次数，默认1次
  public int maxRetry = 1;
  //已重试次数
  public volatile int retryCount;
  //上次计算速度时已完成
  public volatile long lastBytes;
  //上次计算速度的时间
  public volatile long lastTime;
  //线程池
  public ExecutorService executor;
  //状态监听器
  public DownloadStateListener listener;

  /**
   * 创建下载任务
   * @param downloadEntry 下载实体
   * @param executor 线程池
   * @param progressTimer 定时器
   */
  public DownloadTask(DownloadEntry downloadEntry, ExecutorService executor, ElapsedTimer progressTimer) {
    this.downloadEntry = downloadEntry;
    this.executor = executor;
    this.progressTimer = progressTimer;
    this.tempFile = new File(downloadEntry.getDir(), downloadEntry.getFileName());
    log("file:"+tempFile.getAbsolutePath());
    // speedTimer gates how often onProgress recomputes the speed. It is separate from the caller's
    // progressTimer, which gates progress notifications.
    this.speedTimer = new ElapsedTimer(500);
  }

  public int connectTimeout;
  /**
   * 设置连接超时
   */
  public void setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
  }
  public int readTimeout;
  public void setReadTimeout(int readTimeout){
    this.readTimeout = readTimeout;
  }

  /**
   * 设置最大重试次数
   */
  public void setMaxRetry(int maxRetry) {
    this.maxRetry = maxRetry;
  }

  /**
   * 设置下载线程数
   */
  public void setThreadCount(int threadCount) {
    this.threadCount = threadCount;
  }

  /**
   * 开始任务
   * 如果还不知道文件长度则先连接获取文件信息，之后开始下载
   * 否则直接下载
   */
  public void start(){
    log("start");
    retryCount = 0;//重试计数
    // A contentLength of 0 is treated as unknown, so the connector runs first. A resumed entry
    // with a known length goes straight to download.
    if (downloadEntry.contentLength == 0) {
      connect();
    } else {
      download();
    }
  }

  /**
   * 开始连接
   */
  public final void connect() {
    log("connect");
    connector = new DownloadConnector(downloadEntry.url, this);
    connector.setConnectTimeout(connectTimeout);
    connector.setReadTimeout(readTimeout);
    downloadEntry.state = DownloadState.CONNECT;
    // The connector runs on the pool and replies through onConnectError or onConnectCompleted.
    executor.execute(connector);
    notifyState(0);
  }

  /**
   * 开始下载
   * 计算时间--> 判断是单线程还是多线程下载 --> 文件分段
   */
  public final void download() {
    log("download");
    // Resets the speed baseline so that time spent paused or connecting is not counted in the
    // first speed sample.
    markStartTime();
    downloadEntry.state = DownloadState.ING;
    notifyState(2);
    if (downloadEntry.isSupportRange()) startMultiThreadDownload();
    else startSingleThreadDownload();
  }

  /**
   * 记录开始下载或继续下载的Time和Bytes
   */
  public final void markStartTime() {
    lastTime = System.currentTimeMillis();
    lastBytes = downloadEntry.currentLength;
  }

  /**
   * 文件分段：开始多线程下载
   */
  public final void startMultiThreadDownload() {
    log("startMultithreadingDownload");
    subTasks = new DownloadThread[threadCount];
    subStates = new DownloadState[threadCount];
    HashMap<Integer, Long> progresses = downloadEntry.ranges;
    // ranges is null on a fresh entry, so each segment's saved offset starts at 0. On resume, the
    // saved map says how far each segment already got.
    if (progresses == null) {
      downloadEntry.ranges = new HashMap<>();
      for (int i = 0; i < threadCount; i++) {
        downloadEntry.ranges.put(i, 0L);
      }
    }
    //每个线程需要下载的大小
    long range = downloadEntry.contentLength / subTasks.length;
    for (int i = 0; i < subTasks.length; i++) {
      //起点 需要加上之前已经下载的
      long start = i * range + downloadEntry.ranges.get(i);
      //终点
      long end = (i != subTasks.length - 1) ? (i + 1) * range - 1 : downloadEntry.contentLength - 1;
      // A segment whose saved progress has reached its end gets start past end. For example,
      // thread 0 with 333 bytes saved starts at 333, past end 332, and is marked DONE without a
      // worker.
      if (start <= end) {
        subTasks[i] = new DownloadThread(downloadEntry.url, tempFile, i, start, end, this);
        subTasks[i].setConnectTimeout(connectTimeout);
        subTasks[i].setReadTimeout(readTimeout);
        subStates[i] = DownloadState.ING;
        executor.execute(subTasks[i]);
      } else {
        subStates[i] = DownloadState.DONE;
      }
    }
  }

  /**
   * 单线程下载
   */
  public final void startSingleThreadDownload() {
    log("startSingleThreadDownload");
    subTasks = new DownloadThread[1];
    subStates = new DownloadState[1];
    // A single worker is created with start and end both 0. Its subStates slot and the entry state
    // are set to ING together.
    subTasks[0] = new DownloadThread(downloadEntry.url, tempFile, 0, 0, 0, this);
    subTasks[0].setConnectTimeout(connectTimeout);
    subTasks[0].setReadTimeout(readTimeout);
    subStates[0] = downloadEntry.state = DownloadState.ING;
    executor.execute(subTasks[0]);
    notifyState(2);
  }

  /**
   * 连接失败的回调
   */
  @Override
  public void onConnectError(boolean abort, String msg) {
    log("onConnectError " + msg + "  " + abort);
    downloadEntry.state = DownloadState.ERROR;
    tempFile.delete();//删除文件
    downloadEntry.deleteRecord();//删除记录
    retryCount = 0;//重置重试次数
    notifyState(1);
  }

  @Override
  public void onConnectCompleted(boolean proceed, long contentLength, boolean canResume) {
    log("onConnectCompleted contentLength:" + contentLength + ",isSupportRange:" + canResume);
    // Ranged download stays on only when the server allows resume and the entry already had it
    // enabled.
    downloadEntry.setSupportRange(canResume && downloadEntry.isSupportRange());
    downloadEntry.contentLength = contentLength;
    // When proceed is false, the task stops here with the length recorded and no state notified.
    if (proceed) download();
  }

  /**
   * Thread子线程下载回调，计算进度
   * @param subThreadId
   * @param downloadedSubBytes
   */
  @Override
  public synchronized void onProgress(int subThreadId, long downloadedSubBytes) {

    //文件已下载bytes
    downloadEntry.currentLength += downloadedSubBytes;
    //分段下载每次下载的进度
    if (downloadEntry.isSupportRange() && downloadEntry.ranges != null) {
      // Per-thread offsets grow in step with the total. startMultiThreadDownload adds these
      // offsets to each segment start on retry or resume.
      downloadEntry.ranges.put(subThreadId, downloadEntry.ranges.get(subThreadId) + downloadedSubBytes);
    }

    //速度计算
    if (speedTimer.hasElapsed()) {
      // Speed is the bytes since the last sample divided by the seconds since then. For example,
      // 250000 bytes in 0.5 s gives 500000 per second.
      float elapsedTime = (System.currentTimeMillis() - lastTime) / 1000f;
      downloadEntry.speed = (int) ((downloadEntry.currentLength - lastBytes) / elapsedTime);
      lastBytes = downloadEntry.currentLength;
      lastTime = System.currentTimeMillis();//记录本次速度计算的时间
    }

    //UI主线程更新进度
    if (progressTimer.hasElapsed()) {
      log("thread[" + subThreadId + "]" + " progress " +
              downloadEntry.currentLength + "/" + downloadEntry.contentLength + " speed:" + downloadEntry.speed + "/s");
      notifyState(3);
    }
  }

  @Override
  public synchronized void onDownloadCompleted(int subThreadId) {
    log("onDownloadCompleted thread[" + subThreadId + "]" + downloadEntry.currentLength + "  " + downloadEntry.contentLength);
    // Completion is reported only when every slot in subStates is DONE, including slots marked
    // DONE up front for finished segments.
    subStates[subThreadId] = DownloadState.DONE;
    for (DownloadState state : subStates) {
      if (state != DownloadState.DONE) return;
    }
    downloadEntry.state = DownloadState.DONE;
    notifyState(4);
  }

  /**
   * 子线程取消成功的回调
   * @param subThreadId
   */
  @Override
  public void onTaskAborted(int subThreadId) {
    // Deletes the partial file and calls reset on the entry.
    tempFile.delete();
    downloadEntry.reset();
  }

  /**
   * Thread子线程下载失败的回调
   * @param subThreadId
   * @param msg
   */
  @Override
  public synchronized void onDownloadError(int subThreadId, String msg) {
    log(" onDownloadError " + msg + " thread[" + subThreadId + "]");
    //已下载全部字节时按下载完成处理
    if (downloadEntry.currentLength >= downloadEntry.contentLength) {
      onDownloadCompleted(subThreadId);
      return;
    }
    //出现错误取消所有线程
    subStates[subThreadId] = DownloadState.ERROR;
    for (int i = 0; i < subStates.length; i++) {
      // Only workers still marked ING are stopped; slots already DONE or ERROR are left as they
      // are.
      if (subStates[i] == DownloadState.ING) subTasks[i].stop();
    }
    // With the default maxRetry of 1, the first error (retryCount 0) retries and the next one
    // gives up. start resets the counter to 0.
    if (!downloadEntry.isSupportRange() || retryCount >= maxRetry) {//不支持断点续传或超出重试次数，则放弃
      if (!downloadEntry.isSupportRange()) { //如果是普通非分段多线程下载，删除临时文件和下载记录
        tempFile.delete();
        downloadEntry.deleteRecord();
      }
      downloadEntry.state = DownloadState.ERROR;
      notifyState(1);
      return;
    }
    log(" thread[" + subThreadId + "] error retry " + retryCount);
    retryCount += 1;
    // download rebuilds every worker from the saved ranges, so finished segments become DONE and
    // the rest resume from their offsets.
    download();
  }



  /**
   * 暂停
   * 如果连接线程正在工作就停止连接线程，否则停止下载线程
   */
  public void pause() {
    log("pause");
    if (connector != null && connector.isRunning()) {
      connector.cancel();
    } else {
      // Without range support progress cannot resume, so pausing becomes a full cancel with code 6
      // and the state never becomes PAUSED.
      if (!downloadEntry.isSupportRange()) {
        cancel();
        return;
      }
      if (subTasks == null) return;
      // Workers are cancelled, but the file and ranges stay, so a later start resumes each segment
      // from its saved offset.
      for (int i = 0; i < subTasks.length; i++) {
        if (subTasks[i] != null && subTasks[i].isRunning()) {
          subTasks[i].cancel();
        }
      }
    }
    downloadEntry.state = DownloadState.PAUSED;
    notifyState(5);
  }

  /**
   * 移除任务
   * 如果连接线程正在工作就停止连接线程，否则停止下载线程
   * 立刻删除临时文件和下载记录
   */
  public void cancel() {
    log("cancel");
    //停止连接
    if (connector != null && connector.isRunning()) {
      connector.cancel();
    } else {//停止下载
      //需要考虑分段下载过程中停止之前可能有些下载已完成、有些未开始或正在中断的情况
      if (subTasks != null) {
        for (int i = 0; i < subTasks.length; i++) {
          if (subTasks[i] != null && subTasks[i].isRunning()) {
            subTasks[i].cancel();
          }
        }
      }
    }
    //立即删除临时文件和下载记录
    if (tempFile.exists() && tempFile.delete()) {
      log("cancel delete temp file " + tempFile);
    }
    downloadEntry.state = DownloadState.CANCELLED;
    downloadEntry.deleteRecord();
    notifyState(6);
  }
  /**
   * The listener receives the entry's downloadFile rather than the task. Being synchronized, this
   * method and the synchronized worker callbacks never run at the same time.
   */
  public synchronized void notifyState(int state) {
    if (listener != null) {
      listener.onStateChanged(state, downloadEntry.downloadFile);
    }
  }
  public void setListener(DownloadStateListener listener) {
    this.listener = listener;
  }

  /**
   * 任务日志
   * @param message
   */
  public final void log(String message) {
    // Prefixes each line with the entry id so that lines from tasks running at the same time can
    // be told apart.
    TaskLogger.log("Task--> " + downloadEntry.id + " " + message);
  }


  /**
   * 任务状态监听
   */
  public interface DownloadStateListener {
    /**
     * 状态发生改变
     * @param stateCode 状态码
     */
    void onStateChanged(int stateCode, DownloadFile downloadFile);
  }
}
