/*
 * One named group of file entries, read from an ALLFile element and passed between Android
 * components as a Parcelable. The name comes from the element's attribute and the entries from its
 * inline File children. getEntries swaps a null list for an empty one. writeToParcel and the
 * Parcel constructor must keep one order: entries first, then name.
 */
package com.gallafen.base.libbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "urn:sun:params:xml:ns:students")
@Root(name="ALLFile",strict = false)
public class DeviceAllList implements Parcelable {
    @Attribute(required = false)
    public String name;
    @ElementList(required = false,inline = true)
    public List<DeviceEntry> entries;
    public List<DeviceEntry> getEntries() {
        if(entries==null){
            entries=new ArrayList<>();
        }
        return entries;
    }
    /**
     * Simple XML and the creator paths need this no-argument constructor.
     */
    public DeviceAllList(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes a length of -1 for a null list, so a group that had no entries
        // reads back with a null list, not an empty one.
        parcel.writeTypedList(this.entries);
        parcel.writeString(this.name);
    }

    public DeviceAllList(Parcel in) {
        // Must stay in step with writeToParcel: entries first, then name.
        this.entries = in.createTypedArrayList(DeviceEntry.CREATOR);
        this.name = in.readString();
    }

    public static final Creator<DeviceAllList> CREATOR = new Creator<DeviceAllList>() {
        @Override
        public DeviceAllList createFromParcel(Parcel source) {
            return new DeviceAllList(source);
        }

        @Override
        public DeviceAllList[] newArray(int size) {
            return new DeviceAllList[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
