package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldato.cloneapp.R;

/**
 * Marks the clicked resolution as selected in its row and records it on the item.
 */
public final class ResolutionClickListener implements View.OnClickListener {

    public final DetectVideoAdapter fragmentHolder;

    public final ItemViewHolder2 viewHolder;

    public final ResolutionItem resolutionItem;

    public final TextView mTextView;

    public final BrowserItem browserItem;

    public ResolutionClickListener(DetectVideoAdapter fragmentHolder, ItemViewHolder2 viewHolder, ResolutionItem resolutionItem, TextView textView, BrowserItem browserItem) {
        this.fragmentHolder = fragmentHolder;
        this.viewHolder = viewHolder;
        this.resolutionItem = resolutionItem;
        this.mTextView = textView;
        this.browserItem = browserItem;
    }

    @Override
    public final void onClick(View view) {
        // The holder must contain a ResolutionFragment at click time.
        Fragment fragment = (BrowserHomeFragment) this.fragmentHolder.host;
        LinearLayout linearLayout = this.viewHolder.llResolution;
        linearLayout.setTag(Integer.valueOf(this.resolutionItem.id));
        int childCount = linearLayout.getChildCount();
        // Every child must be a TextView. The one whose tag matches the clicked view is
        // highlighted and all others are reset.
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            if (textView.getTag() != this.mTextView.getTag()) {
                textView.setBackgroundResource(R.drawable.resolution_unselect);
                textView.setTextColor(fragment.getResources().getColor(R.color.gray));
            } else {
                textView.setBackgroundResource(R.drawable.resolution_selected);
                textView.setTextColor(fragment.getResources().getColor(R.color.green));
            }
        }
        // The size text then shows the size of the chosen resolution.
        this.browserItem.selectedResolution = this.resolutionItem.id;
        this.viewHolder.tvSize.setText(StringUtils3.formatSize(this.resolutionItem.size, true));
    }
}
