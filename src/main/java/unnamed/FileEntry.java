package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file entry. For a download it is one byte range of the file: start..end (both inclusive),
 * downloaded bytes, finished, and whether it is fetched without a Range header. For the private
 * album it is a listed file: path, last change and whether it lies outside the app.
 */
public class FileEntry implements Parcelable {
    public int id;
    public long start;
    public long end;
    public long downloaded;
    public boolean finished;
    public boolean singleConnection;
    public String path;
    public long lastModified;
    public boolean external;

    public FileEntry() {
    }

    protected FileEntry(Parcel in) {
        path = in.readString();
        lastModified = in.readLong();
        external = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(lastModified);
        dest.writeInt(external ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileEntry> CREATOR = new Creator<FileEntry>() {
        @Override
        public FileEntry createFromParcel(Parcel in) {
            return new FileEntry(in);
        }

        @Override
        public FileEntry[] newArray(int size) {
            return new FileEntry[size];
        }
    };
}
