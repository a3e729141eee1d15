/*
 * Describes one media file and lets it travel between screens as a Parcelable, writing the path,
 * name, type, time, duration, size, progress and selection flag in a fixed order. videoInfo is not
 * written, so an item rebuilt from a parcel has it null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media file shown in a list: the private album, or a file to transfer (with its progress and
 * selection). videoInfo carries what the system gallery knew of a video.
 */
public class MediaFileItem implements Parcelable {
    public String path;
    public String name;
    public boolean isVideo;
    public long lastModified;
    public float duration;
    public long size;
    public float progress;
    public boolean selected;
    public Object videoInfo;

    public MediaFileItem() {
    }

    /**
     * The reads must follow writeToParcel's order and types exactly; a swapped pair such as
     * lastModified and size would shift every later value. Each boolean travels as one byte, and
     * any nonzero byte reads as true.
     */
    protected MediaFileItem(Parcel in) {
        path = in.readString();
        name = in.readString();
        isVideo = in.readByte() != 0;
        lastModified = in.readLong();
        duration = in.readFloat();
        size = in.readLong();
        progress = in.readFloat();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeLong(lastModified);
        dest.writeFloat(duration);
        dest.writeLong(size);
        dest.writeFloat(progress);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFileItem> CREATOR = new Creator<MediaFileItem>() {
        @Override
        public MediaFileItem createFromParcel(Parcel in) {
            return new MediaFileItem(in);
        }

        @Override
        public MediaFileItem[] newArray(int size) {
            return new MediaFileItem[size];
        }
    };
}
