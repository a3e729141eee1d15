/*
 * Accepts a message only when it is non-null, differs from the default instance, and its header's
 * ordinal and version match the packet id from HeaderDefaults, as judged by
 * FirebaseAnalyticsBridge.matchesHeader. Each rejection reports a numeric code to the error
 * reporter before returning false, and isExcluded never excludes anything.
 */
package unnamed;

public final class AccessPolicy implements ItemFilter {

    public final ProcessSource errorReporter;

    @Override
    public final boolean isExcluded(GeneratedEnumListMessage message) {
        return false;
    }

    public AccessPolicy(ProcessSource processSource) {
        this.errorReporter = processSource;
    }

    @Override
    public final boolean isIncluded(GeneratedEnumListMessage context) {
        ProcessSource reporter = this.errorReporter;
        if (context == null || context.equals(GeneratedEnumListMessage.getDefaultInstance())) {
            reporter.reportError(20204);
            return false;
        } else {
            Header packetHeader = context.getSecond().getHeader();
            // The ordinal is narrowed to a short before matching, so only its low 16 bits take
            // part in the comparison.
            short ordinal = (short) packetHeader.getOrdinal();
            byte version = packetHeader.getVersion();
            short packetId = HeaderDefaults.getPacketId();
            if (!FirebaseAnalyticsBridge.matchesHeader(ordinal, version, packetId)) {
                reporter.reportError(20206);
                return false;
            }
            return true;
        }
    }
}
