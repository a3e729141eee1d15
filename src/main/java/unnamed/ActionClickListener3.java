package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.EmbraveAdsActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.filetransfer.FileTransferPrivacyFragment;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.privacyspace.browser.db.FavouriteDao;
import com.daldato.cloneapp.privacyspace.browser.entity.Favourite;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;

/**
 * One listener type, kind picks the action:
 * 0 the VIP unlock dialog's "free VIP" row (first = the dialog, second = the unlock callback, third =
 * the activity): the dialog closes and the reward-ad page opens (VIP is earned there, so the callback
 * is not run here);
 * 2 the add-favourite dialog's OK (FavouriteHost, name field, url field);
 * 3 a row of the file-transfer app list (DetectVideoAdapter, AppViewHolder, ChaosPlugInfo): toggles
 * its selection;
 * 4 a cell of the file-transfer media grid (DetectVideoAdapter, TransferMediaViewHolder,
 * LocalMediaInfo): toggles its selection.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener3(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public ActionClickListener3(StyledDialog dialog, Runnable callback, Activity activity) {
        this(dialog, callback, activity, (byte) 0);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ((Dialog) first).dismiss();
                Activity activity = (Activity) third;
                activity.startActivity(new Intent(activity, EmbraveAdsActivity.class));
                return;
            }
            case 2: {
                FavouriteHost host = (FavouriteHost) first;
                Activity activity = (Activity) host.activity;
                String title = ((EditText) second).getText().toString().trim();
                String url = ((EditText) third).getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.show(activity.getString(R.string.please_input_url));
                    return;
                }
                FavouriteDao dao = new FavouriteDao(activity);
                Favourite favourite = new Favourite();
                favourite.title = title;
                favourite.url = url;
                favourite.ct = System.currentTimeMillis();
                // add refuses a url already stored; the list is read again so new rows carry their ids.
                if (dao.add(favourite)) {
                    host.items.clear();
                    for (Object row : dao.getAll()) {
                        host.items.add(FavouriteItem.of((Favourite) row));
                    }
                    ((RecyclerView.Adapter) host.adapter).notifyDataSetChanged();
                    host.showEmpty(host.items.isEmpty());
                    activity.sendBroadcast(new Intent("FAV_UPDATE"));
                }
                Dialog dialog = (Dialog) host.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 3: {
                DetectVideoAdapter adapter = (DetectVideoAdapter) first;
                TransferAppFragment fragment = (TransferAppFragment) adapter.host;
                Object key = ((ChaosPlugInfo) third).getKey();
                if (!fragment.selectedKeys.remove(key)) {
                    fragment.selectedKeys.add(key);
                }
                adapter.notifyItemChanged(((RecyclerView.ViewHolder) second).getAdapterPosition(), "SELECTED");
                fragment.selectAllButton.setImageResource(fragment.isAllSelected() ? R.drawable.transfer_selected : R.drawable.transfer_unselect);
                ((FileTransferSenderActivity) fragment.getActivity()).updateSendButton();
                return;
            }
            case 4: {
                DetectVideoAdapter adapter = (DetectVideoAdapter) first;
                FileTransferPrivacyFragment fragment = (FileTransferPrivacyFragment) adapter.host;
                String path = ((LocalMediaInfo) third).path;
                if (!fragment.selectedPaths.remove(path)) {
                    fragment.selectedPaths.add(path);
                }
                adapter.notifyItemChanged(((RecyclerView.ViewHolder) second).getAdapterPosition(), "PAYLOAD_SELECT");
                fragment.getSelectAllButton().setImageResource(fragment.allSelected() ? R.drawable.transfer_selected : R.drawable.transfer_unselect);
                ((FileTransferSenderActivity) fragment.getActivity()).updateSendButton();
                return;
            }
            default:
                return;
        }
    }
}
