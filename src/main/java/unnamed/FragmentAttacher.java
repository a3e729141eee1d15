/*
 * Callback type with one method that receives the Fragment to attach.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentAttacher {
    void attach(Fragment fragment);
}
