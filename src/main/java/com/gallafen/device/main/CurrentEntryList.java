/*
 * Holds a one-element list with the activity's current entry, which the download dialog receives.
 */
package com.gallafen.device.main;

import com.gallafen.base.libbase.bean.DeviceEntry;

import java.util.ArrayList;

public class CurrentEntryList extends ArrayList<DeviceEntry> {

    CurrentEntryList(VideoPlayActivty activity) {
        this.add(activity.currentEntry);
    }
}
