/*
 * Holds one feedback record whose fields Gson maps from short JSON keys, and it can be passed
 * between components as a Parcelable. The fields have getters only and no setters, so a record is
 * set either by Gson or by unparceling.
 */
package com.daldato.cloneapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedbackEntity implements Parcelable {
    /**
     * Each SerializedName ties a field to a short JSON key; for example, JSON key "t" fills
     * feedTime and "fd" fills giftDay.
     */
    @SerializedName("t")
    long feedTime;
    @SerializedName("ft")
    String title;
    @SerializedName("ds")
    String desc;        //描述
    @SerializedName("fr")
    String reply;
    @SerializedName("fd")
    int giftDay;
    @SerializedName("id")
    int id;	        //当前反馈id

    /**
     * Reads the fields in the same order writeToParcel writes them (time, title, desc, reply,
     * giftDay, id); changing one side alone misaligns every later field.
     */
    protected FeedbackEntity(Parcel in) {
        feedTime = in.readLong();
        title = in.readString();
        desc = in.readString();
        reply = in.readString();
        giftDay = in.readInt();
        id = in.readInt();
    }

    public static final Creator<FeedbackEntity> CREATOR = new Creator<FeedbackEntity>() {
        @Override
        public FeedbackEntity createFromParcel(Parcel in) {
            return new FeedbackEntity(in);
        }

        @Override
        public FeedbackEntity[] newArray(int size) {
            return new FeedbackEntity[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public long getFeedTime() {
        return feedTime;
    }

    public int getGiftDay() {
        return giftDay;
    }

    public int getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order of the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(feedTime);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(reply);
        dest.writeInt(giftDay);
        dest.writeInt(id);
    }
}
