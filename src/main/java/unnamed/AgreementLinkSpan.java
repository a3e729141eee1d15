/*
 * A tappable span in the agreement text that opens WebViewActivity with a title and a page address
 * chosen from its path.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.daldato.cloneapp.R;
import com.welrovex.chaosapp.activity.WebViewActivity;

/** A link in the agreement text: "yhxy" opens the user agreement, "yszc" the privacy policy. */
public final class AgreementLinkSpan extends ClickableSpan {
    public final Activity activity;
    public final String path;
    public final byte kind;

    public AgreementLinkSpan(Activity activity, String path, byte kind) {
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        // Only the exact string "yszc" picks the privacy policy; any other path, null included,
        // opens the user agreement.
        boolean privacy = "yszc".equals(path);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", activity.getString(privacy ? R.string.privacy_policy : R.string.user_proctol));
        // The title and address are passed as extras named title and url.
        intent.putExtra("url", privacy ? "https://pages.app.example/page/v60/privacy_gp.html"
                : "https://pages.app.example/page/v60/agreement_gp.html");
        activity.startActivity(intent);
    }
}
