package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Back on the floating control panel closes it and brings the logo back. */
public final class FloatControlKeyListener implements View.OnKeyListener {
    public final SystemFloatWindow floatWindow;

    public FloatControlKeyListener(SystemFloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                floatWindow.hideControl();
            }
            return true;
        }
        return false;
    }
}
