/*
 * Receiving side of a binder interface for rewarded video ad events. onTransact unpacks the
 * arguments of each incoming call from the data parcel and forwards them to the listener methods
 * that subclasses implement. Each handled code reads its arguments in the sender's order and calls
 * enforceNoDataAvail after the last read. It then calls the matching method and writes an empty
 * success reply. Codes it does not know return false, which tells the caller the transaction was
 * not handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class RewardedVideoAdListenerStub extends RemoteStubBase implements MediationRewardedVideoListener
{
    public RewardedVideoAdListenerStub()
    {
        // The interface descriptor is handed to RemoteStubBase.
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    @Override
    public final boolean onTransact(int n, final Parcel parcel, final Parcel parcel2)
    {
        // b starts true and only the default branch clears it, so each listed code reports the
        // call as handled.
        boolean b = true;
        switch (n)
        {
            default:
                b = false;
                break;
            case 1:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onInitializationSucceeded(wrapper);
                // writeNoException comes after the listener call, so if a listener throws, no
                // success reply is written and the exception leaves onTransact.
                parcel2.writeNoException();
                break;
            }
            case 2:
            {
                // Code 2 still reads the wrapper and an int so the parcel is consumed, but it
                // discards both, and onInitializationFailed gets no arguments.
                ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                parcel.readInt();
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onInitializationFailed();
                parcel2.writeNoException();
                break;
            }
            case 3:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onAdLoaded(wrapper);
                parcel2.writeNoException();
                break;
            }
            case 4:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onAdOpened(wrapper);
                parcel2.writeNoException();
                break;
            }
            case 5:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onVideoStarted(wrapper);
                parcel2.writeNoException();
                break;
            }
            case 6:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onAdClosed(wrapper);
                parcel2.writeNoException();
                break;
            }
            case 7:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                // Code 7 reads a RewardData through its CREATOR after the wrapper, in the same
                // order the sender wrote them.
                final RewardData rewardData = (RewardData)ParcelUtil.readParcelable(parcel, RewardData.CREATOR);
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onRewarded(wrapper, rewardData);
                parcel2.writeNoException();
                break;
            }
            case 8:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onAdLeftApplication(wrapper);
                parcel2.writeNoException();
                break;
            }
            case 9:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                // The int read after the wrapper is passed as the second argument of
                // onAdFailedToLoad.
                final int readInt = parcel.readInt();
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onAdFailedToLoad(wrapper, readInt);
                parcel2.writeNoException();
                break;
            }
            case 10:
            {
                // The wrapper is read and dropped, since onAdImpression takes no arguments.
                ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onAdImpression();
                parcel2.writeNoException();
                break;
            }
            case 11:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onVideoCompleted(wrapper);
                parcel2.writeNoException();
                break;
            }
            case 12:
            {
                final Bundle bundle = (Bundle)ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                break;
            }
            case 13:
            {
                final AdRequest2 wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                this.onAdClicked(wrapper);
                parcel2.writeNoException();
                break;
            }
        }
        // For an unknown code nothing is written to the reply parcel.
        return b;
    }
}
