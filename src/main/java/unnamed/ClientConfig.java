package unnamed;

import android.content.Context;

/** What an ads client is built from: context, label and code. */
public class ClientConfig extends ConfigFactory {
    public final Context context;
    public final String label;
    public final int code;

    public ClientConfig(Context context, String label, int code) {
        this.context = context;
        this.label = label;
        this.code = code;
    }
}
