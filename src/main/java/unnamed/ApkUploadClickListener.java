package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.ironsource.K8;
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.ReportMediaPickerActivity;
import com.daldato.cloneapp.UserActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

import java.util.HashMap;
import java.util.HashSet;

public final class ApkUploadClickListener implements View.OnClickListener {
    public final byte action;
    public final Object target;
    public final Object arg;

    public ApkUploadClickListener(Object target, Object arg, byte action) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        Object target = this.target;
        Object arg = this.arg;
        switch (action) {
            case 0: {
                AppListViewHolder holder = (AppListViewHolder) target;
                ResultData data = (ResultData) arg;
                ApkUploadQueue task = (ApkUploadQueue) holder.adapter.requestTask;
                final int id = data.id;
                SQLiteDatabase database = (SQLiteDatabase) task.dbHelper.database;
                database.delete("apk_upload_tasks", "id=?", new String[]{String.valueOf(id)});
                ResultData current = task.currentTask;
                // The deleted task was the one in progress: stop it and move on
                if (current != null && current.id == id) {
                    task.running = false;
                    task.currentTask = null;
                    task.startNextTask();
                }
                task.notifyTasksChanged();
                return;
            }
            case 2: {
                MultiListAdapter adapter = (MultiListAdapter) target;
                RecentSiteItem record = (RecentSiteItem) arg;
                FirebaseAnalyticsBridge.logFirebaseEvent("Recent_Site");
                PendingIntentRegistry popularSitesManager = (PendingIntentRegistry) adapter.host;
                String url = record.url;
                Activity activity = (Activity) popularSitesManager.primary;
                Intent intent2 = new Intent(activity, DownloadVideoActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.putExtra("url", url);
                if (!(activity instanceof DownloadVideoActivity)) {
                    activity.finish();
                }
                activity.startActivity(intent2);
                return;
            }
            case 3:
                FeedBackLinerLayout.b((FeedBackLinerLayout) target, (RadioButton) arg, view);
                return;
            case 4: {
                MultiViewTypeAdapter adapter2 = (MultiViewTypeAdapter) target;
                ChaosPlugInfo info2 = (ChaosPlugInfo) arg;
                WebLoaderCallback callback = (WebLoaderCallback) adapter2.host;
                if (callback != null) {
                    SystemFloatWindow window = (SystemFloatWindow) callback.target;
                    try {
                        CPlugSplashActivity.launch(window.context, info2);
                    } catch (Exception e) {
                        Log.e("SystemFloat", "start app error: " + e.getMessage());
                    }
                    window.hideControl();
                }
                return;
            }
            case 5:
                K8.b((K8) target, (K8.b) arg, view);
                return;
            case 6: {
                StyledDialog dialog3 = (StyledDialog) target;
                ConfirmCallback callback2 = (ConfirmCallback) arg;
                HashMap map = MainActivity.pendingCacheUnused;
                dialog3.dismiss();
                callback2.run();
                return;
            }
            case 7: {
                MainActivity main = (MainActivity) target;
                ImageView iv = (ImageView) arg;
                HashMap map2 = MainActivity.pendingCacheUnused;
                main.uploadingFlag = !main.uploadingFlag;
                iv.setImageResource(main.uploadingFlag ? R.drawable.browser_selected : R.drawable.browser_unselected);
                return;
            }
            case 9: {
                StyledDialog dialog4 = (StyledDialog) target;
                Runnable runnable = (Runnable) arg;
                dialog4.dismiss();
                runnable.run();
                return;
            }
            case 10: {
                MultiListAdapter adapter3 = (MultiListAdapter) target;
                int position = ((ReportMediaViewHolder) arg).getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ReportMediaPickerActivity activity2 = (ReportMediaPickerActivity) adapter3.host;
                    ReportMediaItem mediaItem = (ReportMediaItem) activity2.mediaList.get(position);
                    HashSet selectedPaths = activity2.selectedPaths;
                    if (selectedPaths.contains(mediaItem.path)) {
                        selectedPaths.remove(mediaItem.path);
                    } else {
                        if (selectedPaths.size() >= 9) {
                            ToastUtil.showToast(activity2, activity2.getString(R.string.max_select_attachments, 9));
                            return;
                        }
                        selectedPaths.add(mediaItem.path);
                    }
                    activity2.adapter.notifyItemChanged(position, "select");
                    activity2.updateSelectedCount();
                    return;
                }
                return;
            }
            case 11: {
                MultiViewTypeAdapter adapter4 = (MultiViewTypeAdapter) target;
                VideoFileInfo record4 = (VideoFileInfo) arg;
                Intent intent3 = new Intent();
                intent3.putExtra("result_video_path", record4.path);
                SelectCompressVideoActivity activity3 = (SelectCompressVideoActivity) adapter4.host;
                activity3.setResult(Activity.RESULT_OK, intent3);
                activity3.finish();
                return;
            }
            case 12: {
                UserActivity host = (UserActivity) target;
                Dialog guideDialog = (StyledDialog) arg;
                guideDialog.dismiss();
                Intent intent4 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent4.setData(Uri.parse("package:" + host.getPackageName()));
                host.startActivityForResult(intent4, 2001);
                return;
            }
            default: {
                VideoCompressActivity activity4 = (VideoCompressActivity) target;
                CompressTask task = (CompressTask) arg;
                AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(activity4, 0);
                confirmDialogBuilder.setMessage(R.string.compress_confirm_delete_task);
                confirmDialogBuilder.setNegativeButton(R.string.btn_cancel, new DismissDialogButtonListener((byte) 4)).setPositiveButton(R.string.delete, new DialogClickHandler(task, (byte) 2)).create().show();
                return;
            }
        }
    }
}
