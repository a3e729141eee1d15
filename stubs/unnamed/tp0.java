// Stand-in for a Custom Tabs session holder kept under its short name (tp0): b = the callback told
// when the message channel is ready.
package unnamed;

import android.os.Bundle;

public class tp0 {
    public Callback b;

    public interface Callback {
        void onMessageChannelReady(Bundle extras);
    }
}
