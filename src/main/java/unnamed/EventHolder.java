package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A measurement event: its name, parameters, origin ("app", "auto", ...) and time. Also, built
 * with an item holder and kind 20, the step posted when an item's work succeeded: its row is
 * redrawn.
 */
public final class EventHolder implements Runnable {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timeMillis;
    public final Object target;
    public final byte kind;

    public EventHolder(String name, Bundle params, String origin, long timeMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
        this.target = null;
        this.kind = 0;
    }

    public EventHolder(Object target, byte kind) {
        this.name = null;
        this.params = null;
        this.origin = null;
        this.timeMillis = 0L;
        this.target = target;
        this.kind = kind;
    }

    public void writeTo(Parcel parcel) {
        parcel.writeString(name);
        parcel.writeBundle(params);
        parcel.writeString(origin);
        parcel.writeLong(timeMillis);
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
        RecyclerView.Adapter adapter = holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
