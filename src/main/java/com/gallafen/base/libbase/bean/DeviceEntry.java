/*
 * One file on the device, read from a File element and also used as a leaf node in a node-based
 * adapter and as a Parcelable. The XML fields hold raw strings for name, fpath, size, time code,
 * time and attr. The other fields carry ischeck and isEdit flags, progress, status, a Uri, two
 * positions, a download flag, a local path and two byte counts. writeToParcel and the Parcel
 * constructor handle the same eighteen fields in one fixed order.
 */
package com.gallafen.base.libbase.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "urn:sun:params:xml:ns:students")
@Root(name="File",strict = false)
public class DeviceEntry extends BaseNode implements Parcelable {
    @Element(name="NAME",required = false)
    public String name;
    @Element(name="FPATH",required = false)
    public String fpath;
    @Element(name="SIZE",required = false)
    public String size;
    @Element(name="TIMECODE",required = false)
    public String timeCode;
    @Element(name="TIME",required = false)
    public String time;
    @Element(name="ATTR",required = false)
    public String attr;

    /**
     * Simple XML looks for an element named after the field; required=false leaves the default
     * false when it is absent.
     */
    @Element(required = false)
    public boolean ischeck;

    @Element(required = false)
    public boolean isEdit;

    @Element(required = false)
    public int progress;

    @Element(required = false)
    public int status;

    @Element(required = false)
    public Uri uri;
    @Element(required = false)
    public int parentPostion;
    @Element(required = false)
    public int curentPostion;
    @Element(required = false)
    public boolean isDownloaded;
    @Element(required = false)
    public String path;

    @Element(required = false)
    public long currentSize;

    @Element(required = false)
    public long countSize;

    /**
     * Not bound to XML, so it is always false after parsing, but it does travel through the Parcel
     * as the last byte.
     */
    public boolean isLocal;

    public DeviceEntry(){}
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.fpath);
        parcel.writeString(this.size);
        parcel.writeString(this.timeCode);
        parcel.writeString(this.time);
        parcel.writeString(this.attr);
        // Each boolean goes as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        parcel.writeByte(this.ischeck ? (byte)1 : (byte)0);
        parcel.writeByte(this.isEdit ? (byte)1 : (byte)0);
        parcel.writeInt(this.progress);
        parcel.writeInt(this.status);
        // Writes the Uri in its own Parcelable form; a null uri is written as null and read back
        // as null.
        parcel.writeParcelable(this.uri, i);
        parcel.writeInt(this.parentPostion);
        parcel.writeInt(this.curentPostion);
        parcel.writeByte(this.isDownloaded ? (byte)1 : (byte)0);
        parcel.writeString(this.path);
        // Byte counts travel as longs, so values above Integer.MAX_VALUE survive; currentSize
        // comes first, then countSize.
        parcel.writeLong(this.currentSize);
        parcel.writeLong(this.countSize);
        parcel.writeByte(this.isLocal ? (byte)1 : (byte)0);
    }

    /**
     * Reads each field in the exact order writeToParcel wrote it; adding or moving a field on only
     * one side shifts every later read.
     */
    public DeviceEntry(Parcel in) {
        this.name = in.readString();
        this.fpath = in.readString();
        this.size = in.readString();
        this.timeCode = in.readString();
        this.time = in.readString();
        this.attr = in.readString();
        this.ischeck = in.readByte() != 0;
        this.isEdit = in.readByte() != 0;
        this.progress = in.readInt();
        this.status = in.readInt();
        // The Uri class loader lets readParcelable rebuild the Uri written above.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.parentPostion = in.readInt();
        this.curentPostion = in.readInt();
        this.isDownloaded = in.readByte() != 0;
        this.path = in.readString();
        this.currentSize = in.readLong();
        this.countSize = in.readLong();
        this.isLocal = in.readByte() != 0;
    }

    public static final Creator<DeviceEntry> CREATOR = new Creator<DeviceEntry>() {
        @Override
        public DeviceEntry createFromParcel(Parcel source) {
            return new DeviceEntry(source);
        }

        @Override
        public DeviceEntry[] newArray(int size) {
            return new DeviceEntry[size];
        }
    };
}
