package unnamed;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public final class FileSenderTask implements Runnable {
    public final byte kind;
    public final FileTransferSenderActivity activity;

    public FileSenderTask(FileTransferSenderActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        FileTransferSenderActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                try {
                    activity.writeItems();
                    return;
                } catch (IOException unused) {
                    activity.showToast(null);
                    return;
                }
            default:
                try {
                    activity.socket = new Socket(activity.serverHost, activity.port);
                    activity.connected = true;
                    activity.socket.getInetAddress();
                    activity.outputStream = new DataOutputStream(activity.socket.getOutputStream());
                    VersionUtils.getVersionName();
                    DataOutputStream dataOutputStream = activity.outputStream;
                    String versionName = VersionUtils.getVersionName();
                    dataOutputStream.writeInt(0);
                    dataOutputStream.writeUTF(versionName);
                    dataOutputStream.flush();
                } catch (Exception unused2) {
                    activity.showToast(activity.getString(R.string.connect_failed_tip));
                }
                try {
                    activity.readResponses();
                    return;
                } catch (Exception unused3) {
                    activity.showToast("");
                    return;
                }
        }
    }
}
