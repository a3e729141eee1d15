/*
 * Carries a broadcast receiver's process name, component and intent filters through a Parcel. The
 * public constructor fills them from an ActivityInfo and a filter array, writeToParcel flattens
 * them, and CREATOR rebuilds them through the protected Parcel constructor, which must read the
 * fields in the order they were written.
 */
package com.welrovex.chaos.parcel;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class CReceiverInfo implements Parcelable{
    public String processName;
    public ComponentName componentName;
    public IntentFilter[] intentFilters;

    /**
     * The ComponentName is built from the ActivityInfo's packageName and name; the filters array
     * is stored as given, not copied, so a caller's later edits to it still show before parceling.
     */
    public CReceiverInfo(ActivityInfo info, IntentFilter[] filters){
        processName = info.processName;
        componentName = new ComponentName(info.packageName, info.name);
        intentFilters = filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(processName);
        parcel.writeParcelable(componentName, i);
        parcel.writeTypedArray(intentFilters, i);
    }

    protected CReceiverInfo(Parcel in) {
        processName = in.readString();
        componentName = in.readParcelable(ComponentName.class.getClassLoader());
        // The typed array is read back with IntentFilter.CREATOR, the counterpart of
        // writeTypedArray above.
        intentFilters = in.createTypedArray(IntentFilter.CREATOR);
    }

    public static final Creator<CReceiverInfo> CREATOR = new Creator<CReceiverInfo>() {
        @Override
        public CReceiverInfo createFromParcel(Parcel in) {
            return new CReceiverInfo(in);
        }

        @Override
        public CReceiverInfo[] newArray(int size) {
            return new CReceiverInfo[size];
        }
    };
}
