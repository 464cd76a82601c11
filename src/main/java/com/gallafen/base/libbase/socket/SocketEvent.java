package com.gallafen.base.libbase.socket;

/**
 * EventBus event: a status code the device sent (or the app posts itself), e.g. 1 record start,
 * 2 record stop, 12 device disconnected, 35 sleep, 36 wake.
 */
public class SocketEvent {
    public int open;

    public SocketEvent(int open) {
        this.open = open;
    }
}
