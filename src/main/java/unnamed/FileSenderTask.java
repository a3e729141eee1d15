package unnamed;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public final class FileSenderTask implements Runnable {
    public final byte firstCheckedOffset;
    public final FileTransferSenderActivity secondCheckedOffset;

    public FileSenderTask(FileTransferSenderActivity bluetoothFileTransferSenderActivity, byte i) {
        this.firstCheckedOffset = i;
        this.secondCheckedOffset = bluetoothFileTransferSenderActivity;
    }

    @Override
    public final void run() {
        byte firstCheckedOffset = this.firstCheckedOffset;
        FileTransferSenderActivity bluetoothFileTransferSenderActivity = this.secondCheckedOffset;
        switch (firstCheckedOffset) {
            case 0:
                bluetoothFileTransferSenderActivity.finish();
                return;
            case 1:
                try {
                    int i = FileTransferSenderActivity.TRANSFER_FLAG_NONE;
                    bluetoothFileTransferSenderActivity.writeItems();
                    return;
                } catch (IOException unused) {
                    int i2 = FileTransferSenderActivity.TRANSFER_FLAG_NONE;
                    bluetoothFileTransferSenderActivity.showToast((String) null);
                    return;
                }
            default:
                try {
                    int i3 = FileTransferSenderActivity.TRANSFER_FLAG_NONE;
                    bluetoothFileTransferSenderActivity.socket = new Socket(bluetoothFileTransferSenderActivity.serverHost, bluetoothFileTransferSenderActivity.port);
                    bluetoothFileTransferSenderActivity.connected = true;
                    bluetoothFileTransferSenderActivity.socket.getInetAddress();
                    bluetoothFileTransferSenderActivity.outputStream = new DataOutputStream(bluetoothFileTransferSenderActivity.socket.getOutputStream());
                    VersionUtils.getVersionName();
                    DataOutputStream dataOutputStream = bluetoothFileTransferSenderActivity.outputStream;
                    String versionName = VersionUtils.getVersionName();
                    dataOutputStream.writeInt(0);
                    dataOutputStream.writeUTF(versionName);
                    dataOutputStream.flush();
                } catch (Exception unused2) {
                    int i4 = FileTransferSenderActivity.TRANSFER_FLAG_NONE;
                    bluetoothFileTransferSenderActivity.showToast(bluetoothFileTransferSenderActivity.getString(R.string.connect_failed_tip));
                }
                try {
                    bluetoothFileTransferSenderActivity.readResponses();
                    return;
                } catch (Exception unused3) {
                    int i5 = FileTransferSenderActivity.TRANSFER_FLAG_NONE;
                    bluetoothFileTransferSenderActivity.showToast("");
                    return;
                }
        }
    }
}
