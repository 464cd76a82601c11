/*
 * Checked exception for network failures. The no-argument form takes its message from the running
 * application's no_network_tip string, and NetObserver raises that form when offline.
 */
package com.gallafen.base.libbase.http;

import com.gallafen.base.R;
import com.gallafen.base.libbase.BaseApplication;

public class NetworkException extends Exception {
    private static final long serialVersionUID = 114946L;

    public NetworkException() {
        super(BaseApplication.getApplication().getString(R.string.no_network_tip));
    }

    public NetworkException(String msg) {
        super(msg);
    }

    public NetworkException(String msg, Throwable e) {
        super(msg, e);
    }

    public NetworkException(Throwable e) {
        super(e);
    }
}
