package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** The support e-mail address in a text: a tap opens a new mail to it. */
public final class ClickableLink extends ClickableSpan {
    public final Activity activity;
    public final String email;

    public ClickableLink(Activity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onClick(View widget) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
