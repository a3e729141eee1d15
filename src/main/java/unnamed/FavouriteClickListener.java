/*
 * Handles taps on a favourite's popup menu, with the action chosen by the mode byte. Mode 0
 * deletes the favourite from the database, then updates the shared list, the adapter and the
 * empty-state views, and broadcasts "FAV_UPDATE". Any other mode opens an edit dialog filled with
 * the favourite's title and URL. Its OK button hands both inputs, the position and the item to a
 * save listener. Both paths first close the host's menu dialog and keep their state on the shared
 * FavouriteHost.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.FavouritesActivity;

import java.util.List;

public final class FavouriteClickListener implements View.OnClickListener {
    /**
     * 0 selects delete, and any other value selects edit.
     */
    public final byte mode;
    public final FavouriteHost holder;
    /**
     * The adapter position of the favourite, used both to remove the row and to place the edit
     * result.
     */
    public final int position;
    public final FavouriteItem favourite;

    public FavouriteClickListener(FavouriteHost host, int position, FavouriteItem favourite, byte mode) {
        this.mode = mode;
        this.holder = host;
        this.position = position;
        this.favourite = favourite;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0 -> {
                FavouriteHost favouriteHost = this.holder;
                ((Dialog) favouriteHost.menuDialog).dismiss();
                MultiListAdapter multiListAdapter = (MultiListAdapter) favouriteHost.adapter;
                List<FavouriteItem> list = (List<FavouriteItem>) favouriteHost.items;
                MultiRoleHolder2 multiRoleHolder2 = MultiRoleHolder2.getInstance();
                String[] args = new String[1];
                int favouriteId = this.favourite.id;
                FavouriteDao favouriteDao = (FavouriteDao) multiRoleHolder2.target;
                // Throws NullPointerException at once if no DAO is set, before any SQL runs.
                favouriteDao.getClass();
                try {
                    SharedState sharedState = favouriteDao.db;
                    args[0] = "" + favouriteId;
                    sharedState.execSqlQuietly("delete from Favourite where id=?", args);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the delete fails, the method returns before the list is touched, so the
                    // list and adapter still match the database.
                    return;
                }

                // The row is removed from the backing list before the adapter is told, so the
                // adapter reads the new size.
                int i = this.position;
                list.remove(i);
                multiListAdapter.notifyItemRemoved(i);
                int itemCount = list.size();
                // Rows after the removed one move up, so they are rebound. With 5 items and
                // position 1 deleted, 4 remain and the range (1, 3) is refreshed.
                if (itemCount > i) {
                    multiListAdapter.notifyItemRangeChanged(i, itemCount - i);
                }
                // When the last favourite is gone, the list is swapped for the empty view, but
                // only if an empty-state listener is set.
                if (itemCount == 0) {
                    CharacteristicsReader characteristicsReader = (CharacteristicsReader) favouriteHost.emptyListener;
                    if (characteristicsReader != null) {
                        FavouritesActivity favouritesActivity = (FavouritesActivity) characteristicsReader.host;
                        int defaultId = FavouritesActivity.defaultId;
                        favouritesActivity.binding.emptyView.setVisibility(View.VISIBLE);
                        favouritesActivity.binding.listView.setVisibility(View.GONE);
                    }
                }
                ((Activity) favouriteHost.activity).sendBroadcast(new Intent("FAV_UPDATE"));
            }
            default -> {
                FavouriteHost favouriteHost = this.holder;
                ((Dialog) favouriteHost.menuDialog).dismiss();
                Activity activity = (Activity) favouriteHost.activity;
                // Any earlier edit dialog is dismissed before being replaced, so only one is ever
                // open.
                if (favouriteHost.editDialog != null) {
                    ((StyledDialog) favouriteHost.editDialog).dismiss();
                }
                favouriteHost.editDialog = new StyledDialog(activity, R.style.DialogNoAnimation);
                ((StyledDialog) favouriteHost.editDialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
                View layoutView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_fav, null, false);
                ((TextView) layoutView.findViewById(R.id.tv_label)).setText(activity.getString(R.string.edit_bookmark));
                EditText titleInput = (EditText) layoutView.findViewById(R.id.et_title);
                FavouriteItem favItem = this.favourite;
                titleInput.setText(favItem.title);
                EditText urlInput = (EditText) layoutView.findViewById(R.id.et_url);
                urlInput.setText(favItem.url);
                // Cancel just dismisses through the host, and the item is left unchanged.
                layoutView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new HostDismissListener(favouriteHost, (byte) 0));
                layoutView.findViewById(R.id.tv_btn_ok).setOnClickListener(new BookmarkSaveListener(favouriteHost, titleInput, urlInput, this.position, favItem));
                ((StyledDialog) favouriteHost.editDialog).setContentView(layoutView);
                WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
                Window window = ((StyledDialog) favouriteHost.editDialog).getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.DialogCenterAnimation);
                ((StyledDialog) favouriteHost.editDialog).setCancelable(false);
                // The window's current attributes are copied, then overridden to full width,
                // content height and 60% dimming. They are applied once the dialog is showing.
                attributes.copyFrom(window.getAttributes());
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.dimAmount = 0.6f;
                ((StyledDialog) favouriteHost.editDialog).show();
                window.setAttributes(attributes);
                // Delayed 200 ms so it runs after the dialog has been shown.
                titleInput.postDelayed(new FocusRunnable(favouriteHost, titleInput, (byte) 1), 200L);
            }
        }
    }
}
