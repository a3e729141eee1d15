/*
 * Binder interface delivering a service status and a string result.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback2 extends IInterface {
  void onResult(ServiceStatus error, String str);
}
