/*
 * A Runnable that applies one deferred change to a view, so a caller can post the change to run
 * later. The change is chosen by a byte code fixed at construction. Codes 0 and 1 ask for insets
 * to be applied again, and 2 forces a relayout and a redraw. Codes 3 and 4 switch between the
 * highlighted and the gray rounded-border backgrounds, and any other code goes to a static helper.
 */
package unnamed;

import android.view.View;

import com.welrovex.chaos.plugin.hook.android.app.InstrumentationProxy;
import com.ironsource.d3$a;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class DeferredViewAction implements Runnable {
    public final byte actionCode;
    public final View view;

    public DeferredViewAction(View view, byte actionCode) {
        this.actionCode = actionCode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.actionCode) {
            case 0:
                {
                    WeakHashMap viewMap = ViewCompatStore.VIEW_MAP;
                    WindowInsetsHelper.requestApplyInsets(this.view);
                    return;
                }
            case 1:
                {
                    WeakHashMap viewMap = ViewCompatStore.VIEW_MAP;
                    WindowInsetsHelper.requestApplyInsets(this.view);
                    return;
                }
            case 2:
                {
                    InstrumentationProxy proxy = InstrumentationProxy.instance;
                    // requestLayout schedules a new measure and layout pass, and invalidate
                    // ensures a redraw even if the bounds end up unchanged.
                    this.view.requestLayout();
                    this.view.invalidate();
                    return;
                }
            case 3:
                {
                    HashMap pending = MainActivity.pendingCacheUnused;
                    this.view.setBackgroundResource(R.drawable.bg_round_border_highlight);
                    return;
                }
            case 4:
                {
                    HashMap pending = MainActivity.pendingCacheUnused;
                    this.view.setBackgroundResource(R.drawable.bg_round_border_gray);
                    return;
                }
            default:
                // Every code above 4, and every negative byte, lands here.
                d3$a.h(this.view);
                return;
        }
    }
}
