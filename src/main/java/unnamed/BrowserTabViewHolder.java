/*
 * Holds the child views of one browser-tab row in a RecyclerView list; the constructor leaves
 * every field null, so they must be assigned before the row is bound.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.privacyspace.browser.comm.RoundImageView;

public final class BrowserTabViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public ImageView badgeView;
    public RoundImageView avatarView;
    public TextView titleView;
    public FrameLayout container;

    public BrowserTabViewHolder(View view) {
        super(view);
    }
}
