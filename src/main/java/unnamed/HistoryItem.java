package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldato.cloneapp.privacyspace.browser.entity.BrowserHistory;

/**
 * A visited page as the history list shows it: the BrowserHistory row plus the icon path. It
 * travels in a Parcel as url, title, ct, ico (read back by ParcelCreatorImpl kind 7).
 */
public class HistoryItem extends BrowserHistory implements Parcelable {
    public static final Parcelable.Creator<HistoryItem> CREATOR = (Parcelable.Creator) new ParcelCreatorImpl((byte) 7);
    public String ico = "image/browser_fav.png";

    public HistoryItem() {
    }

    /** The int only mirrors FavouriteItem(int); history rows have no id. */
    public HistoryItem(int unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeLong(ct);
        dest.writeString(ico);
    }
}
