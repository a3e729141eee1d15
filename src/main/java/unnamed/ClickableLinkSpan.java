package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** The "hide mode" phrase of a tip: opens the hide guide. */
public final class ClickableLinkSpan extends ClickableSpan {
    public final Activity activity;

    public ClickableLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, com.daldato.cloneapp.hide.HideGuideActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(true);
    }
}
