/*
 * Binder interface through which a result Bundle is handed back to the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BillingResultCallback extends IInterface {
    void deliverResult(Bundle result);
}
