/*
 * Acts as a single Parcelable.Creator for many record types, choosing the type to rebuild from a
 * byte tag fixed at construction. createFromParcel either hands the parcel to a type's own
 * constructor or creator, or fills a new instance field by field in the exact order the fields
 * were written. newArray builds an array of the same type for the same tag. The two switches must
 * stay paired tag for tag, because filling a typed array with elements of another type throws
 * ArrayStoreException.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.DataLoaderParamsParcel;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.security.keystore.recovery.KeyChainSnapshot;

import androidx.versionedparcelable.ParcelImpl;

import com.welrovex.chaos.host.content.CSyncRecordKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ParcelCreatorFactory implements Parcelable.Creator {
    /**
     * Tag values 0 to 28 select a named type. Any other value, including a negative byte, falls to
     * ParcelRecord in both methods.
     */
    public final byte tag;

    public ParcelCreatorFactory(byte x) {
        tag = x;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (tag) {
            case 0:
                return new CSyncRecordKey(parcel);
            case 1:
                PackageRecord record = new PackageRecord();
                record.disabledComponents = new HashSet<>();
                record.packageName = parcel.readString();
                record.versionCode = parcel.readInt();
                // Count of the disabled component names that follow, each read as one string. A
                // count of 2 consumes the next two strings, and a count of 0 or less leaves the
                // set empty. Duplicate names collapse into one entry.
                int m = parcel.readInt();
                record.disabledComponents = new HashSet<>();
                for(int o = 0; o < m; ++o) {
                    record.disabledComponents.add(parcel.readString());
                }
                return record;
            case 2:
                return DataLoaderParamsParcel.CREATOR.createFromParcel(parcel);
            case 3:
                return new ParcelEntry(parcel);
            case 4:
                return new SchemeData(parcel);
            case 5:
                // The preset icon path is replaced by the string read last, so the icon from the
                // parcel takes its place.
                FavouriteItem favourite = new FavouriteItem(0);
                favourite.ico = "image/browser_fav.png";
                favourite.id = parcel.readInt();
                favourite.url = parcel.readString();
                favourite.title = parcel.readString();
                favourite.ct = parcel.readLong();
                favourite.ico = parcel.readString();
                return favourite;
            case 6:
                ItemParcel paramsload = new ItemParcel();
                paramsload.name = parcel.readString();
                paramsload.value = parcel.readInt();
                return paramsload;
            case 7:
                FragmentStoreState item = new FragmentStoreState();
                item.current = null;
                item.keys = new ArrayList<>();
                item.bundles = new ArrayList<>();
                // Fields are read in this order: states, added names, records, index, current,
                // keys, bundles, items. The empty lists and the null value set above are
                // overwritten by these reads.
                item.states = parcel.createTypedArrayList(FragmentStoreState.STATE_CREATOR);
                item.added = parcel.createStringArrayList();
                item.records = parcel.createTypedArray(FragmentStoreState.RECORD_CREATOR);
                item.index = parcel.readInt();
                item.current = parcel.readString();
                item.keys = parcel.createStringArrayList();
                item.bundles = parcel.createTypedArrayList(Bundle.CREATOR);
                item.items = parcel.createTypedArrayList(ItemParcel.CREATOR);
                return item;
            case 8:
                return FragmentStoreState.STATE_CREATOR.createFromParcel(parcel);
            case 9:
                // The constructor receives the parcel before the label is read, so the label is
                // whatever string follows the data the constructor takes.
                LabeledState item2 = new LabeledState(parcel);
                item2.label = parcel.readString();
                return item2;
            case 10:
                CloneConfig param = new CloneConfig();
                param.resultCode = parcel.readInt();
                param.userId = parcel.readInt();
                // Only a byte of exactly 1 gives true here, so a byte of 2 reads as false. In case
                // 14, by contrast, any nonzero byte is true.
                param.updated = parcel.readByte() == 1;
                param.installTime = parcel.readLong();
                param.appName = parcel.readString();
                return param;
            case 11:
                // The sender and the intent are each read with their own class loader, followed by
                // the error code and the sub value as ints. The sender is cast to IntentSender
                // only after reading.
                Parcelable sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intent intent = parcel.readParcelable(Intent.class.getClassLoader());
                int errCode = parcel.readInt();
                int sub = parcel.readInt();
                return new SenderRequest((IntentSender)sender, intent, errCode, sub);
            case 12:
                return KeyChainSnapshot.CREATOR.createFromParcel(parcel);
            case 13:
                CountState item3 = new CountState();
                item3.count = parcel.readInt();
                item3.total = parcel.readInt();
                // The flag is stored as an int here and is true only for 1.
                item3.enabled = parcel.readInt() == 1;
                return item3;
            case 14:
                MediaFileItem item4 = new MediaFileItem();
                item4.path = parcel.readString();
                // Any nonzero byte counts as selected. Progress is read as a float and size as a
                // long, in that order, after the path.
                item4.selected = parcel.readByte() != 0;
                item4.progress = parcel.readFloat();
                item4.size = parcel.readLong();
                return item4;
            case 15:
                HlsMasterPlaylist item5 = new HlsMasterPlaylist(0);
                item5.attributes = new HashMap<>();
                item5.resolutions = new ArrayList<>();
                item5.attributes = new HashMap<>();
                // Number of key and value string pairs that follow. With a size of 2, the loop
                // reads key, value, key, value. A repeated key keeps the later value, because
                // HashMap.put replaces it.
                int size = parcel.readInt();
                for(int i = 0; i < size; ++i) {
                    item5.attributes.put(parcel.readString(), parcel.readString());
                }
                item5.resolutions = parcel.createTypedArrayList(ResolutionItem.CREATOR);
                return item5;
            case 16:
                ResolutionItem item6 = new ResolutionItem();
                item6.name = parcel.readString();
                item6.level = parcel.readInt();
                item6.url = parcel.readString();
                item6.path = parcel.readString();
                item6.scale = parcel.readFloat();
                item6.size = parcel.readLong();
                // readParcelable returns null when null was written, so cacheRequest may be null.
                item6.cacheRequest = (CacheRequest) parcel.readParcelable(CacheRequest.class.getClassLoader());
                return item6;
            case 17:
                CacheRequest item7 = new CacheRequest();
                // Six fields are read in exactly this order: one boolean byte, four strings and an
                // int count.
                item7.enabled = parcel.readByte() != 0;
                item7.url = parcel.readString();
                item7.path = parcel.readString();
                item7.key = parcel.readString();
                item7.tag = parcel.readString();
                item7.count = parcel.readInt();
                return item7;
            case 18:
                OptionalIntState item8 = new OptionalIntState(parcel);
                // readValue returns a boxed value or null, so value can be null when no integer
                // was stored.
                item8.value = (Integer) parcel.readValue(OptionalIntState.class.getClassLoader());
                return item8;
            case 19:
                IndexedState item9 = new IndexedState(parcel);
                // As in case 9, the index is read after the constructor has taken the parcel.
                item9.index = parcel.readInt();
                return item9;
            case 20:
                return new JobKey(parcel);
            case 21:
                NotificationKey item10 = new NotificationKey();
                item10.packageName = parcel.readString();
                item10.id = parcel.readInt();
                item10.tag = parcel.readString();
                return item10;
            case 22:
                AppEntryInfo info = new AppEntryInfo(0);
                // userId -1 and version 1 are preset, but the reads below overwrite both.
                info.userId = -1;
                info.version = 1;
                info.packageName = parcel.readString();
                info.name = parcel.readString();
                info.enabled = parcel.readByte() == 1;
                info.path = parcel.readString();
                info.userId = parcel.readInt();
                info.state = parcel.readByte();
                info.version = parcel.readInt();
                return info;
            case 23:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 24:
                return new SavedParcelState(parcel);
            case 25:
                // Reads nothing from the parcel.
                return new EmptyParcelable();
            case 26:
                BadgeTarget item12 = new BadgeTarget();
                item12.userId = parcel.readInt();
                item12.packageName = parcel.readString();
                item12.badgeCount = parcel.readInt();
                return item12;
            case 27:
                BannerEntry item13 = new BannerEntry();
                item13.url = parcel.readString();
                item13.img = parcel.readString();
                item13.sort = parcel.readInt();
                return item13;
            case 28:
                PluginDeviceInfo deviceInfo = new PluginDeviceInfo();
                // Three flags of one byte each, where any nonzero byte means true.
                deviceInfo.enabled = parcel.readByte() != 0;
                deviceInfo.gmsReady = parcel.readByte() != 0;
                deviceInfo.flagD = parcel.readByte() != 0;
                return deviceInfo;
            default:
                return new ParcelRecord(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (tag) {
            case 0:
                return new CSyncRecordKey[i];
            case 1:
                return new PackageRecord[i];
            case 2:
                return new DataLoaderParamsParcel[i];
            case 3:
                return new ParcelEntry[i];
            case 4:
                return new SchemeData[i];
            case 5:
                return new FavouriteItem[i];
            case 6:
                return new ItemParcel[i];
            case 7:
                return new FragmentStoreState[i];
            case 8:
                // Delegates to the same creator that case 8 of createFromParcel uses, so the array
                // type matches the element type.
                return FragmentStoreState.STATE_CREATOR.newArray(i);
            case 9:
                return new LabeledState[i];
            case 10:
                return new CloneConfig[i];
            case 11:
                return new SenderRequest[i];
            case 12:
                return new KeyChainSnapshot[i];
            case 13:
                return new CountState[i];
            case 14:
                return new MediaFileItem[i];
            case 15:
                return new HlsMasterPlaylist[i];
            case 16:
                return new ResolutionItem[i];
            case 17:
                return new CacheRequest[i];
            case 18:
                return new OptionalIntState[i];
            case 19:
                return new IndexedState[i];
            case 20:
                return new JobKey[i];
            case 21:
                return new NotificationKey[i];
            case 22:
                return new AppEntryInfo[i];
            case 23:
                return new ParcelImpl[i];
            case 24:
                return new SavedParcelState[i];
            case 25:
                return new EmptyParcelable[i];
            case 26:
                return new BadgeTarget[i];
            case 27:
                return new BannerEntry[i];
            case 28:
                return new PluginDeviceInfo[i];
            default:
                // Matches the default branch of createFromParcel.
                return new ParcelRecord[i];
        }
    }
}
