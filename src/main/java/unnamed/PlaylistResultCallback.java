/*
 * A binder interface with one callback that receives a list of unspecified element type.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface PlaylistResultCallback extends IInterface {
    void onResult(List list);
}
