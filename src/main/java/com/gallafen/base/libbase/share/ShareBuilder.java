package com.gallafen.base.libbase.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a share of files through the system chooser: its title, what the files are (shareType 2:
 * videos; otherwise any file) and their content URIs.
 */
public class ShareBuilder {

    private String chooserTitle;
    private int shareType;
    private final ArrayList<Uri> shareFiles = new ArrayList<>();

    public ShareBuilder setChooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
        return this;
    }

    public ShareBuilder setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder setShareFiles(List<Uri> shareFiles) {
        this.shareFiles.clear();
        this.shareFiles.addAll(shareFiles);
        return this;
    }

    public Share build() {
        Intent intent;
        if (shareFiles.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, shareFiles.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareFiles);
        }
        intent.setType(shareType == 2 ? "video/*" : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return new Share(Intent.createChooser(intent, chooserTitle));
    }

    /** A built share. */
    public static class Share {

        private final Intent chooser;

        Share(Intent chooser) {
            this.chooser = chooser;
        }

        /** Opens the chooser; the app picked may read the files. */
        public void share(Activity activity) {
            activity.startActivity(chooser);
        }
    }
}
