/*
 * Holds a set of device identity strings (brand, model names, serial, IMEI, IMSI and Android id)
 * and moves them across a Parcel as seven strings in a fixed order.
 */
package com.welrovex.capp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class VDevice implements Parcelable {
	public static final Creator<VDevice> CREATOR = new Creator<VDevice>() {
		@Override
		public VDevice createFromParcel(Parcel in) {
			return new VDevice(in);
		}

		@Override
		public VDevice[] newArray(int size) {
			return new VDevice[size];
		}
	};
	/** 品牌 */
	public String brand = "";
	/** 设备名称 */
	public String modelName = "";
	public String model = "";
	/** 设备号 */
	public String sn = "";
	/** 手机IMEI号 */
	public String imei = "";
	/** 国际移动用户识别码 */
	public String imsi = "";
	/** 设备Android id */
	public String androidId = "";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each string is written as is, so a field set to null goes out as null.
		dest.writeString(this.brand);
		dest.writeString(this.modelName);
		dest.writeString(this.model);
		dest.writeString(this.sn);
		dest.writeString(this.imei);
		dest.writeString(this.imsi);
		dest.writeString(this.androidId);
	}

	public VDevice() {
	}

	/**
	 * Reads the seven strings in the order writeToParcel writes them. The empty defaults are
	 * replaced by whatever was written, including null.
	 */
	public VDevice(Parcel in) {
		brand = in.readString();
		modelName = in.readString();
		model = in.readString();
		sn = in.readString();
		imei = in.readString();
		imsi = in.readString();
		androidId = in.readString();
	}
}
