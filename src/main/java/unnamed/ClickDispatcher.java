/*
 * Routes a view click to one of several handlers, chosen by a byte tag fixed at construction, and
 * casts the stored receiver to the type that tag expects. Tags 0 to 2 act on app screens and on a
 * keyed handler. Tags 3 to 6, and every other value, forward the receiver and the clicked view to
 * static methods in ad SDK classes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.UserActivity;
import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value above 6, or any negative byte, falls to the default
     * branch.
     */
    public final byte tag;
    /**
     * The receiver's runtime type must match the tag, or the cast in onClick throws
     * ClassCastException when the view is clicked.
     */
    public final Object who;

    public ClickDispatcher(Object recv, byte tag) {
        this.tag = tag;
        this.who = recv;
    }

    @Override
    public final void onClick(View view) {
        switch (tag) {
            case 0:
                UserActivity userActivity = (UserActivity) who;
                int i = UserActivity.DEFAULT_STATE;
                // Tag 0 only closes the bubble tip dialog held by the user screen.
                userActivity.bubbleTipDialog.dismiss();
                return;
            case 1:
                // For tag 1, who is the DetectVideoAdapter whose host is the compress activity. The
                // picker result returns under request code 2101.
                BaseActivity compressActivity = (VideoCompressActivity) ((DetectVideoAdapter) who).host;
                int i2 = VideoCompressActivity.DEFAULT_STATE;
                compressActivity.startActivityForResult(new Intent(compressActivity, SelectCompressVideoActivity.class), 2101);
                return;
            case 2:
                KeyedProvider keyedProvider = (KeyedProvider) who;
                // Any exception here is caught and ignored, including a failed cast of provider or
                // key. A mismatched pairing therefore makes the click do nothing.
                try {
                    KeyHandler handler = (KeyHandler) keyedProvider.provider;
                    if (handler != null) {
                        String key = (String) keyedProvider.key;
                        if (key != null) {
                            handler.handle(key);
                        }
                    }
                } catch (Exception ignored) {}
                return;
            case 3:
                com.applovin.impl.f1.f((com.applovin.impl.f1) who, view);
                return;
            case 4:
                com.vungle.ads.internal.ui.view.k.a((com.vungle.ads.internal.n1) who, view);
                break;
            case 5:
                com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) who, view);
                break;
            case 6:
                com.applovin.impl.p1.a((com.applovin.impl.p1) who, view);
                break;
            default:
                com.applovin.impl.y1.b((com.applovin.impl.y1) who, view);
                break;
        }
    }
}
