package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The step posted when an item's work failed: the error is printed and the item's row is redrawn
 * so it shows its failed state.
 */
public final class ItemFailedStep implements Runnable {
    public final Object target;
    public final Throwable error;
    public final byte kind;

    public ItemFailedStep(Object target, Throwable error, byte kind) {
        this.target = target;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (error != null) {
            error.printStackTrace();
        }
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
        RecyclerView.Adapter adapter = holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }
}
