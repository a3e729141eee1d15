/*
 * Wraps a JobWorkItem so it can be passed through a Parcel as a nested parcelable.
 */
package com.welrovex.capp.parcel;

import android.annotation.TargetApi;
import android.app.job.JobWorkItem;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * JobWorkItem exists only from API level 26.
 */
@TargetApi(26)
public class VJobWorkItem implements Parcelable {
	public static final Creator<VJobWorkItem> CREATOR = new Creator<VJobWorkItem>() {
		public VJobWorkItem createFromParcel(Parcel in) {
			return new VJobWorkItem(in);
		}

		public VJobWorkItem[] newArray(int size) {
			return new VJobWorkItem[size];
		}
	};
	/** 定时的Work */
	public JobWorkItem item;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.item,flags);

	}

	public VJobWorkItem() {
	}

	public VJobWorkItem(Parcel in) {
		// Uses JobWorkItem's class loader to load the class named in the stream. A null item
		// written by writeParcelable comes back as null.
		this.item = in.readParcelable(JobWorkItem.class.getClassLoader());
	}
}
