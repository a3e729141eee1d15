package unnamed;

import java.util.List;

/** A parsed ad response (ad SDK internal): the creatives it offers, null or empty for no fill. */
public final class x17 {
    public final List creatives;

    public x17(List creatives) {
        this.creatives = creatives;
    }
}
