package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A request for an ads cache entry: the url of the cached content. */
public class AbstractEntryHolder implements Parcelable {
    public final String url;

    public AbstractEntryHolder(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
