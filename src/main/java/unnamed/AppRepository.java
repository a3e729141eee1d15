package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A holder picked by kind: 1 the how-to-download screen's binding (its root view), 2 the login
 * screen's binding (just its root view), 5 the barcode formats a scanner looks for.
 */
public final class AppRepository implements ViewBinding {
    public final View root;
    public final byte kind;
    public Object formats;

    public AppRepository(View root, byte kind) {
        this.root = root;
        this.kind = kind;
    }

    public AppRepository(byte kind) {
        this(null, kind);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
