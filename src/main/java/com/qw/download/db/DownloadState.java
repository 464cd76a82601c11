package com.qw.download.db;

/**
 * State of a download and of each of its threads.
 */
public enum DownloadState {
    CONNECT, ING, DONE, ERROR, PAUSED, CANCELLED
}
