/*
 * Handles a tap on one resolution option of a detected-video row. It records the option's height
 * as the tag of the row's resolution container, restyles every option as selected or unselected,
 * and stores the option's quality and size on the video and the row. The five references are fixed
 * at construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;

public final class ResolutionClickListener implements View.OnClickListener {

    public final DetectVideoAdapter fragmentHolder;

    public final DetectedVideoViewHolder viewHolder;

    public final M3U8Sub resolutionItem;

    public final TextView mTextView;

    public final CVideo browserItem;

    public ResolutionClickListener(DetectVideoAdapter fragmentHolder, DetectedVideoViewHolder viewHolder, M3U8Sub resolutionItem, TextView textView, CVideo browserItem) {
        this.fragmentHolder = fragmentHolder;
        this.viewHolder = viewHolder;
        this.resolutionItem = resolutionItem;
        this.mTextView = textView;
        this.browserItem = browserItem;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's host must be a BrowserHomeFragment; here it is used only to read colors.
        Fragment fragment = (BrowserHomeFragment) this.fragmentHolder.host;
        LinearLayout linearLayout = this.viewHolder.llResolution;
        linearLayout.setTag(Integer.valueOf(this.resolutionItem.height));
        int childCount = linearLayout.getChildCount();
        // Every child is cast to TextView. Tags are compared by reference, so an option is styled
        // as selected only when its tag is the very object tagged on the clicked text view.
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
        // The chosen quality is what the download picks the variant by; the size text then shows
        // the size of the chosen resolution.
        this.browserItem.quality = this.resolutionItem.quality;
        this.viewHolder.tvSize.setText(StringUtils3.formatSize(this.resolutionItem.size, true));
    }
}
