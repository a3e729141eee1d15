/*
 * Supplies a fixed Rect as a transition's epicenter. Type 0 returns the rect as it is, and any
 * other type returns null when the rect is empty, meaning zero or negative width or height. The
 * rect is held by reference, so later changes to it show through.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback
{
    public final byte type;
    public final Rect epicenter;
    
    public EpicenterRectCallback(final Rect epicenter, final byte type) {
        this.type = type;
        this.epicenter = epicenter;
    }
    
    public final Rect onGetEpicenter(final Transition transition) {
        final byte type = this.type;
        final Rect epicenter = this.epicenter;
        switch (type) {
            default: {
                if (epicenter.isEmpty()) {
                    return null;
                }
                return epicenter;
            }
            case 0: {
                return epicenter;
            }
        }
    }
}
