package com.gallafen.base.libbase.bean.evenbus;

/**
 * EventBus event: the maximum record time as its option label, "OFF" or e.g. "5MIN".
 */
public class CircyTimeUpdate {
    public String type;

    public CircyTimeUpdate(String type) {
        this.type = type;
    }
}
