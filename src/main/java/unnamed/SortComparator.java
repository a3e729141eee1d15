package unnamed;

import java.util.Comparator;

/** The app's list orders, one per kind. */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 5:
                // installed apps: earliest installed first
                return Long.compare(((ChaosPlugInfo) a).installTime, ((ChaosPlugInfo) b).installTime);
            case 20:
                // the home screen's apps: by their saved position (webType)
                return Integer.compare(((ChaosPlugInfo) a).webType, ((ChaosPlugInfo) b).webType);
            case 4:
                // resolutions: highest first
                return Integer.compare(((ResolutionItem) b).height, ((ResolutionItem) a).height);
            default:
                throw new IllegalArgumentException("no order of kind " + kind);
        }
    }
}
