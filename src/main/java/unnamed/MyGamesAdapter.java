/*
 * RecyclerView adapter over its own games list. setGames replaces the list, and positionOf finds a
 * game's row by id. onCreateViewHolder builds each cell in code as an icon above a one-line name.
 * onBindViewHolder fills the cell and uses the base class's progressMap to choose between showing
 * a percent and showing the name. bindState keeps the shared state and hands it to syncProgress.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.py.game.GameActivity;
import com.py.game.MyGamesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of "my games": icon and name of each game; a tap plays it, a long press offers a
 * home-screen shortcut. Games still downloading show their percent instead of the name.
 */
public class MyGamesAdapter extends GameListAdapter {
    public final ArrayList<DownloadInfo> games = new ArrayList<>();
    public GameHolder clickListener;
    public GameHolder longClickListener;
    public SharedState state;

    public void bindState(SharedState state) {
        this.state = state;
        syncProgress(state);
    }

    public void setGames(List list) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // show only after setGames is called again.
        games.clear();
        games.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int positionOf(int gameId) {
        return findPositionById(gameId);
    }

    /**
     * Linear scan by game id that returns -1 when no game matches.
     */
    public int findPositionById(int id) {
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Converts 56 dp to pixels; at density 2.0 the icon is 112 px square.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        cell.addView(name);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. The bind step
        // finds the icon and the name by child index 0 and 1, so this order must stay.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadInfo game = games.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        Context context = cell.getContext();
        Glide.with(context).load(game.iconUrl).placeholder(R.drawable.icon_game_placehold)
                .error(R.drawable.icon_game_placehold).into((ImageView) cell.getChildAt(0));
        Object percent = progressMap.get(game.id);
        ((TextView) cell.getChildAt(1)).setText(percent != null && (Integer) percent < 100 ? percent + "%" : game.name);
        cell.setOnClickListener(v -> {
            // A tap on a game that is not installed does nothing.
            if (ResultUtils.isInstalled(game, context)) {
                context.startActivity(GameActivity.createIntent(context, ResultUtils.getGamePath(context, String.valueOf(game.id)),
                        game.id, game.name, game.iconUrl, game.shareText));
            }
        });
        cell.setOnLongClickListener(v -> {
            // After confirmation, the shortcut is created on a new thread instead of the main
            // thread.
            MyGamesFragment.showConfirmDialog(context, game.name, context.getString(R.string.add_to_desktop),
                    context.getString(R.string.confirm), () -> new Thread(() -> MyGamesFragment.createShortcut(game, context)).start());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
