/*
 * Binds the views of one compression-task row layout. inflate creates the layout without attaching
 * it to the parent and looks up the delete and primary buttons, the cover image, the progress bar
 * and four text views by id. The row's root is the inflated LinearLayout, which getRoot returns.
 * If any lookup finds nothing, the resource name of that id goes through the failure path and no
 * binding is built.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.widget.RoundImageView;

public final class CompressTaskRowBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView ivBtnDelete;

  public final ImageView ivBtnPrimary;

  public final RoundImageView ivCover;

  public final ProgressBar pbProgress;

  public final TextView tvName;

  public final TextView tvPercent;

  public final TextView tvResolution;

  public final TextView tvSize;

  public final TextView tvState;

  public CompressTaskRowBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, RoundImageView roundImageView, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
    this.rootView = linearLayout;
    this.ivBtnDelete = imageView;
    this.ivBtnPrimary = imageView2;
    this.ivCover = roundImageView;
    this.pbProgress = progressBar;
    this.tvName = textView;
    this.tvPercent = textView2;
    this.tvResolution = textView3;
    this.tvSize = textView4;
    this.tvState = textView5;
  }

  public static CompressTaskRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    // Passing false keeps the row detached from viewGroup, which only supplies layout parameters.
    View inflate = layoutInflater.inflate(R.layout.item_compress_task_row, viewGroup, false);
    // i always holds the id being looked up, so after a failed check it names exactly the missing
    // view. For example, a null tv_size leaves i at R.id.tv_size.
    int i = R.id.iv_btn_delete;
    ImageView imageView = (ImageView)ViewFinder.findChildViewById(R.id.iv_btn_delete, inflate);
    if (imageView != null) {
      i = R.id.iv_btn_primary;
      ImageView imageView2 = (ImageView)ViewFinder.findChildViewById(R.id.iv_btn_primary, inflate);
      if (imageView2 != null) {
        i = R.id.iv_cover;
        RoundImageView roundImageView = (RoundImageView)ViewFinder.findChildViewById(R.id.iv_cover, inflate);
        if (roundImageView != null) {
          // The inflated root is cast directly, because it is the row container and not a child
          // found by id.
          LinearLayout linearLayout = (LinearLayout)inflate;
          i = R.id.pb_progress;
          ProgressBar progressBar = (ProgressBar)ViewFinder.findChildViewById(R.id.pb_progress, inflate);
          if (progressBar != null) {
            i = R.id.tv_name;
            TextView textView = (TextView)ViewFinder.findChildViewById(R.id.tv_name, inflate);
            if (textView != null) {
              i = R.id.tv_percent;
              TextView textView2 = (TextView)ViewFinder.findChildViewById(R.id.tv_percent, inflate);
              if (textView2 != null) {
                i = R.id.tv_resolution;
                TextView textView3 = (TextView)ViewFinder.findChildViewById(R.id.tv_resolution, inflate);
                if (textView3 != null) {
                  i = R.id.tv_size;
                  TextView textView4 = (TextView)ViewFinder.findChildViewById(R.id.tv_size, inflate);
                  if (textView4 != null) {
                    i = R.id.tv_state;
                    TextView textView5 = (TextView)ViewFinder.findChildViewById(R.id.tv_state, inflate);
                    if (textView5 != null) {
                      return new CompressTaskRowBinding(linearLayout, imageView, imageView2, roundImageView, progressBar, textView, textView2, textView3, textView4, textView5);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. The message carries the full resource name for
    // that id, and null is returned after the failure call.
    ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    return null;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
