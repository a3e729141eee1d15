/*
 * Handles clicks on a download item's option and confirmation buttons, picking the action from a
 * byte fixed at construction. Type 0 copies the item's URL to the clipboard. Type 2 opens a bottom
 * report dialog. Type 1 opens a bottom delete confirmation whose delete button reuses this class
 * with type 3. Any other type pauses the item when its status is 1 and then posts a follow-up
 * task. The DialogHolder holds the fragment and the options, report and delete dialogs that these
 * branches create, replace and dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldato.cloneapp.R;

public final class DownloadActionListener implements View.OnClickListener
{
   public final byte actionType;
   public final DialogHolder host;
   public final DownloadItem video;

   public DownloadActionListener(final DialogHolder host, final DownloadItem video, final byte actionType)
   {
      this.actionType = actionType;
      this.host = host;
      this.video = video;
   }

   @Override
   public final void onClick(final View view)
   {
      final byte actionType = this.actionType;
      final DownloadItem video = this.video;
      final DialogHolder host = this.host;

      switch(actionType)
      {
         case 0:
            final DownloadFragment fragment0 = (DownloadFragment) host.fragment;
            //noinspection ConstantConditions
            ClipboardManager manager = (ClipboardManager) fragment0.getActivity().getSystemService("clipboard");
            manager.setPrimaryClip(ClipData.newPlainText("video url", video.url));
            ToastUtil.show(fragment0.getActivity().getString(R.string.copy_link_succes));
            ((Dialog) host.optionsDialog).dismiss();
            break;
         case 2:
            ((Dialog) host.optionsDialog).dismiss();
            final DownloadFragment fragment2 = (DownloadFragment) host.fragment;
            @SuppressWarnings("ConstantConditions") final Activity context = fragment2.getActivity();
            // Status 3 is reported as a playback problem, any other status as a download problem
            final int reportType = video.status == 3 ? 2 : 3;
            String tip = "pageUrl: " + video.pageUrl + " , videoUrl : " + video.url;

            // Any earlier report dialog is dismissed before the field is overwritten, so an older
            // one cannot stay on screen with nothing referring to it.
            if(host.reportDialog != null) ((StyledDialog) host.reportDialog).dismiss();
            StyledDialog styledDialog = new StyledDialog(context, R.style.DialogNoAnimation);
            host.reportDialog = styledDialog;
            styledDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_download_video_report, null, false);
            TextView bugNameTv = contentView.findViewById(R.id.tv_bug_name);
            // reportType can only be 2 or 3, so exactly one of these labels is always set.
            if(reportType == 2)
            {
               bugNameTv.setText(R.string.unable_to_play_video);
            }
            else if(reportType == 3)
            {
               bugNameTv.setText(R.string.unable_download_video);
            }
            // The submit listener receives the report type and a tip string built from the page
            // URL and the video URL.
            contentView.findViewById(R.id.tv_btn_submit).setOnClickListener(
                  new ReportSubmitListener(host, context, reportType, tip));
            ((StyledDialog) host.reportDialog).setContentView(contentView);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = ((StyledDialog) host.reportDialog).getWindow();
            window.setGravity(Gravity.BOTTOM);
            ((StyledDialog) host.reportDialog).setCancelable(true);
            // params starts as a copy of the window's current attributes, so only width, height
            // and dim change. They are applied with setAttributes after show().
            params.copyFrom(window.getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.6f;

            ((StyledDialog) host.reportDialog).show();
            window.setAttributes(params);
            break;
         case 1:
            ((Dialog) host.optionsDialog).dismiss();
            // An older delete dialog is closed before being replaced, for the same reason as the
            // report dialog.
            if(host.deleteDialog != null) ((Dialog) host.deleteDialog).dismiss();
            final DownloadFragment fragment1 = (DownloadFragment) host.fragment;
            @SuppressWarnings("ConstantConditions") final Activity activity = fragment1.getActivity();
            host.deleteDialog = new Dialog(activity, R.style.DialogNoAnimation);
            ((Dialog) host.deleteDialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
            View deleteContentView = LayoutInflater.from(activity).inflate(R.layout.dialog_download_del_tip, null, false);
            deleteContentView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new ActionClickListener2(host, (byte) 7));
            // The delete button builds another listener with type 3. That type falls to the
            // default branch, which later dismisses this delete dialog.
            deleteContentView.findViewById(R.id.tv_btn_delete).setOnClickListener(new DownloadActionListener(host, video, (byte) 3));
            ((Dialog) host.deleteDialog).setContentView(deleteContentView);
            WindowManager.LayoutParams params1 = new WindowManager.LayoutParams();
            Window window1 = ((Dialog) host.deleteDialog).getWindow();
            ((Dialog) host.deleteDialog).setCancelable(true);
            params1.copyFrom(window1.getAttributes());
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Unlike the report dialog, gravity is set through the params rather than directly on
            // the window.
            params1.gravity = Gravity.BOTTOM;
            params1.dimAmount = 0.1f;
            ((Dialog) host.deleteDialog).show();
            window1.setAttributes(params1);
            break;
         // This branch is reached from the delete button built in case 1, which has already set
         // host.deleteDialog before it is dismissed below.
         default:
            try
            {
               boolean needWait = false;
               // When status is 1 the item is paused first and the task is posted 500 ms later;
               // otherwise the delay is 0. new Handler() binds to the current thread's looper,
               // which is the UI thread during a click.
               if(video.status == 1)
               {
                  VideoDownloadManager.getInstance().pause(video.id);
                  needWait = true;
               }
               new Handler().postDelayed(new TaskRunnable3(video, (byte) 20), needWait ? 500 : 0);
            }
            catch(Exception e)
            {
               // Errors from pausing or posting are only logged, so the delete dialog below is
               // dismissed either way.
               e.printStackTrace();
            }
            ((Dialog) host.deleteDialog).dismiss();
      }
   }
}
