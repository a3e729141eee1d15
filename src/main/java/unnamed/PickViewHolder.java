package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "pick from gallery" page of the video picker.
 */
public final class PickViewHolder extends RecyclerView.ViewHolder {
    public final ExtractorOutput2 binding;

    public PickViewHolder(ExtractorOutput2 binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
