package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The variants an HLS master playlist offers: its resolutions (ResolutionItem, best first once
 * sorted) and its audio groups (group id -> audio playlist url).
 */
public final class HlsMasterPlaylist implements Parcelable {
    public static final Parcelable.Creator<HlsMasterPlaylist> CREATOR = new ParcelCreatorFactory((byte) 15);

    public HashMap attributes = new HashMap<>();
    public ArrayList resolutions = new ArrayList<>();

    public HlsMasterPlaylist() {
    }

    public HlsMasterPlaylist(int unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributes.size());
        for (Object entry : attributes.entrySet()) {
            dest.writeString((String) ((java.util.Map.Entry) entry).getKey());
            dest.writeString((String) ((java.util.Map.Entry) entry).getValue());
        }
        dest.writeTypedList(resolutions);
    }
}
