/*
 * Handles clicks for many screens with one class: a type byte, fixed at construction, picks one of
 * nine branches, and three untyped references carry what that branch needs. The branches open the
 * events web page or run a callback, move to the video downloader, save a browser favourite,
 * toggle an app or a media file in a transfer selection, turn on hide mode with a password, send
 * feedback with or without uploads, start a media load task, and launch a cloned app. Each branch
 * casts first, second and third back to the types it expects, so the objects given must match the
 * type byte or the click fails with a ClassCastException. The listener keeps no state of its own;
 * every change lands on the activities, fragments, adapters and stores it reaches.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.welrovex.chaos.plugin.stub.StubBridgePrepareActivity;
import com.welrovex.chaosapp.activity.WebViewActivity;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.filetransfer.FileTransferPrivacyFragment;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.hide.HideMainActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.FavouritesActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MediaClickListener implements View.OnClickListener {
    /**
     * The role of each slot depends on the type: type 0 keeps the callback in first, the dialog in
     * second and the activity in third, while type 1 keeps the dialog holder in first and the
     * download item in second.
     */
    public final Object first, second, third;
    /**
     * Only 0 to 7 have their own case; every other value, negatives included, reaches the default
     * branch, which expects an activity, an app name and an ApplicationInfo.
     */
    public final byte type;

    // shared form; type selects the action
    public MediaClickListener(Object host, Object view, Object item, byte type) {
        // host goes to third, view to second and item to first, which is the order the casts
        // expect; for example, case 3 reads third as the adapter, second as the view holder and
        // first as the plug info.
        this.type = type;
        this.third = host;
        this.second = view;
        this.first = item;
    }

    // case 5
    public MediaClickListener(final HidePwdActivity hidePwdActivity, final String password, final Activity activity) {
        // Type 5 reads first as the password screen, second as the entered password and third as
        // the activity that is finished or used to start the next screen.
        this.type = 5;
        this.first = hidePwdActivity;
        this.second = password;
        this.third = activity;
    }

    // case 1
    public MediaClickListener(DialogHolder dialogHolder, Activity activity, DownloadItem downloadItem) {
        // The download item goes in second, not first, because case 1 reads it from there.
        this.type = 1;
        this.first = dialogHolder;
        this.third = activity;
        this.second = downloadItem;
    }

    // case 0
    public MediaClickListener(final StyledDialog dialog, final Runnable runnable, final Activity activity) {
        // A null runnable makes the click open the events page instead of running a callback.
        this.type = 0;
        this.second = dialog;
        this.first = runnable;
        this.third = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.type) {
            case 0:
                ((StyledDialog) this.second).dismiss();
                if (this.first != null) {
                    ((Runnable) this.first).run();
                    return;
                }
                final Activity activity = (Activity) this.third;
                try {
                    // Stores 0 under SP_CODE_ACTIVE_TIP and logs the Events_Center event before
                    // the page is built.
                    Prefs.putInt(0, "SP_CODE_ACTIVE_TIP");
                    CompatUtils2.logFirebaseEvent("Events_Center");
                    final String string = activity.getString(R.string.activitiy_center);
                    final StringBuilder sb = new StringBuilder();
                    // The page address is the configured base followed by "?lan=" and the app's
                    // language code.
                    sb.append(AppConfig.INSTANCE.gpAuth);
                    sb.append("?lan=");
                    sb.append(LanguageUtils.getAppLanguage(activity));
                    final Intent webIntent = new Intent(activity, WebViewActivity.class);
                    webIntent.putExtra("title", string);
                    webIntent.putExtra("url", sb.toString());
                    activity.startActivity(webIntent);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 1: {
                final DownloadItem downloadItem = (DownloadItem) this.second;
                final Activity hostActivity = (Activity) this.third;
                // Inside the downloader the URL loads in place. From any other activity a
                // downloader is started with the URL and the current activity finishes.
                if (hostActivity instanceof DownloadVideoActivity) {
                    ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                    ((DownloadVideoActivity) hostActivity).loadUrl(downloadItem.url);
                    return;
                }
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                final Intent intent = new Intent(hostActivity, DownloadVideoActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a downloader already lower in the task and
                // clears what is above it, instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("url", downloadItem.url);
                hostActivity.startActivity(intent);
                hostActivity.finish();
                return;
            }
            case 2: {
                final FavouriteHost favouriteHost = (FavouriteHost) this.third;
                // second is the title field and first is the URL field; both are trimmed, so input
                // of only spaces counts as empty and the matching prompt is shown.
                final String title = ((EditText) this.second).getText().toString().trim();
                if (StringUtils.isEmpty(title)) {
                    final FavouriteHost host = favouriteHost;
                    ToastUtil.show(((Activity) host.activity).getString(R.string.please_input_title));
                    return;
                }
                final String url = ((EditText) this.first).getText().toString().trim();
                if (StringUtils.isEmpty(url)) {
                    final FavouriteHost host = favouriteHost;
                    ToastUtil.show(((Activity) host.activity).getString(R.string.please_input_url));
                    return;
                }
                // the url counts as valid only if java.net.URL can parse it
                boolean validUrl = url != null && !url.trim().isEmpty();
                // Only a non-blank URL is test-parsed; a MalformedURLException or any other
                // exception marks it invalid.
                if (validUrl) {
                    try {
                        new URL(url);
                    } catch (Exception ex) {
                        validUrl = false;
                    }
                }
                if (!validUrl) {
                    final FavouriteHost host = favouriteHost;
                    ToastUtil.show(((Activity) host.activity).getString(R.string.invalid_url));
                    return;
                }
                final Activity hostActivity = (Activity) favouriteHost.activity;
                final FavouriteItem favouriteItem = new FavouriteItem();
                favouriteItem.title = title;
                favouriteItem.url = url;
                favouriteItem.ct = System.currentTimeMillis();
                final List<FavouriteItem> items = favouriteHost.items;
                boolean added = false;
                // A URL already in the store gets the already-added toast and is not inserted, and
                // the dialog stays open.
                if (((FavouriteDao) MultiRoleHolder2.getInstance().target).exists(favouriteItem.url)) {
                    ToastUtil.showWithContext(hostActivity, hostActivity.getString(R.string.already_added));
                } else {
                    added = ((FavouriteDao) MultiRoleHolder2.getInstance().target).insert(favouriteItem);
                    if (added) {
                        // If the list was empty before this insert, the empty view is hidden and
                        // the list shown, but only when a count listener is set.
                        if (items.size() == 0) {
                            final CharacteristicsReader listener = (CharacteristicsReader) favouriteHost.countListener;
                            if (listener != null) {
                                final BaseActivity favouritesActivity = (FavouritesActivity) listener.activity;
                                ((FavouritesBinding) favouritesActivity.binding).emptyView.setVisibility(View.GONE);
                                ((FavouritesBinding) favouritesActivity.binding).recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                        // New favourites go to the top, so the adapter is told of an insert at
                        // position 0 to match the list.
                        items.add(0, favouriteItem);
                        ((MultiListAdapter) favouriteHost.adapter).notifyItemInserted(0);
                    }
                }
                // The FAV_UPDATE broadcast and the dialog dismissal both need a successful insert;
                // a failed insert shows no message and leaves the dialog open.
                if (added) {
                    hostActivity.sendBroadcast(new Intent("FAV_UPDATE"));
                }
                if (added) {
                    ((StyledDialog) favouriteHost.dialog).dismiss();
                    return;
                }
                return;
            }
            case 3: {
                final TransferAppFragment transferAppFragment = (TransferAppFragment) ((MultiListAdapter) this.third).host;
                final AppViewHolder appViewHolder = (AppViewHolder) this.second;
                final String getKey = ((ChaosPlugInfo) this.first).getKey();
                // Selection toggles by plug key: a key that is present is removed, any other is
                // added.
                final HashSet<String> selectedKeys = transferAppFragment.selectedKeys;
                if (selectedKeys.contains(getKey)) {
                    selectedKeys.remove(getKey);
                } else {
                    selectedKeys.add(getKey);
                }
                int imageResource;
                // The select-all button shows the selected image whenever isAllSelected reports
                // true after the toggle, and the unselected image otherwise.
                if (transferAppFragment.isAllSelected()) {
                    imageResource = R.drawable.transfer_selected;
                } else {
                    imageResource = R.drawable.transfer_unselect;
                }
                transferAppFragment.selectAllButton.setImageResource(imageResource);
                ((FileTransferSenderActivity) transferAppFragment.getActivity()).updateSendButton();
                // The "SELECTED" payload goes with the change notice for this row's current
                // adapter position.
                transferAppFragment.adapter.notifyItemChanged(appViewHolder.getAdapterPosition(), "SELECTED");
                return;
            }
            case 4: {
                final FileTransferPrivacyFragment payloadSelectFragment = (FileTransferPrivacyFragment) ((MultiListAdapter) this.third).host;
                final TransferMediaViewHolder transferMediaViewHolder = (TransferMediaViewHolder) this.second;
                final MediaFileItem mediaFileItem = (MediaFileItem) this.first;
                // This is the same toggle as type 3, but keyed by file path, and the row is
                // refreshed before the select-all image and the send button.
                final java.util.Set<String> selectedKeys = payloadSelectFragment.selectedPaths;
                if (selectedKeys.contains(mediaFileItem.path)) {
                    selectedKeys.remove(mediaFileItem.path);
                } else {
                    selectedKeys.add(mediaFileItem.path);
                }
                ((MultiListAdapter) this.third).notifyItemChanged(transferMediaViewHolder.getAdapterPosition(), "PAYLOAD_SELECT");
                int imageResource2;
                if (payloadSelectFragment.allSelected()) {
                    imageResource2 = R.drawable.transfer_selected;
                } else {
                    imageResource2 = R.drawable.transfer_unselect;
                }
                payloadSelectFragment.getSelectAllButton().setImageResource(imageResource2);
                ((FileTransferSenderActivity) payloadSelectFragment.getActivity()).updateSendButton();
                return;
            }
            case 5: {
                final Activity hostActivity = (Activity) this.third;
                final String s = (String) this.second;
                final HidePwdActivity hidePwdActivity = (HidePwdActivity) this.first;
                // The screen is marked locked and its dialog closed before either branch runs.
                hidePwdActivity.locked = true;
                hidePwdActivity.dialog.dismiss();
                // In mode 0 the click shows a success toast, enables hide mode, saves the password
                // and ends the whole task. Any other mode saves the password and opens the hidden
                // main screen.
                if (hidePwdActivity.mode == 0) {
                    CompatUtils2.logFirebaseEvent("Open_Calculator");
                    ToastUtil.show(hidePwdActivity.getString(R.string.turn_on_hide_mode_success));
                    PopularSitesManager.getInstance().setHideEnabled();
                    final SpStore store = PendingIntentRegistry.getInstance().store;
                    // SP_HIDE is written only while it reads 0 (also the default when absent), so
                    // any other stored value is kept.
                    if (store.getInt("SP_HIDE", 0) == 0) {
                        store.putInt(1, "SP_HIDE");
                    }
                    HidePwdActivity.savePasswordAndApplyState(hidePwdActivity, s);
                    // finishAffinity finishes this activity and the ones below it in the task that
                    // share its affinity.
                    hostActivity.finishAffinity();
                    return;
                }
                HidePwdActivity.savePasswordAndApplyState(hidePwdActivity, s);
                final Intent intent = new Intent(hostActivity, HideMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                hidePwdActivity.startActivity(intent);
                hidePwdActivity.finish();
                return;
            }
            case 6: {
                final ChaosPlugInfo chaosPlugInfo = (ChaosPlugInfo) this.first;
                final MainActivity mainActivity = (MainActivity) this.third;
                final EditText searchInput = mainActivity.feedbackInput;
                final ArrayList<String> selectedPaths = mainActivity.selectedPaths;
                // With an empty feedback text nothing is sent. Instead the clicked view gets six
                // delayed actions that alternate types 3 and 4 at 0, 150, 300, 450, 600 and 750
                // ms.
                if (StringUtils.isEmpty(searchInput.getText().toString().trim())) {
                    final View view = (View) this.second;
                    final Handler handler = new Handler();
                    for (int i = 0; i < 3; ++i) {
                        final long n = i * 150 * 2L;
                        handler.postDelayed((Runnable) new DeferredViewAction(view, (byte) 3), n);
                        handler.postDelayed((Runnable) new DeferredViewAction(view, (byte) 4), n + 150L);
                    }
                    return;
                }
                selectedPaths.size();
                // There are three ways to send. Uploaded attachments go with the feedback;
                // otherwise selected paths are uploaded first behind a progress dialog; otherwise
                // the feedback goes alone. The feedback dialog closes here only when
                // submitFeedback returns true.
                if (mainActivity.uploadedAttachments != null) {
                    if (mainActivity.submitFeedback(chaosPlugInfo, mainActivity.uploadedAttachments)) {
                        mainActivity.feedbackDialog.dismiss();
                    }
                } else if (!selectedPaths.isEmpty()) {
                    final int size = selectedPaths.size();
                    final StyledDialog styledDialog = new StyledDialog(mainActivity, R.style.DialogNoAnimation);
                    styledDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    final View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.layout_upload_progress, null, false);
                    styledDialog.setContentView(inflate);
                    final Window window = styledDialog.getWindow();
                    if (window != null) {
                        // The width is the screen width less 20 dp on each side: if dp2px gives
                        // 60, a 1080-pixel screen yields 960.
                        window.setLayout(mainActivity.getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(mainActivity, 20.0f) * 2, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                    // Back presses and outside taps cannot close the progress dialog, so it stays
                    // until code dismisses it.
                    styledDialog.setCancelable(false);
                    styledDialog.setCanceledOnTouchOutside(false);
                    styledDialog.show();
                    // The upload gets the dialog and its view, an empty list for results, the
                    // number of paths to send, the device id and the current time.
                    mainActivity.uploadAttachment(chaosPlugInfo, styledDialog, inflate, new ArrayList<String>(), size, AppConfig.INSTANCE.deviceId, System.currentTimeMillis(), 0);
                } else if (mainActivity.submitFeedback(chaosPlugInfo, null)) {
                    mainActivity.feedbackDialog.dismiss();
                }
                return;
            }
            case 7:
                // The load task gets action 1, the fragment, and the two strings in
                // second-then-first order; the notice dialog closes right after the task is
                // started.
                new MediaLoadTask((byte) 1, (BrowserHomeFragment) this.third, (String) this.second, (String) this.first).execute(new Void[0]);
                ((BrowserHomeFragment) this.third).noticeDialog.dismiss();
                return;
            default: {
                final StubBridgePrepareActivity stubBridgePrepareActivity = (StubBridgePrepareActivity) this.third;
                final String anotherString = (String) this.second;
                // The package is looked up again at click time; second is the display name, used
                // in messages and as the clone's app name.
                final String packageName = ((ApplicationInfo) this.first).packageName;
                final PackageManager packageManager = stubBridgePrepareActivity.getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException ex2) {
                    ex2.printStackTrace();
                }
                // A package that is no longer installed (the lookup threw) shows the install
                // prompt followed by the app name, and nothing launches.
                if (applicationInfo == null) {
                    ToastUtil.show(stubBridgePrepareActivity.getString(R.string.please_install_first) + anotherString);
                    return;
                }
                // Apps that isAbiSupported rejects get the unsupported 32-bit message and are not
                // launched.
                if (!EmojiCompatCallback.isAbiSupported(applicationInfo)) {
                    ToastUtil.show(stubBridgePrepareActivity.getString(R.string.un_support_bit32) + anotherString);
                    return;
                }
                final Intent intent = new Intent(stubBridgePrepareActivity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // NEW_TASK is set along with SINGLE_TOP, and the clone details travel as the
                // apkInfo and userId extras.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final AppCloneInfo appInfo2 = new AppCloneInfo();
                appInfo2.packageName = packageName;
                appInfo2.appName = anotherString;
                intent.putExtra("apkInfo", appInfo2);
                intent.putExtra("userId", stubBridgePrepareActivity.targetUserId);
                final ChaosActivityManagerService service = ChaosActivityManagerService.getInstance();
                final int userId = stubBridgePrepareActivity.targetUserId;
                final String callingPackage = stubBridgePrepareActivity.callingPackage;
                final ActivityRouter taskStore = service.taskManager;
                final SparseArray tasks = (SparseArray) taskStore.store;
                // look up the task of the calling package for this user, -1 if none
                int taskId;
                // The scan holds the task store's lock, so code that locks the same array cannot
                // change it mid-loop. The first record that matches both the user id and the
                // calling package wins.
                synchronized (tasks) {
                    int index = 0;
                    while (true) {
                        if (index >= ((SparseArray) taskStore.store).size()) {
                            taskId = -1;
                            break;
                        }
                        final TaskRecord record = (TaskRecord) ((SparseArray) taskStore.store).valueAt(index);
                        if (record.userId == userId && record.packageName.equals(callingPackage)) {
                            taskId = record.taskId;
                            break;
                        }
                        index++;
                    }
                }
                // The found task id, or -1 when nothing matched, travels with the launch intent.
                intent.putExtra("taskId", taskId);
                stubBridgePrepareActivity.startActivity(intent);
                return;
            }
        }
    }
}
