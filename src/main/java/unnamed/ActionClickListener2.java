/*
 * Dispatches a view click to one of twenty-eight numbered actions (kinds 0 to 27) or a fallback,
 * all applied to the single target object fixed at construction. onClick casts the target to the
 * type that its kind expects, so a kind paired with the wrong target type fails with a
 * ClassCastException only when the view is clicked. Most actions close a screen, go back or start
 * another screen; others toggle selection state, call a notification service or build a dialog.
 * The private helpers hold the longer actions, and the listener keeps no state beyond its two
 * final fields.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.welrovex.chaos.plugin.stub.ShareActivityStub;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.welrovex.dkplat.PluginCleanActivity;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.PlugAppInfoActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.filetransfer.FileTransferActivity;
import com.daldato.cloneapp.filetransfer.FileTransferGuideActivity;
import com.daldato.cloneapp.filetransfer.FileTransferPrivacyFragment;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.filetransfer.QRCodeScanActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;
import com.daldato.cloneapp.jifen.WVQRCodeScanActivity;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadingActivity;
import com.daldato.cloneapp.privacyspace.browser.FavouritesActivity;
import com.daldato.cloneapp.privacyspace.browser.GuideActivity;
import com.daldato.cloneapp.privacyspace.browser.HowToDownloadNew2Activity;
import com.daldato.cloneapp.privacyspace.browser.HowToDownloadNewActivity;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import android.view.Gravity;

public final class ActionClickListener2 implements View.OnClickListener {
    // Selects which action onClick performs on target.
    public final byte kind;
    /**
     * Its runtime type must match kind, for example a Runnable for kind 0 or a Toolbar for kind
     * 24.
     */
    public final Object target;

    /**
     * General constructor that does no checks, so a null or mismatched target only surfaces on
     * click.
     */
    public ActionClickListener2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 27 and rejects a null holder here rather than at click time.
     */
    public ActionClickListener2(DrawerHolder holder) {
        this.kind = 27;
        Objects.requireNonNull(holder);
        this.target = holder;
    }

    /**
     * Fixes kind 26 and, like the drawer constructor, fails fast on a null registry.
     */
    public ActionClickListener2(PendingIntentRegistry registry) {
        this.kind = 26;
        Objects.requireNonNull(registry);
        this.target = registry;
    }

    private void openFileTransfer(BaseActivity activity) {
        // When the preference is unset the default of 1 applies, so the guide screen opens on
        // first use and the main transfer screen opens only after the value changes.
        int guideTip = Prefs.getInt("GUIDE_TIP_WJCS", 1);
        CompatUtils2.logFirebaseEvent("File_Transfer");
        if (1 == guideTip) {
            activity.openActivity(FileTransferGuideActivity.class, false);
        } else {
            activity.openActivity(FileTransferActivity.class, false);
        }

        // The shared dialog is dismissed after navigation and is assumed to be showing; a null
        // currentDialog would throw here.
        AppUiHelper.currentDialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Runnable) this.target).run();
                return;
            case 1: {
                ActionHolder holder = (ActionHolder) this.target;
                Message message = null;
                // Each button is matched by identity, and only a button whose stored message is
                // non-null sends anything.
                if (view == holder.firstButton && holder.firstMessage != null) {
                    // Message.obtain returns a copy because a Message can be sent only once, so
                    // the stored template stays usable for later clicks.
                    message = Message.obtain(holder.firstMessage);
                } else if (view == holder.secondButton && holder.secondMessage != null) {
                    message = Message.obtain(holder.secondMessage);
                } else if (view == holder.thirdButton && holder.thirdMessage != null) {
                    message = Message.obtain(holder.thirdMessage);
                }

                if (message != null) {
                    message.sendToTarget();
                }

                // This message is sent on every click, including clicks on views that matched no
                // button.
                holder.messageHandler.obtainMessage(1, holder.payload).sendToTarget();
                return;
            }
            case 2: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
                Intent intent = new Intent(fragment.getActivity(), SelectBeClonedActivity.class);
                // Forwarding the result lets SelectBeClonedActivity reply to whatever started the
                // finishing activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().finish();
                return;
            }
            case 3:
                ((BaseActivity) this.target).onBackPressed();
                return;
            case 4: {
                AppSelectionHost host = (AppSelectionHost) this.target;
                // Only acts while the host is showing and its messageHandler flag is set.
                if (host.messageHandler && host.isShowing()) {
                    // The theme attribute is read once and cached in cancelResolved; a theme
                    // without it counts as true.
                    if (!host.inDispatch) {
                        TypedArray array = host.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        host.cancelResolved = array.getBoolean(0, true);
                        array.recycle();
                        host.inDispatch = true;
                    }

                    if (host.cancelResolved) {
                        host.cancel();
                        return;
                    }
                }

                return;
            }
            case 5:
                openMarketPage((CPlugSplashActivity) this.target);
                return;
            case 6:
                openFileTransfer((PrivacyBaseActivity) this.target);
                return;
            case 7: {
                ((Dialog) ((DialogHolder) this.target).dialog).dismiss();
                return;
            }
            case 8: {
                CompatUtils2.logFirebaseEvent("Download_Guide");
                DownloadingActivity activity = (DownloadingActivity) this.target;
                activity.startActivity(new Intent(activity, HowToDownloadNew2Activity.class));
                return;
            }
            case 9:
                showAddFavouriteDialog((FavouritesActivity) this.target);
                return;
            case 10: {
                TransferAppFragment fragment = (TransferAppFragment) this.target;
                // Select-all toggle: if every item is already selected the set is cleared,
                // otherwise every item key is added. With 3 items all selected, the set becomes
                // empty and the icon switches to the unselect image.
                HashSet selectedKeys = fragment.selectedKeys;
                boolean allSelected = fragment.isAllSelected();
                if (allSelected) {
                    selectedKeys.clear();
                } else {
                    for (int index = 0; index < fragment.items.size(); index++) {
                        selectedKeys.add(((ChaosPlugInfo) fragment.items.get(index)).getKey());
                    }
                }

                ((FileTransferSenderActivity) fragment.getActivity()).updateSendButton();
                fragment.selectAllButton.setImageResource(!allSelected ? R.drawable.transfer_selected : R.drawable.transfer_unselect);
                // The "SELECTED" payload asks the adapter for a partial rebind of every row
                // instead of a full one.
                fragment.adapter.notifyItemRangeChanged(0, fragment.items.size(), "SELECTED");
                return;
            }
            case 11: {
                FileTransferPrivacyFragment fragment = (FileTransferPrivacyFragment) this.target;
                List items = fragment.mediaItems;
                Set selectedKeys = fragment.selectedPaths;
                boolean allSelected = fragment.allSelected();
                if (allSelected) {
                    selectedKeys.clear();
                } else {
                    // Adding to a Set makes paths that are already selected harmless duplicates.
                    for (Object item : items) {
                        selectedKeys.add(((LocalMediaInfo) item).path);
                    }
                }

                fragment.getSelectAllButton().setImageResource(!allSelected ? R.drawable.transfer_selected : R.drawable.transfer_unselect);
                // Uses a different payload key from kind 10, and the send button is refreshed
                // after the list rather than before.
                fragment.getAdapter().notifyItemRangeChanged(0, items.size(), "PAYLOAD_SELECT");
                ((FileTransferSenderActivity) fragment.getActivity()).updateSendButton();
                return;
            }
            case 12: {
                // Stores 0 so the browser guide is treated as seen, before opening the download
                // screen and closing the guide.
                Prefs.putInt(0, "SP_BROWSER_GUIDE_TIP");
                GuideActivity activity = (GuideActivity) this.target;
                activity.openActivity(DownloadVideoActivity.class, false);
                activity.finish();
                return;
            }
            case 13:
                ((HidePwdActivity) this.target).dialog.dismiss();
                return;
            case 14:
                ((HowToDownloadNew2Activity) this.target).finish();
                return;
            case 15:
                ((HowToDownloadNewActivity) this.target).finish();
                return;
            case 16: {
                ImageView toggle = (ImageView) this.target;
                // The tag is the selection flag: null means unselected, and any non-null tag means
                // selected.
                if (toggle.getTag() == null) {
                    toggle.setTag("Selected");
                    toggle.setImageResource(R.drawable.privacy_selected);
                } else {
                    toggle.setTag(null);
                    toggle.setImageResource(R.drawable.privacy_unselect);
                }

                return;
            }
            case 17:
                ((PrivacyAlbumOperationsModel) this.target).model.showPrivacyActivity();
                return;
            case 18: {
                PlugAppInfoActivity activity = (PlugAppInfoActivity) this.target;
                // The toggle state is read before setNotificationEnabled changes it, and the
                // service receives that earlier value.
                boolean selected = activity.binding.toggleView.isSelected();
                activity.setNotificationEnabled(!selected);
                ServiceConnector connector = NotificationHook.getInstance();
                int userId = activity.pluginInfo.userId;
                String packageName = activity.pluginInfo.packageName;

                // A RemoteException is only logged, so the on-screen toggle can disagree with the
                // service afterwards.
                try {
                    ((INotificationManager) connector.getService()).setNotificationsEnabled(userId, packageName, selected);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                return;
            }
            case 19: {
                PluginCleanActivity activity = (PluginCleanActivity) this.target;

                try {
                    ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    if (manager != null) {
                        // Hides every task of this app from the recents list before the activity
                        // finishes.
                        for (ActivityManager.AppTask task : manager.getAppTasks()) {
                            task.setExcludeFromRecents(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.finish();
                return;
            }
            case 20:
                ((QRCodeScanActivity) this.target).onBackPressed();
                return;
            case 21: {
                // The array slot can still be null, in which case the click does nothing.
                Dialog dialog = ((AlertDialog[]) this.target)[0];
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }

                return;
            }
            case 22: {
                CloneSelectionModel model = (CloneSelectionModel) this.target;
                SelectBeClonedActivity activity = model.activity;

                // A failed delete is logged and the in-memory reset below still runs.
                try {
                    activity.createHistory.activity.execSQL("delete from LastCreate", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.installedApps.clear();
                CloneSelectionModel previous = activity.pendingCallback;
                // The old decoration is removed first so the list never holds two of them.
                if (previous != null) {
                    activity.binding.appList.removeItemDecoration(previous);
                }

                // The new decoration starts from a single "HEAD" entry and is stored as
                // pendingCallback so the next click can remove it.
                CloneSelectionModel current = activity.pendingCallback = new CloneSelectionModel(activity, Collections.singletonList("HEAD"));
                activity.binding.appList.addItemDecoration(current);
                return;
            }
            case 23:
                ((ShareActivityStub) this.target).finish();
                return;
            case 24: {
                Toolbar toolbar = (Toolbar) this.target;
                // Collapses the expanded action view, if there is one; otherwise the click does
                // nothing.
                toolbar.collapseActionView();
                return;
            }
            case 25:
                ((WVQRCodeScanActivity) this.target).onBackPressed();
                return;
            case 26: {
                ((PendingIntentRegistry) this.target).handleClick();
                return;
            }
            case 27:
                ((DrawerHolder) this.target).handleClick(true);
                return;
            default:
                ((AdClickListener) ((ClientHolder) this.target).client).onClicked();
                return;
        }
    }

    /**
     * Opens the app-store page for the plugin package through a chooser; any exception, such as no
     * app handling the market scheme, is only logged.
     */
    private void openMarketPage(CPlugSplashActivity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.pluginInfo.packageName);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // NEW_TASK is added to the target intent before it is wrapped in the chooser.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.go_install)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAddFavouriteDialog(FavouritesActivity container) {
        FavouriteHost host = container.presenter;
        Activity activity = (Activity) host.activity;
        // An earlier dialog is dismissed so only one add-favourite dialog is shown at a time.
        Dialog previous = (StyledDialog) host.dialog;
        if (previous != null) {
            previous.dismiss();
        }

        Dialog dialog = new StyledDialog(activity, R.style.DialogNoAnimation);
        host.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_fav, null, false);
        EditText nameField = view.findViewById(R.id.et_title);
        EditText urlField = view.findViewById(R.id.et_url);
        view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new FavouriteDismissListener(host, (byte) 1));
        // The OK listener receives both fields so it can read the name and URL when it is pressed.
        view.findViewById(R.id.tv_btn_ok).setOnClickListener(new ActionClickListener3(host, nameField, urlField, (byte) 2));
        ((StyledDialog) host.dialog).setContentView(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = ((StyledDialog) host.dialog).getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogCenterAnimation);
        ((StyledDialog) host.dialog).setCancelable(false);
        // Copies the window's current attributes so that only width, height and dim are
        // overridden.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6F;
        ((StyledDialog) host.dialog).show();
        // The attributes are applied after show, once the window is attached.
        window.setAttributes(params);
        // Focus is requested 300 ms later, after the dialog is on screen.
        nameField.postDelayed(new FocusRunnable(host, nameField, (byte) 0), 300L);
    }
}
