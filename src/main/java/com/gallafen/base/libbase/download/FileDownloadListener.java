package com.gallafen.base.libbase.download;

import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;

/**
 * An okdownload listener with speed: taskStart, connectStart, connectEnd, infoReady,
 * progressBlock, progress, blockEnd and taskEnd.
 */
public abstract class FileDownloadListener extends DownloadListener4WithSpeed {
}
