package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * The buttons of an alert dialog (up to three) with the message each sends when clicked;
 * ActionClickListener2 kind 1 sends the clicked button's message, then message 1 with payload
 * (the dialog) to messageHandler, which dismisses the dialog.
 */
public final class ActionHolder {
    public View firstButton;
    public Message firstMessage;
    public View secondButton;
    public Message secondMessage;
    public View thirdButton;
    public Message thirdMessage;
    public final Handler messageHandler;
    public final Object payload;

    public ActionHolder(DialogInterface dialog) {
        this.payload = dialog;
        this.messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ((DialogInterface) msg.obj).dismiss();
                }
            }
        };
    }
}
