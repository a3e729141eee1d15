package unnamed;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/** Makes and binds a sectioned list's header and footer rows. */
public interface HolderFactory {
    RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent);

    RecyclerView.ViewHolder createFooterHolder(ViewGroup parent);

    void bindHeader(RecyclerView.ViewHolder holder, HeaderData data);

    void bindFooter(RecyclerView.ViewHolder holder, Object value);
}
