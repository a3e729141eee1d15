package unnamed;

/** Builds a ProtoStats. */
public final class ProtoStatsBuilder extends BaseWrapper {
    public ProtoStatsBuilder(ProtoStats defaultInstance) {
        super(defaultInstance);
    }
}
