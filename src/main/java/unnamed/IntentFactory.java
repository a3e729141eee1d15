package unnamed;

import android.content.Intent;

import java.util.Map;

/** Builds the intents BackgroundTask job 5 starts for a result. */
public final class IntentFactory {
    /** An intent for the action target, titled title, with each entry of extras as a string extra. */
    public static Intent buildIntent(String title, String target, Map extras) {
        Intent intent = new Intent(target);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        if (extras != null) {
            for (Object o : extras.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                intent.putExtra(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return intent;
    }
}
