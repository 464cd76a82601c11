/*
 * Plain Parcelable that carries a cmd number, name, index and id, with no XML binding. Both
 * Integer fields may be null, so each is written behind a presence byte and read back the same
 * way.
 */
package com.gallafen.base.libbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusBean implements Parcelable {

    public Integer cmd;
    public String name;
    public Integer index;
    public String id;

    public StatusBean() {
    }

    /**
     * Reads in write order: presence byte and cmd, name, presence byte and index, then id. For
     * example, cmd=null, name "A" and index=2 are read as byte 0, the string, byte 1, int 2, then
     * the id.
     */
    public StatusBean(Parcel in) {
        if (in.readByte() == 0) {
            cmd = null;
        } else {
            cmd = in.readInt();
        }
        name = in.readString();
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readInt();
        }
        id = in.readString();
    }

    public static final Creator<StatusBean> CREATOR = new Creator<StatusBean>() {
        @Override
        public StatusBean createFromParcel(Parcel in) {
            return new StatusBean(in);
        }

        @Override
        public StatusBean[] newArray(int size) {
            return new StatusBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Leaving out the int for a null value keeps the stream aligned only because the
        // constructor also checks the byte before it reads an int.
        if (cmd == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(cmd);
        }
        parcel.writeString(name);
        if (index == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(index);
        }
        parcel.writeString(id);
    }
}
