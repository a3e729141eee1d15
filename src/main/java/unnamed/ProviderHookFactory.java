package unnamed;

import android.os.IInterface;

/** Makes the wrapper a clone gets for the provider of one authority (see ProviderRegistry). */
public interface ProviderHookFactory {
    IInterface wrapService(IInterface provider);
}
