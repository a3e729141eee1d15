/*
 * IInterface-based callback with one method that receives a single string message.
 */
package unnamed;

import android.os.IInterface;

public interface StringCallback extends IInterface {
    void onMessage(String message);
}
