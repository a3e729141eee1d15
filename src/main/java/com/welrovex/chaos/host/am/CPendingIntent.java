/*
 * Wraps a PendingIntent together with the user id, package name and flags it was registered with,
 * and can itself travel through a Parcel. A raw IBinder is turned into a PendingIntent, and back
 * again, by writing one form into a scratch Parcel, rewinding it and reading the other form.
 */
package com.welrovex.chaos.host.am;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 管理 PendingIntent 对象.
 **/
public class CPendingIntent implements Parcelable {

    public PendingIntent pendingIntent;
    public int userId;
    public String packageName;
    public int flags;

    public CPendingIntent(int userId,String packageName,IBinder binder,int flags){
        this.packageName = packageName;
        this.pendingIntent = readPendingIntent(binder);
        this.flags = flags;
        this.userId = userId;
    }

    /**
     * Replaces only the metadata; the wrapped PendingIntent, built from the binder in the
     * constructor, is kept as it was.
     */
    public void update(int userId,String packageName,int flags){
        this.userId = userId;
        this.packageName = packageName;
        this.flags = flags;
    }


    /**
     *  通过 Parcel 将 binder 还原为 PendingIntent.
     */
    public static PendingIntent readPendingIntent(IBinder binder){
        // Rewinding to position 0 is required so the read starts at the binder just written; the
        // Parcel is recycled in finally even if the read throws.
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        try {
            return PendingIntent.readPendingIntentOrNullFromParcel(parcel);
        }finally {
            parcel.recycle();
        }
    }

    public static IBinder toBinder(PendingIntent pendingIntent){
        Parcel parcel = Parcel.obtain();
        // The argument is dereferenced here, so it must not be null; the same rewind-then-read
        // pattern pulls the binder back out.
        pendingIntent.writeToParcel(parcel,0);
        parcel.setDataPosition(0);
        try {
            return parcel.readStrongBinder();
        }finally {
            parcel.recycle();
        }
    }

    /**
     * Parcelable 接口
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here (PendingIntent, userId, packageName, flags) must match the reads in the
        // Parcel constructor; pendingIntent is dereferenced, so it must be non-null when writing.
        pendingIntent.writeToParcel(dest,flags);
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeInt(this.flags);
    }

    protected CPendingIntent(Parcel in) {
        pendingIntent = PendingIntent.readPendingIntentOrNullFromParcel(in);
        userId = in.readInt();
        packageName = in.readString();
        flags = in.readInt();
    }

    public static final Creator<CPendingIntent> CREATOR = new Creator<CPendingIntent>() {
        @Override
        public CPendingIntent createFromParcel(Parcel in) {
            return new CPendingIntent(in);
        }

        @Override
        public CPendingIntent[] newArray(int size) {
            return new CPendingIntent[size];
        }
    };
}
