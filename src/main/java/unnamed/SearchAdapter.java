package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.SelectBeClonedActivity;

/** The app picker's list (kind 2): a letter row, then each app with icon and name; a tap clones it. */
public final class SearchAdapter extends AppListAdapter {
    public final SelectBeClonedActivity activity;
    public final byte kind;

    public SearchAdapter(SelectBeClonedActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        TextView title = new TextView(parent.getContext());
        int pad = dp(parent.getContext(), 8);
        title.setPadding(pad * 2, pad / 2, pad, pad / 2);
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        int pad = dp(context, 12);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        TextView name = new TextView(context);
        name.setPadding(pad, 0, 0, 0);
        row.addView(name);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        AppCloneInfo info = (AppCloneInfo) entity;
        LinearLayout row = (LinearLayout) holder.itemView;
        ((ImageView) row.getChildAt(0)).setImageDrawable(AppUtils.getAppIcon(activity, info.packageName));
        ((TextView) row.getChildAt(1)).setText(info.label);
        row.setOnClickListener(v -> activity.cloneApp(info));
    }
}
