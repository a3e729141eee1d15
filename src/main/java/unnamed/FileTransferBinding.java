/*
 * Holds the file transfer home screen's views: the root layout, the receive and send buttons, and
 * a native ad container. The constructor only stores them.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.View;

/**
 * Views of FileTransferBinding, found by the screen's inflateBinding; the first one is the root.
 */
public final class FileTransferBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivBtnReceiver;
    public final ImageView ivBtnSender;
    public final FrameLayout nativeAdContainer;

    /**
     * The two ImageView parameters can be swapped without a compile error, which would wire the
     * wrong buttons.
     */
    public FileTransferBinding(LinearLayout root, ImageView ivBtnReceiver, ImageView ivBtnSender, FrameLayout nativeAdContainer) {
        this.root = root;
        this.ivBtnReceiver = ivBtnReceiver;
        this.ivBtnSender = ivBtnSender;
        this.nativeAdContainer = nativeAdContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
