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
        CREATOR = new TypedParcelCreator(((byte)11));
    }

    public PendingResultState(BroadcastReceiver.PendingResult result) {
        boolean isFinished = true;
        if(PendingResultReflection.WithFlags.ctor != null) {
            this.type = (int)(((Integer)PendingResultReflection.WithFlags.mType.get(result)));
            this.orderedHint = (boolean)(((Boolean)PendingResultReflection.WithFlags.mOrderedHint.get(result)));
            this.initialStickyHint = (boolean)(((Boolean)PendingResultReflection.WithFlags.mInitialStickyHint.get(result)));
            this.token = (IBinder)PendingResultReflection.WithFlags.mToken.get(result);
            this.sendingUser = (int)(((Integer)PendingResultReflection.WithFlags.mSendingUser.get(result)));
            this.flags = (int)(((Integer)PendingResultReflection.WithFlags.mFlags.get(result)));
            this.resultCode = (int)(((Integer)PendingResultReflection.WithFlags.mResultCode.get(result)));
            this.resultData = (String)PendingResultReflection.WithFlags.mResultData.get(result);
            this.resultExtras = (Bundle)PendingResultReflection.WithFlags.mResultExtras.get(result);
            this.abortBroadcast = (boolean)(((Boolean)PendingResultReflection.WithFlags.mAbortBroadcast.get(result)));
            Object finishedValue = PendingResultReflection.WithFlags.mFinished.get(result);
            if(!((boolean)(((Boolean)finishedValue)))) {
                isFinished = false;
            }
            this.finished = isFinished;
            return;
        }
        if(PendingResultReflection.WithoutFlags.ctor != null) {
            this.type = (int)(((Integer)PendingResultReflection.WithoutFlags.mType.get(result)));
            this.orderedHint = (boolean)(((Boolean)PendingResultReflection.WithoutFlags.mOrderedHint.get(result)));
            this.initialStickyHint = (boolean)(((Boolean)PendingResultReflection.WithoutFlags.mInitialStickyHint.get(result)));
            this.token = (IBinder)PendingResultReflection.WithoutFlags.mToken.get(result);
            this.sendingUser = (int)(((Integer)PendingResultReflection.WithoutFlags.mSendingUser.get(result)));
            this.resultCode = (int)(((Integer)PendingResultReflection.WithoutFlags.mResultCode.get(result)));
            this.resultData = (String)PendingResultReflection.WithoutFlags.mResultData.get(result);
            this.resultExtras = (Bundle)PendingResultReflection.WithoutFlags.mResultExtras.get(result);
            this.abortBroadcast = (boolean)(((Boolean)PendingResultReflection.WithoutFlags.mAbortBroadcast.get(result)));
            Object finishedValue = PendingResultReflection.WithoutFlags.mFinished.get(result);
            if(!((boolean)(((Boolean)finishedValue)))) {
                isFinished = false;
            }
            this.finished = isFinished;
        }
    }

    public PendingResultState() {
    }

    public final BroadcastReceiver.PendingResult createPendingResult() {
        ConstructorAccessor constructor = PendingResultReflection.WithFlags.ctor;
        Integer type = this.type;
        Boolean orderedHint = this.orderedHint;
        Boolean initialStickyHint = this.initialStickyHint;
        IBinder token = this.token;
        if(constructor != null) {
            Object[] args = {this.resultCode, this.resultData, this.resultExtras, type, orderedHint, initialStickyHint, token, this.sendingUser, this.flags};
            return (BroadcastReceiver.PendingResult)constructor.newInstance(args);
        }
        Object[] args = {this.resultCode, this.resultData, this.resultExtras, type, orderedHint, initialStickyHint, token, this.sendingUser};
        return (BroadcastReceiver.PendingResult)PendingResultReflection.WithoutFlags.ctor.newInstance(args);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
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
