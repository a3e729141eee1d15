/*
 * Static holder for measurement flags: eight FlagValue entries are registered at class load under
 * dispatcher keys with typed defaults, and one BooleanFlag is built by a FlagFactory bound to a
 * content URI.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final BooleanFlag uploadOnBackgroundedFlag;
    /** The values RoleDispatcher's suppliers hand out, by supplier tag (registered with FlagRegistry). */
    public static final FlagValue flagForTag21 = FlagValue.register("measurement.dispatcher.tag21", 0L);
    public static final FlagValue flagForTag23 = FlagValue.register("measurement.dispatcher.tag23", 0L);
    /**
     * Tags 24 and 25 take string defaults; every other entry takes a long default.
     */
    public static final FlagValue flagForTag24 = FlagValue.register("measurement.dispatcher.tag24", "");
    public static final FlagValue flagForTag25 = FlagValue.register("measurement.dispatcher.tag25", "");
    public static final FlagValue flagForTag26 = FlagValue.register("measurement.dispatcher.tag26", 0L);
    public static final FlagValue flagForTag27 = FlagValue.register("measurement.dispatcher.tag27", 0L);
    public static final FlagValue flagForTag28 = FlagValue.register("measurement.dispatcher.tag28", 0L);
    public static final FlagValue flagForOtherTags = FlagValue.register("measurement.dispatcher.other", 0L);

    static {
        // Static initializers run in textual order, so this runs after the eight registrations
        // above and is the one place the final flag field is assigned.
        Uri uri = Uris.contentUri();
        FlagFactory factory = new FlagFactory(uri, true, true);
        uploadOnBackgroundedFlag = factory.createFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
    }
}
