/*
 * Answers binder transactions for a native ad mapper interface by mapping each transaction code to
 * one of the class's abstract getters or actions. Codes 2 to 26 are handled: each handled code
 * writes the no-exception header to the reply parcel and then any result, and unknown codes return
 * false. Codes 20 to 22 read view wrappers from the request parcel before calling bindView,
 * trackViews or untrackView.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzea;

import java.util.List;

public abstract class UnifiedNativeAdMapperStub extends RemoteStubBase implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperStub() {
        // The interface descriptor handed to the base stub.
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        NativeAdImage nativeAdImage;
        switch (i) {
            case 2:
                String headline = getHeadline();
                // The header is written only after the getter returns, so an exception thrown by a
                // getter escapes before anything is written to the reply.
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 3:
                List images = getImages();
                parcel2.writeNoException();
                // The image list is written with Parcel.writeList, so the reader must read a list
                // in the same position.
                parcel2.writeList(images);
                return true;
            case 4:
                String body = getBody();
                parcel2.writeNoException();
                parcel2.writeString(body);
                return true;
            case 5:
                nativeAdImage = getIcon();
                parcel2.writeNoException();
                ParcelUtil.writeParcelable(parcel2, nativeAdImage);
                return true;
            case 6:
                String callToAction = getCallToAction();
                parcel2.writeNoException();
                parcel2.writeString(callToAction);
                return true;
            case 7:
                String advertiser = getAdvertiser();
                parcel2.writeNoException();
                parcel2.writeString(advertiser);
                return true;
            case 8:
                double starRating = getStarRating();
                parcel2.writeNoException();
                parcel2.writeDouble(starRating);
                return true;
            case 9:
                String store = getStore();
                parcel2.writeNoException();
                parcel2.writeString(store);
                return true;
            case 10:
                String price = getPrice();
                parcel2.writeNoException();
                parcel2.writeString(price);
                return true;
            case 11:
                zzea videoController = getVideoController();
                parcel2.writeNoException();
                ParcelUtil.writeParcelable(parcel2, videoController);
                return true;
            case 12:
                parcel2.writeNoException();
                ClassLoader loader = ParcelUtil.CLASS_LOADER;
                // Code 12 calls no method and always answers with a null binder.
                parcel2.writeStrongBinder(null);
                return true;
            case 13:
                ObjectWrapper mediaView = getMediaView();
                parcel2.writeNoException();
                ParcelUtil.writeParcelable(parcel2, mediaView);
                return true;
            case 14:
                ObjectWrapper adChoicesView = getAdChoicesView();
                parcel2.writeNoException();
                ParcelUtil.writeParcelable(parcel2, adChoicesView);
                return true;
            case 15:
                ObjectWrapper adChoicesContent = getAdChoicesContent();
                parcel2.writeNoException();
                ParcelUtil.writeParcelable(parcel2, adChoicesContent);
                return true;
            case 16:
                Bundle extras = getExtras();
                parcel2.writeNoException();
                ParcelUtil.writeBundle(parcel2, extras);
                return true;
            case 17:
                // Booleans travel as ints; for example a true result writes 1 and false writes 0.
                int hasVideoContent = hasVideoContent() ? 1 : 0;
                parcel2.writeNoException();
                ClassLoader loader2 = ParcelUtil.CLASS_LOADER;
                parcel2.writeInt(hasVideoContent);
                return true;
            case 18:
                int overridesImpressions = overridesImpressions() ? 1 : 0;
                parcel2.writeNoException();
                ClassLoader loader3 = ParcelUtil.CLASS_LOADER;
                parcel2.writeInt(overridesImpressions);
                return true;
            case 19:
                recordImpression();
                parcel2.writeNoException();
                return true;
            case 20:
                // The binder is wrapped, the request is checked for leftover data, and only then
                // is the view bound.
                ObjectWrapper boundView = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoData(parcel);
                bindView(boundView);
                parcel2.writeNoException();
                return true;
            case 21:
                ObjectWrapper asInterface = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ObjectWrapper asInterface2 = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                // The three binders are read in this fixed order, which must match the order the
                // caller wrote them.
                ObjectWrapper asInterface3 = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoData(parcel);
                trackViews(asInterface, asInterface2, asInterface3);
                parcel2.writeNoException();
                return true;
            case 22:
                ObjectWrapper untrackedView = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoData(parcel);
                untrackView(untrackedView);
                parcel2.writeNoException();
                return true;
            case 23:
                float duration = getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            case 24:
                float mediaAspectRatio = getMediaAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(mediaAspectRatio);
                return true;
            case 25:
                float mediaContentAspectRatio = getMediaContentAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(mediaContentAspectRatio);
                return true;
            case 26:
                // Code 26 calls trackView with no arguments and reads nothing from the request.
                trackView();
                parcel2.writeNoException();
                return true;
            // Codes 0, 1 and any code above 26 are not handled here.
            default:
                return false;
        }
    }
}
