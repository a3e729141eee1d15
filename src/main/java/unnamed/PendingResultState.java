/*
 * Captures a broadcast receiver's pending result as plain fields so it can be sent through a
 * Parcel and rebuilt later. Fields are read by reflection from whichever of two hidden
 * PendingResult layouts is present. The layout with a flags field is tried first, and the older
 * one is used otherwise. createPendingResult uses the same order to pick a constructor, and
 * writeToParcel writes the fields in a fixed order that the creator has to read back exactly.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingResultState implements Parcelable {
    public static final Parcelable.Creator<PendingResultState> CREATOR;
    public boolean abortBroadcast;
    public boolean finished;
    public int flags;
    public boolean initialStickyHint;
    public boolean orderedHint;
    public int resultCode;
    public String resultData;
    public Bundle resultExtras;
    public int sendingUser;
    public IBinder token;
    public int type;

    static {
        // Reading back is left to a shared creator selected by code 11; it must read fields in the
        // same order that writeToParcel writes them.
        CREATOR = new TypedParcelCreator(((byte)11));
    }

    public PendingResultState(BroadcastReceiver.PendingResult result) {
        // finished starts true and becomes false only when the stored mFinished value is false.
        boolean isFinished = true;
        // A non-null constructor handle means this platform's PendingResult has the newer layout,
        // the one with a flags field.
        if(ref.android.content.BroadcastReceiver.PendingResultM.ctor != null) {
            this.type = (int) ref.android.content.BroadcastReceiver.PendingResultM.mType.get(result);
            this.orderedHint = (boolean) ref.android.content.BroadcastReceiver.PendingResultM.mOrderedHint.get(result);
            this.initialStickyHint = (boolean) ref.android.content.BroadcastReceiver.PendingResultM.mInitialStickyHint.get(result);
            this.token = ref.android.content.BroadcastReceiver.PendingResultM.mToken.get(result);
            this.sendingUser = (int) ref.android.content.BroadcastReceiver.PendingResultM.mSendingUser.get(result);
            this.flags = (int) ref.android.content.BroadcastReceiver.PendingResultM.mFlags.get(result);
            this.resultCode = (int) ref.android.content.BroadcastReceiver.PendingResultM.mResultCode.get(result);
            this.resultData = ref.android.content.BroadcastReceiver.PendingResultM.mResultData.get(result);
            this.resultExtras = ref.android.content.BroadcastReceiver.PendingResultM.mResultExtras.get(result);
            this.abortBroadcast = (boolean) ref.android.content.BroadcastReceiver.PendingResultM.mAbortBroadcast.get(result);
            Object finishedValue = ref.android.content.BroadcastReceiver.PendingResultM.mFinished.get(result);
            if(!((boolean)(((Boolean)finishedValue)))) {
                isFinished = false;
            }
            this.finished = isFinished;
            // Returning here keeps the older-layout branch from overwriting the fields just read.
            return;
        }
        // The older layout has no flags field, so flags stays 0; if neither handle exists, every
        // field keeps its Java default.
        if(ref.android.content.BroadcastReceiver.PendingResultK.ctor != null) {
            this.type = (int) ref.android.content.BroadcastReceiver.PendingResultK.mType.get(result);
            this.orderedHint = (boolean) ref.android.content.BroadcastReceiver.PendingResultK.mOrderedHint.get(result);
            this.initialStickyHint = (boolean) ref.android.content.BroadcastReceiver.PendingResultK.mInitialStickyHint.get(result);
            this.token = ref.android.content.BroadcastReceiver.PendingResultK.mToken.get(result);
            this.sendingUser = (int) ref.android.content.BroadcastReceiver.PendingResultK.mSendingUser.get(result);
            this.resultCode = (int) ref.android.content.BroadcastReceiver.PendingResultK.mResultCode.get(result);
            this.resultData = ref.android.content.BroadcastReceiver.PendingResultK.mResultData.get(result);
            this.resultExtras = ref.android.content.BroadcastReceiver.PendingResultK.mResultExtras.get(result);
            this.abortBroadcast = (boolean) ref.android.content.BroadcastReceiver.PendingResultK.mAbortBroadcast.get(result);
            Object finishedValue = ref.android.content.BroadcastReceiver.PendingResultK.mFinished.get(result);
            if(!((boolean)(((Boolean)finishedValue)))) {
                isFinished = false;
            }
            this.finished = isFinished;
        }
    }

    public PendingResultState() {
    }

    public final BroadcastReceiver.PendingResult createPendingResult() {
        ref.RefConstructor constructor = ref.android.content.BroadcastReceiver.PendingResultM.ctor;
        Integer type = this.type;
        Boolean orderedHint = this.orderedHint;
        Boolean initialStickyHint = this.initialStickyHint;
        IBinder token = this.token;
        if(constructor != null) {
            // The argument order must match the hidden constructor: result code, data, extras,
            // type, ordered hint, sticky hint, token, user, and then flags for the newer layout.
            Object[] args = {this.resultCode, this.resultData, this.resultExtras, type, orderedHint, initialStickyHint, token, this.sendingUser, this.flags};
            return (BroadcastReceiver.PendingResult)constructor.newInstance(args);
        }
        // Without the newer constructor the older one is used, and flags is dropped.
        Object[] args = {this.resultCode, this.resultData, this.resultExtras, type, orderedHint, initialStickyHint, token, this.sendingUser};
        return ref.android.content.BroadcastReceiver.PendingResultK.ctor.newInstance(args);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Booleans go out as single bytes, 1 for true and 0 for false; writeStrongBinder and
        // writeBundle both accept a null token or bundle.
        parcel.writeInt(this.type);
        parcel.writeByte(((byte)(this.orderedHint ? 1 : 0)));
        parcel.writeByte(((byte)(this.initialStickyHint ? 1 : 0)));
        parcel.writeStrongBinder(this.token);
        parcel.writeInt(this.sendingUser);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.resultCode);
        parcel.writeString(this.resultData);
        parcel.writeBundle(this.resultExtras);
        parcel.writeByte(((byte)(this.abortBroadcast ? 1 : 0)));
        parcel.writeByte(((byte)(this.finished ? 1 : 0)));
    }
}
