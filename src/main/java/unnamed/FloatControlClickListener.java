package unnamed;

import android.content.Intent;
import android.view.View;
import com.daldato.cloneapp.MainActivity;

/**
 * Clicks on the floating control panel: kind 0 (outside the list) closes it, kind 1 ("home")
 * closes it and brings the app's main screen to the front.
 */
public final class FloatControlClickListener implements View.OnClickListener {
    public final SystemFloatWindow floatWindow;
    public final byte kind;

    public FloatControlClickListener(SystemFloatWindow floatWindow, byte kind) {
        this.floatWindow = floatWindow;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        floatWindow.hideControl();
        if (kind == 1) {
            Intent intent = new Intent(floatWindow.context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            try {
                floatWindow.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
