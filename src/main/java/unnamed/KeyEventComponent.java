package unnamed;

import android.view.KeyEvent;

/** A component that can pass a key event to its default handling. */
public interface KeyEventComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
