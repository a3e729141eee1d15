package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.db.FavouriteDao;

/**
 * The OK button of the favourites list's edit dialog: the bookmark at position gets the title and
 * URL typed in (an empty URL is refused), its row is redrawn and the dialog goes.
 */
public final class BookmarkSaveListener implements View.OnClickListener {
    public final FavouriteHost host;
    public final EditText titleInput;
    public final EditText urlInput;
    public final int position;
    public final FavouriteItem item;

    public BookmarkSaveListener(FavouriteHost host, EditText titleInput, EditText urlInput, int position, FavouriteItem item) {
        this.host = host;
        this.titleInput = titleInput;
        this.urlInput = urlInput;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) host.activity;
        String title = titleInput.getText().toString().trim();
        String url = urlInput.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(activity.getString(R.string.please_input_url));
            return;
        }
        new FavouriteDao(activity).updateTitleAndUrl(item.id, title, url);
        item.title = title;
        item.url = url;
        ((RecyclerView.Adapter) host.adapter).notifyItemChanged(position);
        Dialog dialog = (Dialog) host.editDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.sendBroadcast(new Intent("FAV_UPDATE"));
    }
}
