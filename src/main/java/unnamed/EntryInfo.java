package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.InputStream;

/**
 * An ads cache entry as the cache service answers: its content (a pipe or file, may be absent),
 * whether it was downloaded, gzipped or preloaded, and its length.
 */
public final class EntryInfo implements Parcelable {
    public static final Parcelable.Creator<EntryInfo> CREATOR = new Parcelable.Creator<EntryInfo>() {
        @Override
        public EntryInfo createFromParcel(Parcel in) {
            ParcelFileDescriptor content = in.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(in) : null;
            return new EntryInfo(content, in.readInt() != 0, in.readInt() != 0, in.readLong(), in.readInt() != 0);
        }

        @Override
        public EntryInfo[] newArray(int size) {
            return new EntryInfo[size];
        }
    };

    public ParcelFileDescriptor content;
    public boolean isDownloaded;
    public final boolean gzipped;
    public long contentLength;
    public final boolean preloaded;

    public EntryInfo(ParcelFileDescriptor content, boolean isDownloaded, boolean gzipped, long contentLength, boolean preloaded) {
        this.content = content;
        this.isDownloaded = isDownloaded;
        this.gzipped = gzipped;
        this.contentLength = contentLength;
        this.preloaded = preloaded;
    }

    /** Whether the entry has content. */
    public synchronized boolean zza() {
        return content != null;
    }

    /** The content as a stream (once: the entry gives up its descriptor), or null. */
    public synchronized InputStream getContentStream() {
        if (content == null) {
            return null;
        }
        InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(content);
        content = null;
        return in;
    }

    public boolean isGzipped() {
        return gzipped;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    @Override
    public int describeContents() {
        return content != null ? Parcelable.CONTENTS_FILE_DESCRIPTOR : 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        if (content != null) {
            dest.writeInt(1);
            content.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(isDownloaded ? 1 : 0);
        dest.writeInt(gzipped ? 1 : 0);
        dest.writeLong(contentLength);
        dest.writeInt(preloaded ? 1 : 0);
    }
}
