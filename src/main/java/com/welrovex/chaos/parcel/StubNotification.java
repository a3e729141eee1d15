/*
 * A two-field Parcelable pairing a notification id with a tag, written as an int then a string and
 * read back in the same order by the parcel constructor.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The id and tag under which the host really posts a plugin's notification.
 */
public class StubNotification implements Parcelable {

    public int id;
    public String tag;

    public StubNotification(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    /**
     * id must be read before tag to match writeToParcel; a null tag round-trips as null.
     */
    protected StubNotification(Parcel in) {
        id = in.readInt();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StubNotification> CREATOR = new Creator<StubNotification>() {
        @Override
        public StubNotification createFromParcel(Parcel source) {
            return new StubNotification(source);
        }

        @Override
        public StubNotification[] newArray(int size) {
            return new StubNotification[size];
        }
    };
}
