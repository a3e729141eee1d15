package unnamed;

import java.util.List;

/** A parsed ad response (ad SDK internal): the creatives it offers, null or empty for no fill. */
public final class ParsedAdResponse {
    public final List creatives;

    public ParsedAdResponse(List creatives) {
        this.creatives = creatives;
    }
}
