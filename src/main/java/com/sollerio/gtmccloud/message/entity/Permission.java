/*
 * Holds an id, a name and a selected flag; only the flag can change after construction.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order: id,
 * name, flag.
 */
package com.sollerio.gtmccloud.message.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One group or person who may see a thread, and whether it is chosen. Parcelable, so the pickers
 * can pass lists of them in a Bundle.
 */
public class Permission implements Parcelable {
    private int id;
    private String name;
    private boolean select;

    /**
     * The id arrives as a long and is cast to int, so larger values wrap. For example, 2147483648
     * becomes -2147483648.
     */
    public Permission(long id, String name, boolean select) {
        this.id = (int) id;
        this.name = name;
        this.select = select;
    }

    protected Permission(Parcel in) {
        id = in.readInt();
        name = in.readString();
        select = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // The flag is written as one byte, 1 or 0. On reading, any non-zero byte counts as true.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };
}
