// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.zzba): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzba implements Parcelable {
    public final String message;

    public zzba(String message) { this.message = message; }

    public static zzba zza(Throwable error) { return new zzba(error == null ? null : String.valueOf(error.getMessage())); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(message); }

    public static final Creator<zzba> CREATOR = new Creator<zzba>() {
        @Override public zzba createFromParcel(Parcel in) { return new zzba(in.readString()); }
        @Override public zzba[] newArray(int size) { return new zzba[size]; }
    };
}
