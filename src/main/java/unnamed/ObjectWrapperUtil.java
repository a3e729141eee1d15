package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps an object in a binder so it can be passed in binder calls; the receiving side in the same
 * process gets the object back with unwrap.
 */
public final class ObjectWrapperUtil extends RemoteStubBase implements ObjectWrapper {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    public final Object wrapped;

    public ObjectWrapperUtil(Object wrapped) {
        super(DESCRIPTOR);
        this.wrapped = wrapped;
    }

    public static ObjectWrapper asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ObjectWrapper) {
            return (ObjectWrapper) local;
        }
        return new ObjectWrapper() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }

    public static ObjectWrapper unwrap(IBinder binder) {
        return asInterface(binder);
    }

    /** The wrapped object; only a wrapper made in this process can be opened. */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        if (wrapper instanceof ObjectWrapperUtil) {
            return ((ObjectWrapperUtil) wrapper).wrapped;
        }
        throw new IllegalArgumentException("The object wrapper was not made in this process.");
    }
}
