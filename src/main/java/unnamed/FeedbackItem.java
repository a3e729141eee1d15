package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One feedback of the user as the server lists it (fn=feedbackview): keys "id", "t" (time, ms),
 * "ft" (title), "ds" (description), "fr" (the reply, HTML, empty until answered) and "fd" (VIP
 * days given with the reply), the same keys as entity.FeedbackEntity.
 */
public final class FeedbackItem implements Parcelable {
    public long feedTime;
    public String title;
    public String desc;
    public String reply;
    public int giftDay;
    public int id;

    public FeedbackItem() {
    }

    public static FeedbackItem fromJson(JSONObject json) {
        FeedbackItem item = new FeedbackItem();
        item.id = json.optInt("id");
        item.feedTime = json.optLong("t");
        item.title = json.optString("ft", "");
        item.desc = json.optString("ds", "");
        item.reply = json.optString("fr", "");
        item.giftDay = json.optInt("fd");
        return item;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return desc;
    }

    public long getCreateTime() {
        return feedTime;
    }

    public long getCreatedTime() {
        return feedTime;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyHtml() {
        return reply;
    }

    public int getGiftDays() {
        return giftDay;
    }

    public int getNumber() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** One long, three strings, two ints: the order CREATOR reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(feedTime);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(reply);
        dest.writeInt(giftDay);
        dest.writeInt(id);
    }

    public static final Creator<FeedbackItem> CREATOR = new Creator<FeedbackItem>() {
        @Override
        public FeedbackItem createFromParcel(Parcel in) {
            FeedbackItem item = new FeedbackItem();
            item.feedTime = in.readLong();
            item.title = in.readString();
            item.desc = in.readString();
            item.reply = in.readString();
            item.giftDay = in.readInt();
            item.id = in.readInt();
            return item;
        }

        @Override
        public FeedbackItem[] newArray(int size) {
            return new FeedbackItem[size];
        }
    };
}
