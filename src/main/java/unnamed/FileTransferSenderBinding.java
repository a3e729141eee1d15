/*
 * Holds the sending side's twenty-two views. There are two tabs, app and privacy, each with an
 * icon, a label and a layout, and a NonSwipeableViewPager. There are main, select-data, connected
 * and transfer layouts, and a detail view with a PhotoView, a top bar and a back button. Also a
 * list, size and title texts, the send button and a native ad container. All are set once in the
 * constructor.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.daldato.cloneapp.privacyspace.browser.comm.NonSwipeableViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;

/**
 * Views of FileTransferSenderBinding, found by the screen's inflateBinding; the first one is the root.
 */
public final class FileTransferSenderBinding implements ViewBinding {
    /**
     * getRoot returns root; rootLayout is a separate argument of the same type.
     */
    public final FrameLayout root;
    public final FrameLayout rootLayout;
    public final ImageView ivDetailBack;
    /**
     * The tab views come in matching pairs: ivTabApp and ivTabPrivacy, llTabApp and llTabPrivacy,
     * tvTabApp and tvTabPrivacy.
     */
    public final ImageView ivTabApp;
    public final ImageView ivTabPrivacy;
    public final LinearLayout llConnected;
    public final LinearLayout llMain;
    public final LinearLayout llSelectData;
    public final LinearLayout llTabApp;
    public final LinearLayout llTabPrivacy;
    public final LinearLayout llTransfer;
    public final LinearLayout llViewDetail;
    public final LinearLayout llViewDetailTop;
    public final FrameLayout nativeAdContainer;
    public final PhotoView photoView;
    public final RecyclerView recyclerView;
    public final TextView tvBtnSend;
    public final TextView tvSize;
    public final TextView tvTabApp;
    public final TextView tvTabPrivacy;
    public final TextView tvTitle;
    public final NonSwipeableViewPager viewPager;

    /**
     * Twenty-two arguments, including eight LinearLayouts and five TextViews, so a swap within one
     * type compiles but binds the wrong view; keep the field order.
     */
    public FileTransferSenderBinding(FrameLayout root, FrameLayout rootLayout, ImageView ivDetailBack, ImageView ivTabApp, ImageView ivTabPrivacy, LinearLayout llConnected, LinearLayout llMain, LinearLayout llSelectData, LinearLayout llTabApp, LinearLayout llTabPrivacy, LinearLayout llTransfer, LinearLayout llViewDetail, LinearLayout llViewDetailTop, FrameLayout nativeAdContainer, PhotoView photoView, RecyclerView recyclerView, TextView tvBtnSend, TextView tvSize, TextView tvTabApp, TextView tvTabPrivacy, TextView tvTitle, NonSwipeableViewPager viewPager) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.ivDetailBack = ivDetailBack;
        this.ivTabApp = ivTabApp;
        this.ivTabPrivacy = ivTabPrivacy;
        this.llConnected = llConnected;
        this.llMain = llMain;
        this.llSelectData = llSelectData;
        this.llTabApp = llTabApp;
        this.llTabPrivacy = llTabPrivacy;
        this.llTransfer = llTransfer;
        this.llViewDetail = llViewDetail;
        this.llViewDetailTop = llViewDetailTop;
        this.nativeAdContainer = nativeAdContainer;
        this.photoView = photoView;
        this.recyclerView = recyclerView;
        this.tvBtnSend = tvBtnSend;
        this.tvSize = tvSize;
        this.tvTabApp = tvTabApp;
        this.tvTabPrivacy = tvTabPrivacy;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
