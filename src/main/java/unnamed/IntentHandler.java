package unnamed;

import android.content.Intent;

/** Takes the intent of a broadcast. */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
