package unnamed;

import android.os.IInterface;

/** An object handed across a binder call wrapped in a binder (see ObjectWrapperUtil). */
public interface ObjectWrapper extends IInterface {
}
