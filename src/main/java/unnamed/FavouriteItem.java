package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldato.cloneapp.privacyspace.browser.entity.Favourite;

/**
 * A bookmarked page as the favourites list shows it: the Favourite row plus the icon path. It
 * travels in a Parcel as id, url, title, ct, ico (read back by ParcelCreatorFactory kind 5).
 */
public class FavouriteItem extends Favourite implements Parcelable {
    public static final Parcelable.Creator<FavouriteItem> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 5);
    public String ico = "image/browser_fav.png";

    public FavouriteItem() {
    }

    public FavouriteItem(int id) {
        this.id = id;
    }

    /** A list item for a row read from the Favourite table. */
    public static FavouriteItem of(Favourite row) {
        FavouriteItem item = new FavouriteItem(row.id);
        item.url = row.url;
        item.title = row.title;
        item.ct = row.ct;
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeLong(ct);
        dest.writeString(ico);
    }
}
