/*
 * Global-layout listener that forwards each callback to a listener it holds only weakly, so
 * registering the wrapper does not keep that listener reachable. After the listener is collected,
 * the next callback removes the wrapper from the view's tree observer, provided the view is still
 * reachable.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends ForwardingSet implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WeakReference listenerRef;

    public WeakGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        listenerRef = new WeakReference(listener);
    }

    public final void addTo(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener delegate = (ViewTreeObserver.OnGlobalLayoutListener) listenerRef.get();
        if (delegate != null) {
            delegate.onGlobalLayout();
            return;
        }

        View view = (View) ((WeakReference) viewRef).get();
        if (view != null) {
            ViewTreeObserver vto = view.getViewTreeObserver();
            // A ViewTreeObserver throws on use once it is no longer alive, hence the isAlive
            // check.
            if (vto != null && vto.isAlive()) {
                vto.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
