/*
 * Holds the receiving side's views: a QR code image, three state layouts for no connection,
 * waiting for a sender and an active transfer, a list, device and title texts, and a native ad
 * container. The constructor stores each one, and getRoot returns root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;

/**
 * Views of FileTransferReceiverBinding, found by the screen's inflateBinding; the first one is the root.
 */
public final class FileTransferReceiverBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivQrcode;
    public final LinearLayout llNoConn;
    public final LinearLayout llTransfer;
    public final LinearLayout llWaitSender;
    public final FrameLayout nativeAdContainer;
    public final RecyclerView recyclerView;
    public final TextView tvDevice;
    public final TextView tvTitle;

    /**
     * Four LinearLayout arguments come in a row, so a swapped order mixes up the state layouts
     * without any compile error.
     */
    public FileTransferReceiverBinding(LinearLayout root, ImageView ivQrcode, LinearLayout llNoConn, LinearLayout llTransfer, LinearLayout llWaitSender, FrameLayout nativeAdContainer, RecyclerView recyclerView, TextView tvDevice, TextView tvTitle) {
        this.root = root;
        this.ivQrcode = ivQrcode;
        this.llNoConn = llNoConn;
        this.llTransfer = llTransfer;
        this.llWaitSender = llWaitSender;
        this.nativeAdContainer = nativeAdContainer;
        this.recyclerView = recyclerView;
        this.tvDevice = tvDevice;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
