package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import java.util.ArrayList;
import java.util.List;

/** Builds the list of output encodings a sticky audio broadcast reports. */
public final class ResultBuilder {
    private ResultBuilder() {
    }

    /** The encodings (as Integers) of the plugged output, or the current list when nothing changed. */
    public static List build(Context context, Intent intent, AttributesSource attributes, AudioDeviceInfo device, List current) {
        DefaultSettings settings = DefaultSettings.build(context, intent, null, device, null);
        if (settings == DefaultSettings.DEFAULT && intent == null) {
            return current;
        }
        ArrayList list = new ArrayList();
        for (int encoding : settings.supportedEncodings) {
            list.add(encoding);
        }
        return list;
    }
}
