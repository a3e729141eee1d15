package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

public final class VideoActionClickListener implements View.OnClickListener
{
    public final byte action;
    public final VideoCompressActivity activity;
    public final StyledDialog dialog;
    public final CompressFileItem item;

    public VideoActionClickListener(final VideoCompressActivity activity, final StyledDialog dialog, final CompressFileItem item, final byte action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final byte action = this.action;
        final CompressFileItem item = this.item;
        final VideoCompressActivity activity = this.activity;
        final StyledDialog dialog = this.dialog;
        switch (action) {
            default: {
                final int default_STATE = VideoCompressActivity.DEFAULT_STATE;
                dialog.dismiss();
                final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity, 0);
                builder.init();
                final DialogParams params = builder.params;
                params.message = params.context.getText(R.string.confirm_delete_file);
                builder.setNegative(new DismissDialogButtonListener((byte) 3)).setPositive(new DeleteFileListener(activity, item, (byte) 1)).create().show();
                return;
            }
            case 1: {
                final int default_STATE2 = VideoCompressActivity.DEFAULT_STATE;
                dialog.dismiss();
                if (AppConfig.INSTANCE.isNewUser) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    try {
                        if (activity.dialog != null) {
                            activity.dialog.dismiss();
                        }
                        activity.dialog = new StyledDialog(activity, R.style.DialogNoAnimation, 0);
                        activity.dialog.requestWindowFeature(1);
                        final View inflate = LayoutInflater.from(activity).inflate(R.layout.pop_hide_loading, null, false);
                        com.bumptech.glide.a.b(activity).d(activity).l().H(R.drawable.unhide).G((ImageView)inflate.findViewById(R.id.iv));
                        ((TextView)inflate.findViewById(R.id.tv)).setText(R.string.processing_wait);
                        activity.dialog.setContentView(inflate);
                        activity.dialog.setCancelable(false);
                        final Window window = activity.dialog.getWindow();
                        final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
                        if (window != null) {
                            window.setGravity(17);
                            attributes.copyFrom(window.getAttributes());
                        }
                        attributes.width = -1;
                        attributes.height = -1;
                        attributes.dimAmount = 0.6f;
                        activity.dialog.show();
                        if (window != null) {
                            window.setAttributes(attributes);
                        }
                    }
                    catch (Exception ex) {}
                    ScanBuffer.getInstance().execute(new VideoProcessTask(activity, this.item, currentTimeMillis, (byte) 1));
                    return;
                }
                PremiumGate.showUpgrade(activity, PremiumFeature.UNLIMITED_TOOLS);
                return;
            }
            case 0: {
                final int default_STATE3 = VideoCompressActivity.DEFAULT_STATE;
                dialog.dismiss();
                PremiumGate.openFile(activity, item.path, AppFolders.getDefault(), new WebLoaderCallback(activity, (byte) 18));
            }
        }
    }
}
