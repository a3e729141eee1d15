/*
 * Handles clicks for two UI spots, choosing its behaviour from a byte given at construction and
 * casting three untyped slots to the matching types. Selector 0 closes a dialog in the main
 * activity and starts a download job on a new thread; any other selector toggles a detected
 * video's URL in the browser fragment's selection set and updates the item icon and download
 * button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;

public final class SelectionClickListener implements View.OnClickListener{
    /**
     * Zero picks the dialog branch; every other value picks the video-selection branch.
     */
    public final byte switching_field;
    public final Object field;
    public final Object Input;
    public final Object output;

    /**
     * Arguments map in order to field, Input and output, and their runtime types must match the
     * branch the byte selects, or the casts in onClick throw.
     */
    public SelectionClickListener(Object first, Object second, Object third, byte b){
        this.switching_field = b;
        this.field = first;
        this.Input = second;
        this.output = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:

                MainActivity activity = (MainActivity)  this.field;
                Dialog dialog= (Dialog) this.Input;
                DownloadInfo downloadInfo = (DownloadInfo) this.output;
                dialog.dismiss();
                // The dialog is dismissed first, then the job runs off the UI thread.
                new Thread(new ActionRunnable2(downloadInfo, activity, (byte) 23)).start();
                break;

            default:
                MultiListAdapter adapter;
                CVideo item;
                DetectedVideoViewHolder itemViewHolder2;
                BrowserHomeFragment browserHomeFragment;
                adapter= (MultiListAdapter) this.field;
                item= (CVideo) this.Input;
                itemViewHolder2 = (DetectedVideoViewHolder) this.output;
                browserHomeFragment = (BrowserHomeFragment) adapter.host;
                // Selection is keyed by URL, so items sharing a URL toggle together.
                if (browserHomeFragment.selectedVideos.contains(item.url)) {
                    browserHomeFragment.selectedVideos.remove(item.url);
                    itemViewHolder2.ivSelect.setImageResource(R.drawable.browser_unselected);
                } else {
                    browserHomeFragment.selectedVideos.add(item.url);
                    itemViewHolder2.ivSelect.setImageResource(R.drawable.browser_selected);
                }
                // The button drawable tracks whether at least one video remains selected after
                // this toggle.
                if(browserHomeFragment.selectedVideos.size() > 0) {
                    browserHomeFragment.downloadButton.setBackgroundResource(R.drawable.btn_blue_gradient_min);
                } else {
                    browserHomeFragment.downloadButton.setBackgroundResource(R.drawable.btn_blue_gradient_disable);
                }
        }
    }
}
