package unnamed;

import java.util.regex.Pattern;

/** Patterns of a media type: "type/subtype" and the ";name=value" parameters after it. */
public final class MediaTypePatterns {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final String QUOTED = "\"([^\"]*)\"";

    public static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);
    public static final Pattern PARAMETER = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|" + QUOTED + "))?");

    private MediaTypePatterns() {
    }
}
