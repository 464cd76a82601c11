package com.gallafen.base.libbase.bean.evenbus;

/**
 * EventBus event for the live stream: 100 shows loading, 1 and 9 restart the stream, 3 to 5 set the
 * stream quality, 2 turns ranging off.
 */
public class UpdateLiveStream {
    public int status;

    public UpdateLiveStream(int status) {
        this.status = status;
    }
}
