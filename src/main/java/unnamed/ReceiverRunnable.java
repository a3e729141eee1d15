package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldato.cloneapp.filetransfer.FileTransferReceiverActivity;
import com.daldato.cloneapp.filetransfer.SocketCmd;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.DataOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;

/**
 * Receiver steps. 0 (own thread): listen on the port, show "host:port" as a QR code for the sender
 * to scan, accept one sender, greet it with this device's name and read its commands. 1 (UI): a
 * list arrived, show it. 2 (UI): the batch is done, refresh every row. 3 (UI): bring the last row
 * into view.
 */
public final class ReceiverRunnable implements Runnable {
    public final FileTransferReceiverActivity activity;
    public final byte kind;

    public ReceiverRunnable(FileTransferReceiverActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final FileTransferReceiverActivity activity = this.activity;
        final FileTransferReceiverBinding binding = activity.binding;
        switch (kind) {
            case 0:
                try {
                    activity.serverSocket = new ServerSocket(activity.port);
                    final Bitmap qr = encodeQr(localAddress() + ":" + activity.serverSocket.getLocalPort(), 600);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.ivQrcode.setImageBitmap(qr);
                        }
                    });
                    activity.clientSocket = activity.serverSocket.accept();
                    activity.connected = true;
                    activity.outputStream = new DataOutputStream(activity.clientSocket.getOutputStream());
                    SocketCmd.writeHeader(activity.outputStream, Build.MODEL);
                    activity.receiveFiles();
                } catch (Exception e) {
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new ResultListener(activity, null, false, (byte) 8));
                    }
                }
                return;
            case 1:
                binding.llWaitSender.setVisibility(View.GONE);
                binding.llNoConn.setVisibility(View.GONE);
                binding.llTransfer.setVisibility(View.VISIBLE);
                if (activity.transferCallback == null) {
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    activity.transferCallback = new MultiListAdapter(activity, (byte) 8);
                    binding.recyclerView.setAdapter(activity.transferCallback);
                } else {
                    activity.transferCallback.notifyDataSetChanged();
                }
                return;
            case 2:
                if (activity.transferCallback != null) {
                    activity.transferCallback.notifyDataSetChanged();
                }
                return;
            default:
                if (!activity.fileItems.isEmpty()) {
                    binding.recyclerView.scrollToPosition(activity.fileItems.size() - 1);
                }
        }
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback; 127.0.0.1 when there is
     * none, so a sender on the same device can still connect.
     */
    public static String localAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }

    public static Bitmap encodeQr(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
