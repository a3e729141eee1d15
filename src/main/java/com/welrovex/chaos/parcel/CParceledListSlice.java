/*
 * Wraps a list so it can cross binder calls as one Parcelable. writeToParcel uses writeList, and
 * the Parcel constructor reads it back with readArrayList using this class's class loader, so the
 * element types must be loadable by that loader.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A list of parcelables sent through the engine's binder calls. */
public class CParceledListSlice<T> implements Parcelable {
    public List<T> list;

    public CParceledListSlice(List<T> list) {
        // Null becomes an empty list, so a slice built here hands getList a list rather than null.
        this.list = list != null ? list : new ArrayList<T>();
    }

    @SuppressWarnings("unchecked")
    protected CParceledListSlice(Parcel in) {
        this.list = (List<T>) in.readArrayList(CParceledListSlice.class.getClassLoader());
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
    }

    public static final Creator<CParceledListSlice> CREATOR = new Creator<CParceledListSlice>() {
        @Override
        public CParceledListSlice createFromParcel(Parcel in) {
            return new CParceledListSlice(in);
        }

        @Override
        public CParceledListSlice[] newArray(int size) {
            return new CParceledListSlice[size];
        }
    };
}
