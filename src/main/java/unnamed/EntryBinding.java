package unnamed;

import android.view.View;
import android.widget.TextView;

import com.daldato.cloneapp.R;

/**
 * The "select a video" card at the top of the GIF and compress task pages; the whole card is the
 * button.
 */
public final class EntryBinding {
    public final View root;
    public final TextView tvHint;
    public final View btnSelect;

    public EntryBinding(View root, TextView tvHint, View btnSelect) {
        this.root = root;
        this.tvHint = tvHint;
        this.btnSelect = btnSelect;
    }

    public static EntryBinding bind(View view) {
        return new EntryBinding(view, (TextView) view.findViewById(R.id.tv_hint), view);
    }
}
