package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldato.cloneapp.AboutUsActivity;

/** Touch handler of the About screen's logo: touches go on to the view itself. */
public final class AboutLogoTouchListener implements View.OnTouchListener {
    public final AboutUsActivity activity;

    public AboutLogoTouchListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
