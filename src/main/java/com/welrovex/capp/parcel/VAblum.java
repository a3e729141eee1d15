/*
 * Moves one media record across a Parcel: a row id, file path, size, timestamps, title, MIME type,
 * display name and relative path. Each Integer field may be null, so it is written as a flag byte,
 * followed by the int only when the flag is 1. Strings are written directly. The Parcel
 * constructor must read the fields in the exact order that writeToParcel writes them.
 */
package com.welrovex.capp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class VAblum implements Parcelable {
	public static final Creator<VAblum> CREATOR = new Creator<VAblum>() {
		@Override
		public VAblum createFromParcel(Parcel in) {
			return new VAblum(in);
		}

		@Override
		public VAblum[] newArray(int size) {
			return new VAblum[size];
		}
	};
	public Integer _id;
	public String _data;
	public Integer _size;
	public Integer date_added;
	public Integer datetaken;
	public Integer date_modified;
	public String title;
	public String mime_type;
	public String _display_name;
	public String relative_path;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A 0 byte marks null. For _id = 42 the stream holds 1 and then 42; for a null _id it
		// holds only 0.
		if (this._id == null) {
			dest.writeByte((byte) 0);
		}else{
			dest.writeByte((byte) 1);
			dest.writeInt(this._id);

		}

		dest.writeString(this._data);
		if (this._size == null) {
			dest.writeByte((byte) 0);
		}else{
			dest.writeByte((byte) 1);
			dest.writeInt(this._size);

		}

		if (this.date_added == null) {
			dest.writeByte((byte) 0);
		}else{
			dest.writeByte((byte) 1);
			dest.writeInt(this.date_added);

		}

		if (this.datetaken == null) {
			dest.writeByte((byte) 0);
		}else{
			dest.writeByte((byte) 1);
			dest.writeInt(this.datetaken);

		}

		if (this.date_modified == null) {
			dest.writeByte((byte) 0);
		}else{
			dest.writeByte((byte) 1);
			dest.writeInt(this.date_modified);
		}

		dest.writeString(this.title);
		dest.writeString(this.mime_type);
		dest.writeString(this._display_name);
		dest.writeString(this.relative_path);
	}

	public VAblum() {
	}

	/**
	 * Reads a flag byte before each Integer, and any value other than 0 means an int follows.
	 * Changing the order here or in writeToParcel shifts every later field.
	 */
	public VAblum(Parcel in) {
	    if (in.readByte() == 0) {
			this._id = null;
		} else {
			this._id = in.readInt();
		}
		this._data = in.readString();
		if (in.readByte() == 0) {
			this._size = null;
		} else {
			this._size = in.readInt();
		}

		if (in.readByte() == 0) {
			this.date_added = null;
		} else {
			this.date_added = in.readInt();
		}

		if (in.readByte() == 0) {
			this.datetaken = null;
		} else {
			this.datetaken = in.readInt();
		}

		if (in.readByte() == 0) {
			this.date_modified = null;
		} else {
			this.date_modified = in.readInt();
		}
		this.title = in.readString();
		this.mime_type = in.readString();
		this._display_name = in.readString();
		this.relative_path = in.readString();
	}
}
