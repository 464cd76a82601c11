package com.qw.download.db;

import com.qw.download.entities.DownloadFile;

import java.util.HashMap;

/**
 * The record of one download: its file, its length (0 until known), the bytes written so far in
 * all (currentLength) and, for a ranged download, per thread (ranges), its speed and state.
 */
public class DownloadEntry {
    public String id;
    public String url;
    public long contentLength;
    public long currentLength;
    public HashMap<Integer, Long> ranges;
    public int speed;
    public DownloadState state;
    public DownloadFile downloadFile;
    /** Byte ranges allowed; cleared for good once the server turns them down. */
    public boolean supportRange = true;

    public DownloadEntry(DownloadFile downloadFile) {
        this.downloadFile = downloadFile;
        this.id = downloadFile.url;
        this.url = downloadFile.url;
    }

    public String getDir() {
        return downloadFile.dir;
    }

    public String getFileName() {
        return downloadFile.fileName;
    }

    public boolean isSupportRange() {
        return supportRange;
    }

    public void setSupportRange(boolean supportRange) {
        this.supportRange = supportRange;
    }

    /**
     * Forgets the progress kept for this download (its file is gone), so the next start writes it
     * from the beginning.
     */
    public void deleteRecord() {
        currentLength = 0;
        ranges = null;
    }

    /**
     * Back to a download never started: no progress, length unknown, so the next start connects.
     */
    public void reset() {
        deleteRecord();
        contentLength = 0;
        speed = 0;
    }
}
