package com.gallafen.base.libbase.bean.evenbus;

/**
 * EventBus event: the device connection came up (status 0).
 */
public class ConnectBean {
    public int status;

    public ConnectBean(int status) {
        this.status = status;
    }
}
