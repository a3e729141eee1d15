/*
 * Supplies one ImageView per entry of ticks, each tickWidth pixels wide, which Glide fills with
 * the video frame at that tick's time. ticks, tickWidth and videoUri are set from outside, and
 * views made before a width change are resized when bound.
 */
package unnamed;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * The thumbnails under a GIF range bar: one frame of the video at each tick time, tickWidth
 * pixels wide.
 */
public final class TimelineTickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries must be Long millisecond times; binding casts them, so any other type throws
     * ClassCastException.
     */
    public final ArrayList ticks = new ArrayList();
    public int tickWidth = 1;
    public Uri videoUri;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RecyclerView.LayoutParams(tickWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A recycled view may keep an old width; it is reset only when it differs, so no extra
        // layout pass is asked for.
        if (lp.width != tickWidth) {
            lp.width = tickWidth;
            view.setLayoutParams(lp);
        }
        // Without a video the image is cleared, so a recycled cell doesn't keep its previous
        // frame.
        if (videoUri == null) {
            view.setImageDrawable(null);
            return;
        }
        long ms = (Long) ticks.get(position);
        // frameOf takes microseconds: a tick at 1500 ms asks for the frame at 1,500,000 µs.
        Glide.with(view).asBitmap().load(videoUri).apply(RequestOptions.frameOf(ms * 1000L)).into(view);
    }

    @Override
    public int getItemCount() {
        return ticks.size();
    }
}
