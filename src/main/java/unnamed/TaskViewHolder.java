package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A running clone in the task manager: icon, name, memory, button.
 */
public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIcon;
    public TextView tvName;
    public TextView tvMem;
    public TextView tvBtn;

    public TaskViewHolder(View itemView) {
        super(itemView);
    }
}
