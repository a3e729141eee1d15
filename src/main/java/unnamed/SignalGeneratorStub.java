/*
 * Receives incoming binder calls for a signal generator service. It decodes each call's arguments
 * from a Parcel and hands them to abstract methods that a subclass implements. asInterface gives
 * clients a SignalGenerator for a binder: either the in-process object itself or a
 * SignalGeneratorProxy that forwards calls across processes. onTransact is the receiving side. It
 * picks a branch by transaction code, reads the arguments in a fixed order, calls finishRead,
 * invokes the handler, then writes a no-exception header and any result to the reply.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

public abstract class SignalGeneratorStub extends RemoteStubBase implements SignalGenerator {
   /**
    * Returns null for a null binder. queryLocalInterface yields a SignalGenerator only when the
    * binder lives in this process, so same-process callers skip marshalling; any other binder is
    * wrapped in a new proxy.
    */
   public static SignalGenerator asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
         if (localInterface instanceof SignalGenerator) {
            return (SignalGenerator)localInterface;
         } else {
            SignalGeneratorProxy proxy = new SignalGeneratorProxy(binder);
            return proxy;
         }
      }
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      SignalCallback callback = null;
      switch (code) {
         case 1:
            ObjectWrapper wrapper = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            SignalRequest request = (SignalRequest)ParcelUtil.readParcelable(data, SignalRequest.CREATOR);
            IBinder callbackBinder = data.readStrongBinder();
            // A null callback binder leaves callback null, so generateSignal receives null.
            // Otherwise the same local-or-proxy choice as in asInterface applies, using the
            // callback descriptor.
            if (callbackBinder != null) {
               IInterface localInterface = callbackBinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalCallback");
               if (localInterface instanceof SignalCallback) {
                  callback = (SignalCallback)localInterface;
               } else {
                  callback = new SignalCallbackProxy(callbackBinder, "com.google.android.gms.ads.internal.signals.ISignalCallback");
               }
            }

            // In every branch that reads arguments, finishRead comes after the last read and
            // before the handler is called.
            ParcelUtil.finishRead(data);
            this.generateSignal(wrapper, request, callback);
            reply.writeNoException();
            return true;
         case 2:
            ObjectWrapper removed = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            this.removeCallback(removed);
            reply.writeNoException();
            return true;
         case 3:
            // Codes 3 and 4 consume their wrapper arguments without using them, call no handler
            // and reply with a null binder.
            ObjectWrapperUtil.unwrap(data.readStrongBinder());
            ObjectWrapperUtil.unwrap(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            reply.writeNoException();
            reply.writeStrongBinder((IBinder)null);
            return true;
         case 4:
            ObjectWrapperUtil.unwrap(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            reply.writeNoException();
            reply.writeStrongBinder((IBinder)null);
            return true;
         case 5:
            // Codes 5, 6, 9 and 10 share one layout: a typed Uri list, then a wrapper, then a
            // listener binder. They differ only in which handler receives them.
            ArrayList collectUris = data.createTypedArrayList(Uri.CREATOR);
            ObjectWrapper collectWrapper = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            SignalListener collectListener = SignalListenerUtil.asListener(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            this.collectSignals(collectUris, collectWrapper, collectListener);
            reply.writeNoException();
            return true;
         case 6:
            ArrayList getUris = data.createTypedArrayList(Uri.CREATOR);
            ObjectWrapper getWrapper = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            SignalListener getListener = SignalListenerUtil.asListener(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            this.getSignals(getUris, getWrapper, getListener);
            reply.writeNoException();
            return true;
         case 7:
            SignalParams params = (SignalParams)ParcelUtil.readParcelable(data, SignalParams.CREATOR);
            ParcelUtil.finishRead(data);
            this.processParams(params);
            reply.writeNoException();
            return true;
         case 8:
            ObjectWrapper handled = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            this.onHandle(handled);
            reply.writeNoException();
            return true;
         case 9:
            ArrayList sendUris = data.createTypedArrayList(Uri.CREATOR);
            ObjectWrapper sendWrapper = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            SignalListener sendListener = SignalListenerUtil.asListener(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            this.sendSignals(sendUris, sendWrapper, sendListener);
            reply.writeNoException();
            return true;
         case 10:
            ArrayList notifyUris = data.createTypedArrayList(Uri.CREATOR);
            ObjectWrapper notifyWrapper = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            SignalListener notifyListener = SignalListenerUtil.asListener(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            this.notifySignals(notifyUris, notifyWrapper, notifyListener);
            reply.writeNoException();
            return true;
         case 11:
            ObjectWrapper first = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            ObjectWrapper second = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            // The string sits between the second and third wrappers, so this read must stay in
            // this position.
            String text = data.readString();
            ObjectWrapper third = ObjectWrapperUtil.unwrap(data.readStrongBinder());
            ParcelUtil.finishRead(data);
            ObjectWrapper result = this.createSignal(first, second, text, third);
            reply.writeNoException();
            // Only code 11 returns a value: the wrapper from createSignal is written as an
            // interface after the no-exception header.
            ParcelUtil.writeInterface(reply, result);
            return true;
         default:
            return false;
      }
   }

   /**
    * The descriptor is passed unchanged to RemoteStubBase.
    */
   public SignalGeneratorStub(String descriptor) {
      super(descriptor);
   }
}
