/*
 * Captures the state of a BroadcastReceiver.PendingResult into plain fields so it can travel
 * through a Parcel, and later rebuilds a PendingResult from those fields. The ref.* reflection
 * handles pick the layout: the M variant is used when its constructor handle is present, and it
 * also carries flags; otherwise the K variant is used. The capturing constructor and
 * toPendingResult both test the M handle first, so they choose the same variant. writeToParcel and
 * the Parcel constructor carry all eleven fields, including flags, whichever variant filled them.
 */
package com.welrovex.chaos.parcel;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class CBroadcastPendingResult implements Parcelable {

    /**
     * Copied from the PendingResult's mType and passed back as the fourth argument of the hidden
     * constructor.
     */
    public int type;

    /**
     * The ordering constraint, if any, that this broadcast has received.
     */
    public boolean ordered;

    /**
     * Whether or not this broadcast is sticky.
     */
    public boolean initialSticky;

    public IBinder token;

    /**
     * Identifier of the user this broadcast was being received by.
     */
    public int sendingUser;

    /**
     * Set only by restoreFromM; on the K path it stays 0 but is still written to and read from the
     * Parcel.
     */
    public int flags;

    public int resultCode;
    public String resultData;
    public Bundle resultExtras;
    public boolean abortBroadcast;
    public boolean finished;

    /**
     * If neither constructor handle is present, no field is set and all keep their defaults (0,
     * false, null).
     */
    public CBroadcastPendingResult(BroadcastReceiver.PendingResult result) {
        if (ref.android.content.BroadcastReceiver.PendingResultM.ctor != null) {
            restoreFromM(result);
        } else if (ref.android.content.BroadcastReceiver.PendingResultK.ctor != null) {
            restoreFromK(result);
        }
    }

    /**
     * Reads every field through the K handles; this layout has no mFlags, so flags is left
     * untouched.
     */
    private void restoreFromK(BroadcastReceiver.PendingResult result) {
        type = ref.android.content.BroadcastReceiver.PendingResultK.mType.get(result);
        ordered = ref.android.content.BroadcastReceiver.PendingResultK.mOrderedHint.get(result);
        initialSticky = ref.android.content.BroadcastReceiver.PendingResultK.mInitialStickyHint.get(result);
        token = ref.android.content.BroadcastReceiver.PendingResultK.mToken.get(result);
        sendingUser = ref.android.content.BroadcastReceiver.PendingResultK.mSendingUser.get(result);
        resultCode = ref.android.content.BroadcastReceiver.PendingResultK.mResultCode.get(result);
        resultData = ref.android.content.BroadcastReceiver.PendingResultK.mResultData.get(result);
        resultExtras = ref.android.content.BroadcastReceiver.PendingResultK.mResultExtras.get(result);
        abortBroadcast = ref.android.content.BroadcastReceiver.PendingResultK.mAbortBroadcast.get(result);
        finished = ref.android.content.BroadcastReceiver.PendingResultK.mFinished.get(result);
    }

    private void restoreFromM(BroadcastReceiver.PendingResult result) {
        type = ref.android.content.BroadcastReceiver.PendingResultM.mType.get(result);
        ordered = ref.android.content.BroadcastReceiver.PendingResultM.mOrderedHint.get(result);
        initialSticky = ref.android.content.BroadcastReceiver.PendingResultM.mInitialStickyHint.get(result);
        token = ref.android.content.BroadcastReceiver.PendingResultM.mToken.get(result);
        sendingUser = ref.android.content.BroadcastReceiver.PendingResultM.mSendingUser.get(result);
        flags = ref.android.content.BroadcastReceiver.PendingResultM.mFlags.get(result);
        resultCode = ref.android.content.BroadcastReceiver.PendingResultM.mResultCode.get(result);
        resultData = ref.android.content.BroadcastReceiver.PendingResultM.mResultData.get(result);
        resultExtras = ref.android.content.BroadcastReceiver.PendingResultM.mResultExtras.get(result);
        abortBroadcast = ref.android.content.BroadcastReceiver.PendingResultM.mAbortBroadcast.get(result);
        finished = ref.android.content.BroadcastReceiver.PendingResultM.mFinished.get(result);
    }

    /**
     * Arguments follow the parameter order of the constructor behind PendingResultK.ctor;
     * abortBroadcast and finished are not passed to it.
     */
    private BroadcastReceiver.PendingResult createKPendingResult() {
        return ref.android.content.BroadcastReceiver.PendingResultK.ctor.newInstance(
                resultCode,
                resultData,
                resultExtras,
                type,
                ordered,
                initialSticky,
                token,
                sendingUser
        );
    }

    private BroadcastReceiver.PendingResult createMPendingResult() {
        return ref.android.content.BroadcastReceiver.PendingResultM.ctor.newInstance(
                resultCode,
                resultData,
                resultExtras,
                type,
                ordered,
                initialSticky,
                token,
                sendingUser,
                flags
        );
    }

    /**
     * Makes the same M-first choice as the capturing constructor; the M constructor takes flags as
     * a ninth argument.
     */
    public BroadcastReceiver.PendingResult toPendingResult() {
        if (ref.android.content.BroadcastReceiver.PendingResultM.ctor != null) {
            return createMPendingResult();
        } else {
            return createKPendingResult();
        }
    }

    /**
     * Booleans go out as single bytes (1 or 0) and are read back with != 0; the field order here
     * must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (ordered ? 1 : 0));
        dest.writeByte((byte) (initialSticky ? 1 : 0));
        // writeStrongBinder passes the token as a binder reference, so the receiving process gets
        // a handle to the same binder.
        dest.writeStrongBinder(token);
        dest.writeInt(sendingUser);
        // this. is required because the parameter named flags shadows the field; without it, the
        // Parcel flags argument would be written instead.
        dest.writeInt(this.flags);
        dest.writeInt(resultCode);
        dest.writeString(resultData);
        dest.writeBundle(resultExtras);
        dest.writeByte((byte) (abortBroadcast ? 1 : 0));
        dest.writeByte((byte) (finished ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel field by field; any reordering on either side shifts every later read.
     */
    protected CBroadcastPendingResult(Parcel in) {
        type = in.readInt();
        ordered = in.readByte() != 0;
        initialSticky = in.readByte() != 0;
        token = in.readStrongBinder();
        sendingUser = in.readInt();
        flags = in.readInt();
        resultCode = in.readInt();
        resultData = in.readString();
        resultExtras = in.readBundle();
        abortBroadcast = in.readByte() != 0;
        finished = in.readByte() != 0;
    }

    public static final Creator<CBroadcastPendingResult> CREATOR = new Creator<CBroadcastPendingResult>() {
        @Override
        public CBroadcastPendingResult createFromParcel(Parcel source) {
            return new CBroadcastPendingResult(source);
        }

        @Override
        public CBroadcastPendingResult[] newArray(int size) {
            return new CBroadcastPendingResult[size];
        }
    };
}
