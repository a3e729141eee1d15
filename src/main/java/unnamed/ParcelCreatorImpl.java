/*
 * Rebuilds many unrelated records from a Parcel through one Parcelable.Creator, with the byte
 * passed to the constructor choosing which record an instance builds. createFromParcel reads each
 * record's fields in a fixed order. That order has to match the writer's order field by field, or
 * every later read is shifted. newArray makes an array of the same record type for the same byte,
 * so an instance made with a given byte serves one record type. Type 4 hands both calls to a
 * creator found by reflection, and any byte outside 0 to 28 builds a PeriodicSyncInfo.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.IPackageInstallObserver2;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public final class ParcelCreatorImpl implements Parcelable.Creator {
    /**
     * Set once at construction and switched on by both createFromParcel and newArray, so the cases
     * in the two switches must stay paired, value for value.
     */
    public final byte type;

    public ParcelCreatorImpl(byte b) {
        this.type = b;
    }

    /**
     * Type 4 is the fragment library's saved back-stack record (BackStackRecordState), whose class
     * is not public: it is read and made through its own creator.
     */
    private static Parcelable.Creator fragmentState() {
        try {
            // Looked up again on every call and not cached; a missing class or field becomes an
            // IllegalStateException, so type 4 fails at its first read or array creation rather
            // than at construction.
            return (Parcelable.Creator) Class.forName("androidx.fragment.app.BackStackRecordState").getField("CREATOR").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The char labels are plain values of the language: '\b' is 8, '\t' 9, '\n' 10, '\f' 12
        // and '\r' 13, so the cases run 0 to 28 without gaps.
        switch (this.type) {
            case 0:
                FeedbackItem item = new FeedbackItem();
                item.feedTime = parcel.readLong();
                item.title = parcel.readString();
                item.desc = parcel.readString();
                item.reply = parcel.readString();
                item.giftDay = parcel.readInt();
                item.id = parcel.readInt();
                return item;
            case 1:
                // The result code comes first, then an int presence marker: zero means no Intent
                // was written and data stays null, and any nonzero value means an Intent follows
                // and is read with Intent.CREATOR.
                int resultCode = parcel.readInt();
                Intent data = null;
                if (parcel.readInt() != 0) {
                    data = Intent.CREATOR.createFromParcel(parcel);
                }
                return new IntentResult(data, resultCode);
            case 2:
                String name = parcel.readString();
                Object value;
                // The tag picks the kind of value: 1 is a boolean carried as an int, 2 a float, 3
                // and 4 an int (differing only in the boolean given to the constructor), 5 a
                // string. Any other tag reads nothing more and returns null, leaving the parcel
                // just past the tag.
                int valueType = parcel.readInt();
                if (valueType != 1) {
                    if (valueType != 2) {
                        if (valueType != 3) {
                            if (valueType != 4) {
                                if (valueType != 5) {
                                    value = null;
                                } else {
                                    value = new AttributeValue(name, parcel.readString());
                                }
                            } else {
                                value = new AttributeValue(parcel.readInt(), name, true);
                            }
                        } else {
                            value = new AttributeValue(parcel.readInt(), name, false);
                        }
                    } else {
                        value = new AttributeValue(name, parcel.readFloat());
                    }
                } else {
                    // Any nonzero int counts as true, so a written 2 gives the same result as 1.
                    int flag = parcel.readInt();
                    if (flag != 0) {
                        value = new AttributeValue(name, true);
                    } else {
                        value = new AttributeValue(name, false);
                    }
                }
                return value;
            case 3:
                // The parcel goes to the constructor before the checked byte is read, so whatever
                // the constructor consumes must come first in the stream; any nonzero byte reads
                // as checked.
                ToggleSavedState savedState = new ToggleSavedState(parcel);
                savedState.checked = parcel.readByte() != 0;
                return savedState;
            case 4:
                return fragmentState().createFromParcel(parcel);
            case 5:
                // Every default assigned here is replaced by a read further down; they only fix
                // what the instance holds before those reads.
                IndicatorState state = new IndicatorState(0);
                state.alpha = 255;
                state.number = -2;
                state.maxCharacterCount = -2;
                state.visible = Boolean.TRUE;
                state.sourceResId = parcel.readInt();
                // readSerializable can yield null, so these Integer fields, and visible and
                // numberLocale below, may be null after reading; a stored value of another class
                // throws ClassCastException at the cast.
                state.backgroundColor = (Integer) parcel.readSerializable();
                state.textColor = (Integer) parcel.readSerializable();
                state.textAppearanceResId = (Integer) parcel.readSerializable();
                state.shapeAppearanceResId = (Integer) parcel.readSerializable();
                state.shapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                state.textShapeAppearanceResId = (Integer) parcel.readSerializable();
                state.textShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                // These three come from plain int reads, so unlike the boxed fields around them
                // they are never null.
                state.alpha = parcel.readInt();
                state.number = parcel.readInt();
                state.maxCharacterCount = parcel.readInt();
                state.text = parcel.readString();
                state.descriptionResId = parcel.readInt();
                state.gravity = (Integer) parcel.readSerializable();
                state.horizontalOffset = (Integer) parcel.readSerializable();
                state.verticalOffset = (Integer) parcel.readSerializable();
                state.textHorizontalOffset = (Integer) parcel.readSerializable();
                state.textVerticalOffset = (Integer) parcel.readSerializable();
                state.extraHorizontalOffset = (Integer) parcel.readSerializable();
                state.extraVerticalOffset = (Integer) parcel.readSerializable();
                state.visible = (Boolean) parcel.readSerializable();
                state.numberLocale = (Locale) parcel.readSerializable();
                return state;
            case 6:
                RangeSavedState listProxy = new RangeSavedState(parcel);
                listProxy.valueFrom = parcel.readFloat();
                listProxy.valueTo = parcel.readFloat();
                // The list is attached to the record before it is filled, so values ends up
                // pointing at the populated list; Float's class loader resolves the element
                // classes.
                ArrayList list = new ArrayList();
                listProxy.values = list;
                parcel.readList(list, Float.class.getClassLoader());
                listProxy.stepSize = parcel.readFloat();
                // Only the first element is used, so the writer must have written a non-empty
                // boolean array: an empty one throws ArrayIndexOutOfBoundsException and a null one
                // a NullPointerException.
                listProxy.focused = parcel.createBooleanArray()[0];
                return listProxy;
            case 7:
                HistoryItem item2 = new HistoryItem(0);
                // This default is overwritten by the last read below, which may itself yield null.
                item2.ico = "image/browser_fav.png";
                item2.url = parcel.readString();
                item2.title = parcel.readString();
                item2.ct = parcel.readLong();
                item2.ico = parcel.readString();
                return item2;
            case '\b':
                StoredAccount record2 = new StoredAccount();
                record2.userId = parcel.readInt();
                record2.name = parcel.readString();
                record2.previousName = parcel.readString();
                record2.type = parcel.readString();
                record2.password = parcel.readString();
                record2.lastAuthenticatedTime = parcel.readLong();
                // Each of the three maps is written as an int count followed by that many entries.
                // A zero or negative count reads no entries, and a repeated key keeps the last
                // value: count 2 then "a","x","a","y" leaves the single entry a→y.
                record2.authTokens = new HashMap();
                int authTokenCount = parcel.readInt();
                for (int k = 0; k < authTokenCount; k++) {
                    record2.authTokens.put(parcel.readString(), parcel.readString());
                }
                record2.userData = new HashMap();
                int userDataCount = parcel.readInt();
                for (int k = 0; k < userDataCount; k++) {
                    record2.userData.put(parcel.readString(), parcel.readString());
                }

                record2.visibility = new HashMap();
                int visibilityCount = parcel.readInt();
                int k = 0;
                while (k < visibilityCount) {
                	// Visibility values are ints autoboxed into the map, unlike the
                	// string-to-string maps above.
                	record2.visibility.put(parcel.readString(), parcel.readInt());
                	k += 1;
                }
                return record2;
            case '\t':
                ServiceRecord record3 = new ServiceRecord();
                record3.packageName = parcel.readString();
                record3.className = parcel.readString();
                record3.userId = parcel.readInt();
                record3.processName = parcel.readString();
                record3.action = parcel.readString();
                // Any nonzero byte marks the record as bound.
                if (parcel.readByte()!= 0) {
                	record3.bound = true;
                } else {
                	record3.bound = false;
                }
                return record3;
            case '\n':
                AccountChooserHolder holder = new AccountChooserHolder();
                holder.userId = parcel.readInt();
                holder.accountType = parcel.readString();
                return holder;
            case 11:
                // a broadcast's pending result, as PendingResultState writes it
                PendingResultState pendingCallback = new PendingResultState();
                pendingCallback.type = parcel.readInt();
                pendingCallback.orderedHint = parcel.readByte() != 0;
                pendingCallback.initialStickyHint = parcel.readByte() != 0;
                pendingCallback.token = parcel.readStrongBinder();
                pendingCallback.sendingUser = parcel.readInt();
                pendingCallback.flags = parcel.readInt();
                pendingCallback.resultCode = parcel.readInt();
                pendingCallback.resultData = parcel.readString();
                pendingCallback.resultExtras = parcel.readBundle();
                pendingCallback.abortBroadcast = parcel.readByte() != 0;
                pendingCallback.finished = parcel.readByte() != 0;
                return pendingCallback;
            case '\f':
                return new DownloadNotificationInfo(parcel);
            case '\r':
                NotificationEntry entry = new NotificationEntry();
                // postTime starts at 0 and is then taken from the last long in the stream, which
                // follows the key.
                entry.postTime = 0;
                entry.packageName = parcel.readString();
                entry.id = parcel.readInt();
                entry.tag = parcel.readString();
                // Returns null if the writer stored a null notification; the Notification class
                // loader is used to find the concrete class.
                entry.notification = parcel.readParcelable(Notification.class.getClassLoader());
                entry.key = parcel.readString();
                entry.postTime = parcel.readLong();
                return entry;
            case 14:
                // The constructor receives the parcel first, so anything it reads precedes the
                // activity count in the stream.
                PluginInfo record = new PluginInfo(parcel);
                record.componentsState = new HashMap();
                record.activities = new HashSet();
                int activityCount = parcel.readInt();
                record.activities = new HashSet();
                for (int idx = 0; idx < activityCount; idx++) {
                	record.activities.add(parcel.readString());
                }

                // Component states follow the activity names as a count and name/flag pairs; a
                // repeated name replaces the earlier flag.
                int stateCount = parcel.readInt();

                int pos = 0;

                record.componentsState.clear();
                while (pos < stateCount) {
                	record.componentsState.put(parcel.readString(), parcel.readByte() != 0);
                	pos += 1;
                }
                return record;
            case 15:
                InstallRequest request = new InstallRequest();
                request.path = parcel.readString();
                // Each observer is preceded by an int marker, and only the value 1 means a binder
                // follows. Any other value reads no binder and leaves that observer null, so the
                // marker must match what the writer wrote exactly.
                if (parcel.readInt() == 1) {
                	request.observer = IPackageInstallObserver.Stub.asInterface(parcel.readStrongBinder());
                } else {
                	request.observer = null;
                }
                if (parcel.readInt() == 1) {
                	request.observer2 = IPackageInstallObserver2.Stub.asInterface(parcel.readStrongBinder());
                } else {
                	request.observer2 = null;
                }
                request.installerPackage = parcel.readString();
                request.flags = parcel.readInt();
                request.packageName = parcel.readString();
                return request;
            case 16:
                return new PluginLiteInfo(parcel);
            case 17:
                return new StyleTableParcelable(parcel);
            case 18:
                UserAppEntry item3 = new UserAppEntry();
                item3.userId = parcel.readInt();
                item3.packageName = parcel.readString();
                item3.name = parcel.readString();
                item3.time = parcel.readLong();
                item3.enabled = parcel.readByte() != 0;
                return item3;
            case 19:
                return new ParceledEntry(parcel);
            case 20:
                ActionParcel actionParcel = new ActionParcel();
                // Reads the marker PendingIntent writes for a possibly absent intent and gives
                // null in that case.
                actionParcel.pendingIntent = PendingIntent.readPendingIntentOrNullFromParcel(parcel);
                actionParcel.taskType = parcel.readInt();
                actionParcel.url = parcel.readString();
                actionParcel.flags = parcel.readInt();
                return actionParcel;
            case 21:
                StorageConfig storageConfig = new StorageConfig();
                storageConfig.encrypted = parcel.readByte() != 0;
                // createByteArray reads a length-prefixed array and gives null when a null array
                // was written.
                storageConfig.data = parcel.createByteArray();
                return storageConfig;
            case 22:
                ChaosPlugInfo plugInfo = new ChaosPlugInfo();
                plugInfo.userId = parcel.readInt();
                plugInfo.packageName = parcel.readString();
                plugInfo.appName = parcel.readString();
                plugInfo.installTime = parcel.readLong();
                plugInfo.status = parcel.readInt();
                plugInfo.multiple = parcel.readInt();
                plugInfo.badge = parcel.readInt();
                // These three flags compare against 1 exactly, unlike the != 0 checks elsewhere,
                // so a written byte of 2 reads as false.
                plugInfo.independent = parcel.readByte() == 1;
                plugInfo.enabled = parcel.readByte() == 1;
                plugInfo.hasType = parcel.readByte() == 1;
                // type and flags come from single bytes, so only values from -128 to 127 survive
                // the round trip.
                plugInfo.type = parcel.readByte();
                plugInfo.flags = parcel.readByte();
                return plugInfo;
            case 23:
                ClientInfo clientInfo = new ClientInfo();
                clientInfo.packageName = parcel.readString();
                clientInfo.component = parcel.readParcelable(ComponentName.class.getClassLoader());
                // Each element is rebuilt with IntentFilter.CREATOR; a null array written by the
                // writer comes back as null.
                clientInfo.filters = parcel.createTypedArray(IntentFilter.CREATOR);
                return clientInfo;
            case 24:
                SessionInfo sessionInfo = new SessionInfo();
                sessionInfo.sessionId = parcel.readInt();
                sessionInfo.installerPackageName = parcel.readString();
                sessionInfo.resolvedBaseCodePath = parcel.readString();
                sessionInfo.progress = parcel.readFloat();
                sessionInfo.sealed = parcel.readByte() != 0;
                sessionInfo.active = parcel.readByte() != 0;
                sessionInfo.mode = parcel.readInt();
                sessionInfo.sizeBytes = parcel.readLong();
                sessionInfo.appPackageName = parcel.readString();
                sessionInfo.appIcon = parcel.readParcelable(Bitmap.class.getClassLoader());
                return sessionInfo;
            case 25:
                InstallSessionInfo sessionInfo2 = new InstallSessionInfo();
                sessionInfo2.installMode = -1;
                sessionInfo2.installLocation = 1;
                sessionInfo2.sizeBytes = -1;
                sessionInfo2.appIconLastModified = -1;
                sessionInfo2.installMode = parcel.readInt();
                sessionInfo2.installFlags = parcel.readInt();
                sessionInfo2.installLocation = parcel.readInt();
                sessionInfo2.sizeBytes = parcel.readLong();
                sessionInfo2.appPackageName = parcel.readString();
                sessionInfo2.appIcon = parcel.readParcelable(Bitmap.class.getClassLoader());
                sessionInfo2.appLabel = parcel.readString();
                sessionInfo2.appIconLastModified = parcel.readLong();
                sessionInfo2.originatingUri = parcel.readParcelable(Uri.class.getClassLoader());
                sessionInfo2.referrerUri = parcel.readParcelable(Uri.class.getClassLoader());
                sessionInfo2.abiOverride = parcel.readString();
                sessionInfo2.volumeUuid = parcel.readString();
                // Reads a count-prefixed array of strings; a null array written by the writer
                // yields null here.
                sessionInfo2.grantedRuntimePermissions = parcel.createStringArray();
                return sessionInfo2;
            case 26:
                return new ParceledRecord(parcel);
            case 27:
                SyncExtrasKey key = new SyncExtrasKey();
                key.userId = parcel.readInt();
                // The user id precedes the extras, which are read by Bundle.CREATOR directly from
                // the parcel's current position.
                key.extras = Bundle.CREATOR.createFromParcel(parcel);
                return key;
            case 28:
                return new SyncStatus(parcel);
            default:
                // Any type outside 0 to 28, negative bytes included, lands here and reads just two
                // longs.
                PeriodicSyncInfo item4 = new PeriodicSyncInfo();
                item4.period = parcel.readLong();
                item4.flex = parcel.readLong();
                return item4;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new FeedbackItem[i];
            case 1:
                return new IntentResult[i];
            case 2:
                return new AttributeValue[i];
            case 3:
                return new ToggleSavedState[i];
            case 4:
                // Delegates so the array's element type is the reflected class rather than a local
                // one.
                return fragmentState().newArray(i);
            case 5:
                return new IndicatorState[i];
            case 6:
                return new RangeSavedState[i];
            case 7:
                return new HistoryItem[i];
            case '\b':
                return new StoredAccount[i];
            case '\t':
                return new ServiceRecord[i];
            case '\n':
                return new AccountChooserHolder[i];
            case 11:
                return new PendingResultState[i];
            case '\f':
                return new DownloadNotificationInfo[i];
            case '\r':
                return new NotificationEntry[i];
            case 14:
                return new PluginInfo[i];
            case 15:
                return new InstallRequest[i];
            case 16:
                return new PluginLiteInfo[i];
            case 17:
                return new StyleTableParcelable[i];
            case 18:
                return new UserAppEntry[i];
            case 19:
                return new ParceledEntry[i];
            case 20:
                return new ActionParcel[i];
            case 21:
                return new StorageConfig[i];
            case 22:
                return new ChaosPlugInfo[i];
            case 23:
                return new ClientInfo[i];
            case 24:
                return new SessionInfo[i];
            case 25:
                return new InstallSessionInfo[i];
            case 26:
                return new ParceledRecord[i];
            case 27:
                return new SyncExtrasKey[i];
            case 28:
                return new SyncStatus[i];
            // Mirrors the default of createFromParcel, so out-of-range types give PeriodicSyncInfo
            // arrays.
            default:
                return new PeriodicSyncInfo[i];
        }
    }
}
