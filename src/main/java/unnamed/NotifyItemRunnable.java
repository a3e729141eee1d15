package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.filetransfer.FileTransferReceiverActivity;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;

public final class NotifyItemRunnable implements Runnable {
    public final byte kind;
    public final BaseActivity activity;
    public final int position;
    public final byte status;
    public final int detail;

    public NotifyItemRunnable(BaseActivity baseActivity, int i, int i2, int i3, byte b) {
        this.kind = b;
        this.activity = baseActivity;
        this.position = i;
        this.status = (byte) i2;
        this.detail = i3;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int detail = this.detail;
        byte status = this.status;
        int position = this.position;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                FileTransferReceiverActivity fileTransferReceiverActivity = (FileTransferReceiverActivity) baseActivity;
                fileTransferReceiverActivity.transferCallback.notifyItemChanged(position, "STATUS");
                if ((status == 1 && detail == 0) || status == 2) {
                    ((LinearLayoutManager) fileTransferReceiverActivity.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    return;
                }
                return;
            default:
                FileTransferSenderActivity fileTransferSenderActivity = (FileTransferSenderActivity) baseActivity;
                fileTransferSenderActivity.fileAdapter.notifyItemChanged(position, "STATUS");
                if (status == 1 && detail == 0) {
                    ((LinearLayoutManager) fileTransferSenderActivity.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    return;
                }
                return;
        }
    }
}
