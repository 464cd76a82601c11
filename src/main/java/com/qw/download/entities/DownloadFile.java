package com.qw.download.entities;

/**
 * A file to download as the caller hands it in: its URL and where it is written (dir/fileName).
 * Listeners get it back with each state change.
 */
public class DownloadFile {
    public final String url;
    public final String dir;
    public final String fileName;

    public DownloadFile(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }
}
