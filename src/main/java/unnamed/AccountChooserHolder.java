package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The account chooser's request: which user and account type to pick from. */
public final class AccountChooserHolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 10);
    public int userId;
    public String accountType;

    public AccountChooserHolder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(accountType);
    }
}
