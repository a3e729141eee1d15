/*
 * Carries a package name, its process ids, a display name and a custom-icon flag across a Parcel;
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.welrovex.capp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class RunningPkgInfo<List> implements Parcelable {
	/** 包名 */
	public String pkg;
	/** pids集合 */
	public int[] pids = new int[0];
	public static final Creator<RunningPkgInfo> CREATOR = new Creator<RunningPkgInfo>() {
		@Override
		public RunningPkgInfo createFromParcel(Parcel source) {
			return new RunningPkgInfo(source);
		}

		@Override
		public RunningPkgInfo[] newArray(int size) {
			return new RunningPkgInfo[size];
		}
	};
	public RunningPkgInfo() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.pkg);
		dest.writeInt(this.pids.length);
		dest.writeIntArray(this.pids);
		dest.writeString(this.appName);
		dest.writeInt(isCustomIcon ? 1:0);
	}

	public RunningPkgInfo(Parcel in) {
		this.pkg = in.readString();
		// The count written just before the array sets the array's size here, and readIntArray
		// needs that size to match the stored array.
		this.pids = new int[in.readInt()];
		in.readIntArray(this.pids);
		this.appName = in.readString();
		// The boolean travels as an int, where 1 means true and any other value means false.
		this.isCustomIcon =  in.readInt() == 1;
	}

	public  String appName;
	public boolean isCustomIcon;
}
