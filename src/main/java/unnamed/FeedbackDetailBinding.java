/*
 * Holds the views of one feedback's detail screen, each stored once by the constructor: a back
 * button in a nav bar, text views for title, description, time, code, reply and gift, and the
 * separate replyLayout and noReplyLayout containers. rootView is the top of the tree and is what
 * getRoot returns.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of FeedbackDetailActivity, found by its inflateBinding. */
public final class FeedbackDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final LinearLayout navLayout;
    public final LinearLayout noReplyLayout;
    public final LinearLayout replyLayout;
    public final TextView codeText;
    public final TextView descText;
    public final TextView giftText;
    public final TextView replyText;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * Eleven arguments, stored in the order given; several share a type, so swapping two would
     * still compile but would bind the wrong view.
     */
    public FeedbackDetailBinding(LinearLayout rootView, ImageView backButton, LinearLayout navLayout, LinearLayout noReplyLayout, LinearLayout replyLayout, TextView codeText, TextView descText, TextView giftText, TextView replyText, TextView timeText, TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.navLayout = navLayout;
        this.noReplyLayout = noReplyLayout;
        this.replyLayout = replyLayout;
        this.codeText = codeText;
        this.descText = descText;
        this.giftText = giftText;
        this.replyText = replyText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
