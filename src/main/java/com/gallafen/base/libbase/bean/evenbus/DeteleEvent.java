package com.gallafen.base.libbase.bean.evenbus;

import java.util.List;

/**
 * EventBus event of a file delete: pos is the index deleted last, -1 when all are done; name holds
 * the paths.
 */
public class DeteleEvent {
    public int pos;
    public List<String> name;

    public DeteleEvent(int pos, List<String> name) {
        this.pos = pos;
        this.name = name;
    }
}
