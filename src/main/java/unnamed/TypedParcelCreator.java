package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CREATOR of several parcelables, chosen by kind: 11 PendingResultState, 14 PluginInfo,
 * 17 StyleTableParcelable, 20 ActionParcel, 22 ChaosPlugInfo, 24 SessionInfo, 25 InstallSessionInfo.
 * Each reads the fields in the order the class's writeToParcel writes them.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public TypedParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 11: {
                PendingResultState state = new PendingResultState();
                state.type = in.readInt();
                state.orderedHint = in.readByte() != 0;
                state.initialStickyHint = in.readByte() != 0;
                state.token = in.readStrongBinder();
                state.sendingUser = in.readInt();
                state.flags = in.readInt();
                state.resultCode = in.readInt();
                state.resultData = in.readString();
                state.resultExtras = in.readBundle(getClass().getClassLoader());
                state.abortBroadcast = in.readByte() != 0;
                state.finished = in.readByte() != 0;
                return state;
            }
            case 14:
                return new PluginInfo(in);
            case 17:
                return new StyleTableParcelable(in);
            case 20: {
                ActionParcel action = new ActionParcel();
                action.pendingIntent = PendingIntent.CREATOR.createFromParcel(in);
                action.taskType = in.readInt();
                action.url = in.readString();
                action.flags = in.readInt();
                return action;
            }
            case 22: {
                ChaosPlugInfo info = new ChaosPlugInfo();
                info.userId = in.readInt();
                info.packageName = in.readString();
                info.appName = in.readString();
                info.installTime = in.readLong();
                info.status = in.readInt();
                info.multiple = in.readInt();
                info.badge = in.readInt();
                info.independent = in.readByte() != 0;
                info.enabled = in.readByte() != 0;
                info.hasType = in.readByte() != 0;
                info.type = in.readByte();
                info.flags = in.readByte();
                return info;
            }
            case 24: {
                SessionInfo info = new SessionInfo();
                info.sessionId = in.readInt();
                info.installerPackageName = in.readString();
                info.resolvedBaseCodePath = in.readString();
                info.progress = in.readFloat();
                info.sealed = in.readByte() != 0;
                info.active = in.readByte() != 0;
                info.mode = in.readInt();
                info.sizeBytes = in.readLong();
                info.appPackageName = in.readString();
                info.appIcon = in.readParcelable(Bitmap.class.getClassLoader());
                return info;
            }
            default: {
                InstallSessionInfo info = new InstallSessionInfo();
                info.installMode = in.readInt();
                info.installFlags = in.readInt();
                info.installLocation = in.readInt();
                info.sizeBytes = in.readLong();
                info.appPackageName = in.readString();
                info.appIcon = in.readParcelable(Bitmap.class.getClassLoader());
                info.appLabel = in.readString();
                info.appIconLastModified = in.readLong();
                info.originatingUri = in.readParcelable(Uri.class.getClassLoader());
                info.referrerUri = in.readParcelable(Uri.class.getClassLoader());
                info.abiOverride = in.readString();
                info.volumeUuid = in.readString();
                info.grantedRuntimePermissions = in.createStringArray();
                return info;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 11:
                return new PendingResultState[size];
            case 14:
                return new PluginInfo[size];
            case 17:
                return new StyleTableParcelable[size];
            case 20:
                return new ActionParcel[size];
            case 22:
                return new ChaosPlugInfo[size];
            case 24:
                return new SessionInfo[size];
            default:
                return new InstallSessionInfo[size];
        }
    }
}
