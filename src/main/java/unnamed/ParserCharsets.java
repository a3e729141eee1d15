package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset key parsers read and write names in. */
public final class ParserCharsets {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;

    private ParserCharsets() {
    }
}
