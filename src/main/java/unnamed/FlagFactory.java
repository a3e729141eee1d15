package unnamed;

import android.net.Uri;

/** Makes measurement flags read from the flag store at uri. */
public class FlagFactory {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean disableBypassPhenotypeForDebug;

    public FlagFactory(Uri uri, boolean skipGservices, boolean disableBypassPhenotypeForDebug) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.disableBypassPhenotypeForDebug = disableBypassPhenotypeForDebug;
    }

    public BooleanFlag createFlag(String name, boolean defaultValue) {
        return new BooleanFlag(name, defaultValue);
    }
}
