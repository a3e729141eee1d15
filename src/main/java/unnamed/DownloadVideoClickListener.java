/*
 * Handles a tap on one option of a video dialog, with the action byte given at construction
 * choosing what happens. Action 0 reopens the download screen for the video's source page, action
 * 1 copies the video URL to the clipboard and shows a toast, and any other value opens a
 * bottom-anchored report dialog that carries both URLs to a submit handler. Every branch dismisses
 * AppUiHelper.currentDialog, so that dialog must be set before the tap. The report dialog is held
 * in AppUiHelper.onRelease, and an earlier one is dismissed before a new one replaces it.
 */
package unnamed;

import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

public final class DownloadVideoClickListener implements View.OnClickListener {
    public final PrivacyBaseActivity activity;
    public final LocalMedia videoInfo;
    /**
     * Only 0 and 1 have their own branches; 2 and every other value take the report branch.
     */
    public final byte action;

    public DownloadVideoClickListener(PrivacyBaseActivity activiy, LocalMedia videoInfo, byte action) {
        this.action = action;
        this.activity = activiy;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        PrivacyBaseActivity activity = this.activity;
        LocalMedia videoInfo = this.videoInfo;

        switch (action) {
            case 0: {
                String pageUrl = videoInfo.sourceUrl;
                Intent intent = new Intent(activity, DownloadVideoActivity.class);
                // An existing DownloadVideoActivity in the task is brought forward rather than stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The page URL (sourceUrl), not the video URL, goes into the "url" extra.
                intent.putExtra("url", pageUrl);
                // The result is set before finish() so that the calling activity receives
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                // Inside DownloadVideoActivity the activity is kept alive, because the
                // CLEAR_TOP/SINGLE_TOP intent brings that same instance forward.
                if (!(activity instanceof DownloadVideoActivity)) {
                    activity.finish();
                }
                activity.startActivity(intent);
                AppUiHelper.currentDialog.dismiss();
                break;
            }
            case 1: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("video url", videoInfo.url);
                clipboard.setPrimaryClip(clip);
                ToastUtil.show(activity.getString(R.string.copy_link_succes));
                AppUiHelper.currentDialog.dismiss();
                break;
            }
            case 2:
            default: {
                AppUiHelper.currentDialog.dismiss();

                // For example, page "a" and video "b" give "pageUrl: a , videoUrl : b".
                String content = "pageUrl: " + videoInfo.sourceUrl + " , videoUrl : " + videoInfo.url;
                // The old dialog is dismissed before the field is overwritten, so it cannot stay
                // on screen with no reference left to close it.
                Dialog dialog = AppUiHelper.onRelease;
                if (dialog != null)
                    dialog.dismiss();
                AppUiHelper.onRelease = new StyledDialog(activity, R.style.DialogNoAnimation);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                // setContentView.
                AppUiHelper.onRelease.requestWindowFeature(1);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_download_video_report, null, false);
                ((TextView) view.findViewById(R.id.tv_bug_name)).setText(R.string.unable_to_play_video);
                view.findViewById(R.id.tv_btn_submit).setOnClickListener(new ClickDispatcher2(activity, content, false, (byte) 3));

                AppUiHelper.onRelease.setContentView(view);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = AppUiHelper.onRelease.getWindow();
                window.setGravity(Gravity.BOTTOM);
                AppUiHelper.onRelease.setCancelable(true);

                // Starts from the window's current attributes so only width, height and dim change.
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.dimAmount = 0.6F;
                // The attribute copy is applied only after show(), once the dialog is on screen.
                AppUiHelper.onRelease.show();
                window.setAttributes(params);
            }
        }
    }
}
