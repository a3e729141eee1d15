/*
 * Runs once a clone operation has finished and updates the MainActivity app list to match. It
 * finds the pending entry whose status is 1 and whose userId and package match this clone. If
 * resultCode is 0, it turns that entry into the finished clone, shows either a tip dialog or a
 * one-time notification check, and may bring a task to the front. Otherwise it removes the entry.
 * The task reads and changes shared activity state: appList, appAdapter, removedCount, cloneDialog
 * and searchActive.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.hide.HidePwdActivity;

public final class CloneAddedTask implements Runnable {
    public final MainActivity activity;
    public final int cloneId;
    public final AppCloneInfo appInfo;
    public final CloneConfig cloneConfig;
    public final boolean fromHideSwitch;
    public final boolean showTip;
    public final int taskId;

    public CloneAddedTask(MainActivity activity, int cloneId, AppCloneInfo appInfo, CloneConfig cloneConfig, boolean fromHideSwitch, boolean showTip, int taskId) {
        this.activity = activity;
        this.cloneId = cloneId;
        this.appInfo = appInfo;
        this.cloneConfig = cloneConfig;
        this.fromHideSwitch = fromHideSwitch;
        this.showTip = showTip;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Later steps notify the adapter and show a dialog, so a closing activity or a missing
        // adapter ends the task with no change.
        if (this.activity.isFinishing() || this.activity.isDestroyed() || this.activity.appAdapter == null) {
            return;
        }
        int i = 0;
        while (true) {
            if (i >= this.activity.appList.size()) {
                break;
            }
            ChaosPlugInfo obbVerificationException = (ChaosPlugInfo) this.activity.appList.get(i);
            // TextUtils.equals treats two null package names as equal. An entry that fails any of
            // the three tests is skipped.
            if (obbVerificationException.status != 1 || obbVerificationException.userId != this.cloneId || !TextUtils.equals(obbVerificationException.packageName, this.appInfo.packageName)) {
                i++;
            } else {
                // the pending entry either becomes the finished clone or is removed
                if (this.cloneConfig.resultCode == 0) {
                    // The key is taken from the entry before its fields change, so the old
                    // registration is removed. After the update, a key built from the new values
                    // is added under the entry's webType.
                    ResourceHolder2.getInstance().removeEntry(ResourceHolder2.entryKey(obbVerificationException));
                    obbVerificationException.userId = this.cloneConfig.userId;
                    obbVerificationException.status = 0;
                    obbVerificationException.appName = this.cloneConfig.appName;
                    obbVerificationException.installTime = this.cloneConfig.installTime;
                    ResourceHolder2.getInstance().addEntry(obbVerificationException.webType, ResourceHolder2.entryKey(obbVerificationException));
                    // When the index is no longer inside the list, the list is reloaded through
                    // refreshAppList and no dialog or notification runs.
                    if (this.activity.appList.size() > i) {
                        MainActivity mainActivity = this.activity;
                        if (mainActivity.resumed) {
                            mainActivity.showActionTip();
                        }
                        // removedCount is raised on this success path and also on the removal path
                        // below.
                        this.activity.removedCount++;
                        this.activity.appList.set(i, obbVerificationException);
                        // The tip dialog appears only when the clone did not come from the hide
                        // switch and showTip is set. The other branch runs at most once per
                        // activity, because it sets searchActive and never clears it.
                        if (!this.fromHideSwitch && this.showTip) {
                            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                                // The earlier dialog is dismissed first, so only one cloneDialog
                                // is open and referenced at a time.
                                if (this.activity.cloneDialog != null) {
                                    this.activity.cloneDialog.dismiss();
                                }
                                this.activity.cloneDialog = new StyledDialog(this.activity, R.style.DialogNoAnimation);
                                this.activity.cloneDialog.requestWindowFeature(1);
                                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dialog_hideapp_tip, null, false);
                                TextView textView = (TextView) inflate.findViewById(R.id.tv_desc);
                                String string = this.activity.getResources().getString(R.string.hide_app_ok_tip);
                                String replace = string.replace("##", this.appInfo.appName);
                                // Without hide mode, a sentence is appended and the hide_mode
                                // phrase inside it becomes a blue clickable span. The
                                // LinkMovementMethod is needed for taps to reach that span.
                                if (!HidePwdActivity.isHideEnabled(this.activity)) {
                                    string = CommonUtils.concat(replace, " ", this.activity.getString(R.string.hide_mode_is_better));
                                    String string2 = this.activity.getResources().getString(R.string.hide_mode);
                                    SpannableString spannableString = new SpannableString(string);
                                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                                    // If the phrase is not in the text, n is -1 and the text is
                                    // shown without a link. For example, with "Done. Try Hide
                                    // mode" and "Hide mode", n is 10 and the spans cover 10 to 19.
                                    int n = StringUtils.indexOf(string, string2);
                                    if (n != -1) {
                                        spannableString.setSpan(new ClickableLinkSpan(this.activity), n, string2.length() + n, 33);
                                        spannableString.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.blue)), n, string2.length() + n, 0);
                                    }
                                    textView.setText(spannableString);
                                } else {
                                    textView.setText(replace);
                                }
                                inflate.findViewById(R.id.tv_btn_ok).setOnClickListener(new MainActivityClickListener(this.activity, (byte) 15));
                                this.activity.cloneDialog.setContentView(inflate);
                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                Window window = this.activity.cloneDialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                this.activity.cloneDialog.setCancelable(false);
                                // The window's current attributes are copied before width, height
                                // and dim are overridden. They are applied to the window after
                                // show().
                                layoutParams.copyFrom(window.getAttributes());
                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                layoutParams.dimAmount = 0.6f;
                                this.activity.cloneDialog.show();
                                window.setAttributes(layoutParams);
                            }
                        } else if (!this.activity.searchActive) {
                            this.activity.searchActive = true;
                            // The preference defaults to 1 and is written as 0 on the first pass,
                            // so the notification check happens once across launches.
                            if (1 == Prefs.getInt("SP_TIP_NOTIFICATION", 1)) {
                                Prefs.putInt(0, "SP_TIP_NOTIFICATION");
                                boolean globalFlag = false;
                                if (VersionUtils.canCheckNotifications()) {
                                    globalFlag = !((NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
                                }
                                // Only when notifications can be checked and are turned off does
                                // ActionRunnable run, posted with a 1000 ms delay.
                                if (globalFlag) {
                                    this.activity.mainHandler.postDelayed(new ActionRunnable(this.activity, this.appInfo, false, (byte) 14), 1000L);
                                }
                            }
                        }
                        this.activity.appAdapter.notifyItemChanged(i);
                        this.activity.updateMatchingApps(obbVerificationException.type, obbVerificationException.packageName, obbVerificationException.hasType);
                        // A taskId of -1 means there is no task to raise. Otherwise a toast is
                        // shown and that task is moved to the front.
                        if (this.taskId != -1) {
                            ToastUtil.show(this.activity.getString(R.string.clone_added_please_login));
                            ((ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(this.taskId, 0);
                            return;
                        }
                        return;
                    }
                    this.activity.refreshAppList();
                    return;
                }
                // For a failed clone the row is removed. notifyItemRangeChanged rebinds the rows
                // after it: with 5 rows and i=2, the list drops to 4 and the range is (2, 2).
                this.activity.removedCount++;
                this.activity.appList.remove(i);
                this.activity.appAdapter.notifyItemRemoved(i);
                this.activity.appAdapter.notifyItemRangeChanged(i, this.activity.appList.size() - i);
                this.activity.updateMatchingApps(obbVerificationException.type, obbVerificationException.packageName, obbVerificationException.hasType);
                return;
            }
        }
        // Reached only when no pending entry matched, so the whole list is redrawn.
        this.activity.appAdapter.notifyDataSetChanged();
    }
}
