package unnamed;

import android.content.Context;

/** A provider whose product is the application context. */
public interface ApplicationContextProvider extends ContextProvider {
    Context getContext();

    @Override
    default Object get() {
        return getContext();
    }
}
