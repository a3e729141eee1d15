/*
 * RecyclerView view holder whose constructor only binds the item view; its other public fields
 * start null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MediaViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public ProgressRingDrawable item;
   public View rootView;
   public ImageView imageView;
   public TextView titleText;
   public TextView subtitleText;
 
   public MediaViewHolder(View view) {
      super(view);
   }
}
