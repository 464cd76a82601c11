package com.gallafen.base.libbase.bean.evenbus;

/**
 * EventBus event: the movie colour was set (status 1).
 */
public class UpdateColorEvent {
    public int status;

    public UpdateColorEvent(int status) {
        this.status = status;
    }
}
