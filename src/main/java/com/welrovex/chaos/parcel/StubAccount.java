/*
 * A Parcelable account record holding a user id, name, type and hidden flag. writeToParcel and the
 * parcel constructor walk the four fields in the same order, and the public constructor leaves
 * hidden false until a caller sets it.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account of a virtual user; hidden ones are the engine's stub accounts.
 */
public class StubAccount implements Parcelable {

    public int userId;
    public String name;
    public String type;
    public boolean hidden;

    public StubAccount(int userId, String name, String type) {
        this.userId = userId;
        this.name = name;
        this.type = type;
    }

    /**
     * Reads userId, name, type and then hidden, mirroring writeToParcel; a null name or type is
     * written and read back as null.
     */
    protected StubAccount(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        type = in.readString();
        hidden = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(hidden ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StubAccount> CREATOR = new Creator<StubAccount>() {
        @Override
        public StubAccount createFromParcel(Parcel source) {
            return new StubAccount(source);
        }

        @Override
        public StubAccount[] newArray(int size) {
            return new StubAccount[size];
        }
    };
}
