package com.gallafen.base.libbase.bean.evenbus;

/**
 * EventBus event: movie audio recording was switched on or off.
 */
public class EeventRecord {
    public boolean open;

    public EeventRecord(boolean open) {
        this.open = open;
    }
}
