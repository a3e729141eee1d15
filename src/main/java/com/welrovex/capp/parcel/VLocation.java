/*
 * Carries a place name and an optional latitude and longitude across a Parcel.
 */
package com.welrovex.capp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class VLocation implements Parcelable {
	public static final Creator<VLocation> CREATOR = new Creator<VLocation>() {
		@Override
		public VLocation createFromParcel(Parcel source) {
			return new VLocation(source);
		}

		@Override
		public VLocation[] newArray(int size) {
			return new VLocation[size];
		}
	};

	/** 地址 */
	public String name;

	/** 纬度 */
	public Double lat;

	/** 经度 */
	public Double lon;

	public VLocation() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		// Each coordinate is a flag byte, 0 for null, followed by the double only when the flag is
		// 1. For lat 31.2 and a null lon the stream holds 1, 31.2, 0.
		if (this.lat == null) {
			dest.writeByte((byte) 0);
		}else{
			dest.writeByte((byte) 1);
			dest.writeDouble(this.lat);

		}

		if (this.lon == null) {
			dest.writeByte((byte) 0);
		}else{
			dest.writeByte((byte) 1);
			dest.writeDouble(this.lon);
		}
	}

	/**
	 * Reads name, then lat, then lon, in the order writeToParcel wrote them.
	 */
	public VLocation(Parcel in) {
		this.name = in.readString();
		if (in.readByte() == 0) {
			this.lat = null;
		} else {
			this.lat = in.readDouble();
		}

		if (in.readByte() == 0) {
			this.lon = null;
		} else {
			this.lon = in.readDouble();
		}
	}
}
