package com.gallafen.base.libbase.bean.evenbus;

/**
 * EventBus event: the position picked for loop (cyclic) recording.
 */
public class CircyStatus {
    public int index;

    public CircyStatus(int index) {
        this.index = index;
    }
}
