/*
 * Carries the data behind an intent sender, namely the creating package, a target binder, an
 * Intent, flags and a type, across a Parcel. The only constructor takes a Parcel, so instances
 * come from CREATOR, and writeToParcel and that constructor use the same field order.
 */
package com.welrovex.chaos.parcel;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class IntentSenderData implements Parcelable{
    public String creatorPackage;
    public IBinder target;
    public Intent intent;
    public int flags;
    public int type;

    @Override
    public String toString() {
        // Only type and intent are printed; creatorPackage, target and flags are left out of this
        // text.
        return "{" +
                "type=" + type +
                ",intent=" + intent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(creatorPackage);
        // The target goes out as a strong binder, so the receiving side gets a live binder
        // reference back from readStrongBinder.
        parcel.writeStrongBinder(target);
        parcel.writeParcelable(intent, i);
        parcel.writeInt(flags);
        parcel.writeInt(type);
    }

    protected IntentSenderData(Parcel in) {
        creatorPackage = in.readString();
        target = in.readStrongBinder();
        intent = in.readParcelable(Intent.class.getClassLoader());
        flags = in.readInt();
        type = in.readInt();
    }

    public static final Creator<IntentSenderData> CREATOR = new Creator<IntentSenderData>() {
        @Override
        public IntentSenderData createFromParcel(Parcel in) {
            return new IntentSenderData(in);
        }

        @Override
        public IntentSenderData[] newArray(int size) {
            return new IntentSenderData[size];
        }
    };
}
