/*
 * Adapter over a raw list of ChaosPlugInfo entries. Each cell is built in code as a vertical
 * LinearLayout: a 48 dp icon loaded through AppIconLoader above a single-line centred name. A tap
 * hands the entry to the activity's openPlugin. packageName and name are plain public fields the
 * adapter itself never reads.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;

import java.util.ArrayList;

/**
 * The main screen's search results: a grid of the matching clones; a tap opens the clone. It also
 * names one found app (packageName, name) where a single result is passed on.
 */
public final class SearchAppItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final ArrayList results;
    public String packageName;
    public String name;

    public SearchAppItem(MainActivity activity, ArrayList results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 48 dp is converted with truncation. For example, at density 2.625 it becomes 126 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The icon is added first and the label second. onBindViewHolder depends on these child
        // indexes.
        cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        cell.addView(label);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // results is untyped, so every element must be a ChaosPlugInfo or this cast fails.
        ChaosPlugInfo info = (ChaosPlugInfo) results.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        ((ImageView) cell.getChildAt(0)).setImageDrawable(AppIconLoader.loadIcon(activity, info));
        ((TextView) cell.getChildAt(1)).setText(info.appName);
        // The listener is replaced on each bind, so a reused cell opens the plugin it now
        // displays.
        cell.setOnClickListener(v -> activity.openPlugin(info));
    }

    @Override
    public int getItemCount() {
        // The count follows the list directly. Changes to results need a notify call on this
        // adapter to show.
        return results.size();
    }
}
