/*
 * Carries three process flags across a binder call as a Parcelable. The parcel constructor reads
 * the flags back in exactly the order writeToParcel writes them, each as an int where any non-zero
 * value means true.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Per-process settings the plugin manager hands to a starting plugin process.
 */
public class ProcessCfg implements Parcelable {

    public boolean persistent;
    public boolean foreground;
    public boolean standalone;

    public ProcessCfg() {
    }

    /**
     * The read order must match writeToParcel; reordering either side would shift every flag onto
     * the wrong field.
     */
    protected ProcessCfg(Parcel in) {
        persistent = in.readInt() != 0;
        foreground = in.readInt() != 0;
        standalone = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(persistent ? 1 : 0);
        dest.writeInt(foreground ? 1 : 0);
        dest.writeInt(standalone ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProcessCfg> CREATOR = new Creator<ProcessCfg>() {
        @Override
        public ProcessCfg createFromParcel(Parcel source) {
            return new ProcessCfg(source);
        }

        @Override
        public ProcessCfg[] newArray(int size) {
            return new ProcessCfg[size];
        }
    };
}
