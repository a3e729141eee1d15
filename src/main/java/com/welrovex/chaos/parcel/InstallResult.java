/*
 * Reports the outcome of an install as a code, user id, success flag, install time and message,
 * and moves it through a Parcel. The two static factories wrap the two public constructors.
 * writeToParcel stores installTime as whole seconds in an int, and the Parcel constructor
 * multiplies back to milliseconds, so the sub-second part is lost on each trip.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class InstallResult implements Parcelable{
    public int code;
    public int userId;
    public boolean success;
    public long installTime;
    public String msg;

    /**
     * This short form leaves userId at 0, success false and installTime at 0.
     */
    public InstallResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static InstallResult create(int code, String msg){
        return new InstallResult(code, msg);
    }

    public static InstallResult createDetailed(int code, int userId, String msg, long installTime, boolean success){
        return new InstallResult(code, userId, success, installTime, msg);
    }

    @Override
    public String toString() {
        return "InstallResult{" +
                "code=" + code +
                ", userId=" + userId +
                ", installTime=" + installTime +
                ", msg='" + msg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeInt(userId);
        // Success goes out as one byte, 1 for true and 0 for false, and the reader treats only 1
        // as true.
        parcel.writeByte((byte) (success?1:0));
        // install time is stored in whole seconds
        parcel.writeInt((int) (installTime/1000));
        parcel.writeString(msg);
    }

    public InstallResult(int code, int userId, boolean success, long installTime, String msg){
        this.code = code;
        this.userId = userId;
        this.success = success;
        this.installTime = installTime;
        this.msg = msg;
    }

    protected InstallResult(Parcel in) {
        code = in.readInt();
        userId = in.readInt();
        success = in.readByte() == 1;
        // Worked trip: an installTime of 1500 ms is written as 1 and read back as 1000 ms; the
        // long cast makes the multiplication happen in long arithmetic.
        installTime = in.readInt() * (long)1000;
        msg = in.readString();
    }

    public static final Creator<InstallResult> CREATOR = new Creator<InstallResult>() {
        @Override
        public InstallResult createFromParcel(Parcel in) {
            return new InstallResult(in);
        }

        @Override
        public InstallResult[] newArray(int size) {
            return new InstallResult[size];
        }
    };
}
