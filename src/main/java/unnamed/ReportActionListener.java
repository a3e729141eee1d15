/*
 * One click listener whose actionType byte picks one of three actions on the MainActivity. Type 0
 * opens a dialog listing ApkUploadQueue items and registers a listener on that queue. Type 1 makes
 * sure media read permission is granted, then starts ReportMediaPickerActivity with the current
 * selection. Any other value handles leaving the feedback form: it dismisses the form at once when
 * nothing was entered, and otherwise asks for confirmation first. Request codes 10011
 * (permissions) and 10010 (picker) are what MainActivity receives back.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.ReportMediaPickerActivity;

import java.util.ArrayList;

public final class ReportActionListener implements View.OnClickListener {
    /**
     * 0 and 1 select the first two actions; every other value falls to the feedback-discard
     * branch.
     */
    public final byte actionType;
    public final MainActivity activity;

    public ReportActionListener(MainActivity mainActivity, byte b) {
        this.actionType = b;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        CompressFileViews compressFileViews;
        byte type = this.actionType;
        MainActivity mainActivity = this.activity;
        switch (type) {
            case 0:
                compressFileViews = new CompressFileViews();
                // A fresh empty list each time, so every click builds a new dialog state object.
                compressFileViews.items = new ArrayList();
                compressFileViews.activity = mainActivity;
                ApkUploadQueue requestTask = ApkUploadQueue.obtain(mainActivity);
                compressFileViews.requestTask = requestTask;
                Dialog dialog = new StyledDialog(mainActivity, R.style.DialogNoAnimation);
                compressFileViews.dialog = dialog;
                // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
                dialog.requestWindowFeature(1);
                View contentView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_apk_upload_list, null, false);
                RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
                TextView emptyView = (TextView) contentView.findViewById(R.id.tv_empty);
                View closeButton = (ImageView) contentView.findViewById(R.id.iv_btn_close);
                recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
                byte variant = 0;
                // The same variant 0 goes to the adapter, the close listener and the queue
                // listener built below.
                compressFileViews.adapter = new MultiListAdapter(compressFileViews, variant);
                recyclerView.setAdapter(compressFileViews.adapter);
                closeButton.setOnClickListener(new DialogCloseListener(compressFileViews, variant));
                ((StyledDialog) compressFileViews.dialog).setContentView(contentView);
                Window window = ((StyledDialog) compressFileViews.dialog).getWindow();
                if (window != null) {
                    // The width leaves 20dp on each side and -2 is WRAP_CONTENT. For example, with
                    // 1080px width and density 3, 20dp is 60px, giving 1080-120 = 960px.
                    window.setLayout(mainActivity.getResources().getDisplayMetrics().widthPixels - (UiUtils.dpToPx(mainActivity, 20.0f) * 2), -2);
                }
                // Runs after the adapter and content view are attached and before show.
                compressFileViews.refresh();
                ((StyledDialog) compressFileViews.dialog).show();
                UploadQueueListener dismissCallback = new UploadQueueListener(compressFileViews, variant);
                compressFileViews.dismissCallback = dismissCallback;
                // The listener is stored on compressFileViews as well as registered, so both the
                // dialog state and the queue hold the same instance.
                requestTask.addListener(dismissCallback);
                return;
            case 1:
                // From Android 13 (TIRAMISU) on, image and video reads need separate permissions;
                // older versions use READ_EXTERNAL_STORAGE.
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                int length = permissions.length;
                for (int i = 0; i < length; i++) {
                    // The first missing permission triggers a request for the whole array and
                    // returns, so the picker opens only when every permission is already granted.
                    if (PermissionCompat.checkSelfPermission(mainActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        PermissionCompat.requestPermissions(mainActivity, permissions, 10011);
                        return;
                    }
                }
                Intent intent = new Intent(mainActivity, ReportMediaPickerActivity.class);
                // The activity's current selection goes to the picker under "selected_paths".
                intent.putStringArrayListExtra("selected_paths", mainActivity.selectedPaths);
                mainActivity.startActivityForResult(intent, 10010);
                return;
            default:
                // Input is trimmed first, so whitespace alone counts as no text.
                boolean hasText = UiUtils.hasText(mainActivity.feedbackInput.getText().toString().trim());
                boolean isEmpty = mainActivity.selectedPaths.isEmpty();
                // With no text and no attachments there is nothing to lose, so the form closes
                // without asking.
                if (!hasText && isEmpty) {
                    mainActivity.feedbackDialog.dismiss();
                    return;
                }
                String title = mainActivity.getString(R.string.feedback_discard_title);
                String message = mainActivity.getString(R.string.feedback_discard_msg);
                String confirmText = mainActivity.getString(R.string.confirm);
                // Wrapped by ApkUploadClickListener (byte 6) on the confirm button; cancel only
                // gets the dialog to close.
                ConfirmCallback confirmCallback = new ConfirmCallback(mainActivity, (byte) 3);
                StyledDialog styledDialog = new StyledDialog(mainActivity, R.style.DialogNoAnimation);
                styledDialog.requestWindowFeature(1);
                View confirmView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_confirm_tip, null, false);
                TextView titleView = (TextView) confirmView.findViewById(R.id.tv_title);
                TextView messageView = (TextView) confirmView.findViewById(R.id.tv_message);
                TextView cancelButton = (TextView) confirmView.findViewById(R.id.tv_btn_cancel);
                TextView confirmButton = (TextView) confirmView.findViewById(R.id.tv_btn_confirm);
                titleView.setText(title);
                messageView.setText(message);
                confirmButton.setText(confirmText);
                cancelButton.setOnClickListener(new CancelClickListener(styledDialog, (byte) 0));
                confirmButton.setOnClickListener(new ApkUploadClickListener(styledDialog, confirmCallback, (byte) 6));
                styledDialog.setContentView(confirmView);
                Window confirmWindow = styledDialog.getWindow();
                if (confirmWindow != null) {
                    // Same sizing as the upload dialog: screen width minus 20dp on each side, with
                    // the height wrapping its content.
                    confirmWindow.setLayout(mainActivity.getResources().getDisplayMetrics().widthPixels - (UiUtils.dpToPx(mainActivity, 20.0f) * 2), -2);
                }
                styledDialog.show();
                return;
        }
    }
}
