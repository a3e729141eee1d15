/*
 * Describes one installed package and moves it across a Parcel. It holds the package name, uid,
 * install and update times, version, ABI, SDK level, hidden and whitelist flags, and the set of
 * user ids the package is installed for. The order on the wire differs from the field order in the
 * class, so writeToParcel and the Parcel constructor must be changed together.
 */
package com.welrovex.capp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class VPackageInfo implements Parcelable {
	public static final Creator<VPackageInfo> CREATOR = new Creator<VPackageInfo>() {
		@Override
		public VPackageInfo createFromParcel(Parcel in) {
			return new VPackageInfo(in);
		}
		@Override
		public VPackageInfo[] newArray(int size) {
			return new VPackageInfo[size];
		}
	};
	/**
	 * 包名
	 */
	public String packageName;

	public String versionName = "";

	public String appName = "";

	/**
	 * 基础uid
	 */
	public int baseUid;

	/**
	 * 是否已隐藏
	 */
	public int isHidden;

	/**
	 * 是否在白名单
	 */
	public int isWhiteList;

	/**
	 * 初次安装时间
	 */
	public long firstInstallTime;

	/**
	 * 最后一次更新时间
	 */
	public long lastUpdateTime;

	/**
	 * abi版本
	 */
	public int abi;

	public int versionCode;

	public int sdkInt;

	/**
	 * 安装用户集合
	 */
	public Set<Integer> userIds = new HashSet<>();

	/**
	 * Leaves out the install times, SDK level and whitelist flag.
	 */
	@Override
	public String toString() {
		return "{" +
				"hidden:" + isHidden +
				", abi=" + abi +
				", pkgName=" + packageName +
				",userId=" + Arrays.toString(userIds.toArray()) +
				",uid=" + baseUid +
				",appName=" + appName +
				",versionCode=" + versionCode +
				",versionName=" + versionName +
				"}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.packageName);
		dest.writeInt(this.baseUid);
		dest.writeLong(this.firstInstallTime);
		dest.writeLong(this.lastUpdateTime);
		dest.writeInt(this.versionCode);
		dest.writeInt(this.abi);
		dest.writeString(this.versionName);
		dest.writeString(this.appName);
		dest.writeInt(this.sdkInt);
		dest.writeInt(this.isHidden);
		// The set goes out as its size followed by each id. For userIds {0, 10} that is 2, then
		// both ids in the set's iteration order, then isWhiteList. A null element would fail when
		// it is unboxed.
		dest.writeInt(userIds.size());
		for (Integer userId : userIds) {
			dest.writeInt(userId);
		}		dest.writeInt(this.isWhiteList);

	}

	public VPackageInfo() {
	}

	public VPackageInfo(Parcel in) {
		this.packageName = in.readString();
		this.baseUid = in.readInt();
		this.firstInstallTime = in.readLong();
		this.lastUpdateTime = in.readLong();
		this.versionCode = in.readInt();
		this.abi = in.readInt();
		this.versionName = in.readString();
		this.appName = in.readString();
		this.sdkInt = in.readInt();
		this.isHidden = in.readInt();
		int userIdSize = in.readInt();
		// Clearing first makes sure the set holds only the ids read from this parcel.
		userIds.clear();
		for (int i = 0; i < userIdSize; i++) {
			userIds.add(in.readInt());
		}
		this.isWhiteList = in.readInt();
	}
}
