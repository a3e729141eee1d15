package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.py.game.MyGamesFragment;

/**
 * Kind 2: the game list's recommendation banner has just been made visible; on its first frame
 * (when its height is known) the listener removes itself and slides the banner up into place.
 */
public final class DispatchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;
    public final byte kind;

    public DispatchPreDrawListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onPreDraw() {
        final MyGamesFragment fragment = (MyGamesFragment) this.target;
        final View banner = fragment.recommendLayout;
        if (banner == null) {
            return true;
        }
        banner.getViewTreeObserver().removeOnPreDrawListener(this);
        banner.setTranslationY(banner.getHeight());
        banner.setAlpha(0f);
        banner.animate().translationY(0f).alpha(1f).setDuration(300L).start();
        return true;
    }
}
