/*
 * Menu description read from a LIST reply and passed between Android components as a Parcelable.
 * The tree has three levels: QueryMenu holds inline Item elements; each Item has a cmd number, a
 * name and an optional MenuList; each MenuList holds inline Option elements with an index and an
 * id. Each level writes and reads only its own fields, so the parcel layout nests the same way the
 * XML does. Nullable Integer fields are written behind a presence byte, so a null value survives
 * the round trip.
 */
package com.gallafen.base.libbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * description：设备菜单查询bean
 */
@Root(name = "LIST", strict = false)
public class QueryMenu implements Parcelable {

    /**
     * Named Cmd, but it holds the parsed Item elements; it stays null when the reply has none, and
     * that null is kept through the Parcel.
     */
    @ElementList(inline = true,required = false)
    public List<Item> Cmd;

    public QueryMenu() {
    }

    /**
     * Rebuilds the Item list through Item.CREATOR, which matches writeToParcel since that writes
     * nothing else.
     */
    public QueryMenu(Parcel in) {
        this.Cmd = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list length, then calls each Item's writeToParcel in turn.
        dest.writeTypedList(this.Cmd);
    }

    public static final Creator<QueryMenu> CREATOR = new Creator<QueryMenu>() {
        @Override
        public QueryMenu createFromParcel(Parcel source) {
            return new QueryMenu(source);
        }

        @Override
        public QueryMenu[] newArray(int size) {
            return new QueryMenu[size];
        }
    };

    /**
     * One menu entry; cmd is an Integer rather than an int, so a missing Cmd element stays null
     * instead of 0.
     */
    @Root(name = "Item", strict = false)
    public static class Item implements Parcelable {
        @Element(name = "Cmd", required = false)
        public Integer cmd;
        @Element(name = "Name", required = false)
        public String name;

        @Element(name = "MenuList", required = false)
        public MenuList menuList;

        public Item() {
        }

        /**
         * The read order must match writeToParcel: presence byte and cmd, then name, then the
         * nested MenuList.
         */
        public Item(Parcel in) {
            // A 0 byte marks a null cmd; for example, cmd=5 is written as byte 1 then int 5, while
            // null is just byte 0 with no int after it.
            if (in.readByte() == 0) {
                cmd = null;
            } else {
                cmd = in.readInt();
            }
            name = in.readString();
            // readParcelable with the MenuList class loader returns null when writeParcelable was
            // given null.
            menuList = in.readParcelable(MenuList.class.getClassLoader());
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The presence byte keeps null apart from every integer value, since an int alone
            // cannot carry null.
            if (cmd == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(cmd);
            }
            dest.writeString(name);
            // Nests the MenuList's own parcel data after its class name, which lets readParcelable
            // find MenuList.CREATOR.
            dest.writeParcelable(menuList, flags);
        }
    }
    /**
     * The option list under an Item; it parcels only that list, so its Parcel constructor reads
     * back just the list.
     */
    @Root(name = "MenuList", strict = false)
    public static class MenuList implements Parcelable {

        @ElementList(inline = true,required = false)
        public List<Option> option;

        /**
         * A null option list was written with length -1 and comes back null.
         */
        public MenuList(Parcel in) {
            this.option = in.createTypedArrayList(Option.CREATOR);
        }

        public MenuList() {

        }

        public static final Creator<MenuList> CREATOR = new Creator<MenuList>() {
            @Override
            public MenuList createFromParcel(Parcel in) {
                return new MenuList(in);
            }

            @Override
            public MenuList[] newArray(int size) {
                return new MenuList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.option);
        }
    }
    /**
     * One choice in a MenuList, holding a nullable index and an id string.
     */
    @Root(name = "Option", strict = false)
    public static class Option implements Parcelable {
        @Element(name = "Index", required = false)
        public Integer index;
        @Element(name = "Id", required = false)
        public String id;

        public Option() {
        }

        /**
         * Same presence-byte scheme as Item: byte 0 means a null index, byte 1 means an int
         * follows; the id is read after that.
         */
        public Option(Parcel in) {
            if (in.readByte() == 0) {
                index = null;
            } else {
                index = in.readInt();
            }
            id = in.readString();
        }

        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel in) {
                return new Option(in);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (index == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(index);
            }
            dest.writeString(id);
        }
    }
}
