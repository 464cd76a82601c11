package com.gallafen.base.libbase.utils;

import com.gallafen.base.libbase.bean.DeviceEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of the list a file was opened from, handed to the player and the edit screens that
 * step through them.
 */
public class DeviceAllListsInstance {

    private static final DeviceAllListsInstance instance = new DeviceAllListsInstance();

    private List<DeviceEntry> deviceAllList = new ArrayList<>();

    public static DeviceAllListsInstance getInstance() {
        return instance;
    }

    /**
     * Keeps a copy, so the list the caller goes on changing is not the one handed on.
     */
    public void setDeviceAllList(List<DeviceEntry> deviceAllList) {
        this.deviceAllList = new ArrayList<>(deviceAllList);
    }

    public List<DeviceEntry> getDeviceAllList() {
        return deviceAllList;
    }
}
