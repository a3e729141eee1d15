package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset key serializers read and write names in. */
public final class FactoryCharsets {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;

    private FactoryCharsets() {
    }
}
