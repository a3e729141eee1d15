package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A download row: thumbnail, name, sizes, progress, and the finished state.
 */
public final class DownloadInfoViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivThumbnail;
    public TextView tvDuration;
    public TextView tvName;
    public TextView tvDownsize;
    public TextView tvFilesize;
    public ProgressBar pbDownload;
    public LinearLayout llFinished;
    public ImageView ivProgressStatus;
    public TextView tvProgressSpeed;
    public LinearLayout llProgress;
    public ImageView ivBtnMenu;
    public TextView tvFinishedFileSize;
    public TextView tvFinishedStatus;

    public DownloadInfoViewHolder(View itemView) {
        super(itemView);
    }
}
