package unnamed;

import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;

import java.util.Comparator;

/** The app's list orders, one per kind. */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        switch (kind) {
            case 2:
                // clone processes, when every slot is taken: the least recently active first (those are killed)
                return Long.compare(((ProcessRecord) a).lastActivityTime, ((ProcessRecord) b).lastActivityTime);
            case 3:
                // videos detected on a page: the largest first
                return Long.compare(((CVideo) b).size, ((CVideo) a).size);
            case 5:
                // installed apps: earliest installed first
                return Long.compare(((ChaosPlugInfo) a).installTime, ((ChaosPlugInfo) b).installTime);
            case 8:
                // the clones of one package: earliest installed first (the others count as multiple)
                return Long.compare(((ChaosPlugInfo) a).installTime, ((ChaosPlugInfo) b).installTime);
            case 17:
            case 18:
                // apps offered to open a link (outside apps, clones): by the name shown, A to Z
                return String.CASE_INSENSITIVE_ORDER.compare(((LinkAppInfo) a).title, ((LinkAppInfo) b).title);
            case 20:
                // the home screen's apps: by their saved position (webType)
                return Integer.compare(((ChaosPlugInfo) a).webType, ((ChaosPlugInfo) b).webType);
            case 21:
                // pictures and videos just added to the private album: newest first
                return Long.compare(((MediaFileItem) b).lastModified, ((MediaFileItem) a).lastModified);
            case 4:
                // resolutions: highest first
                return Integer.compare(((ResolutionItem) b).height, ((ResolutionItem) a).height);
            case 24:
            case 29:
                // the items' own order (the solver's variables by priority; keys of an ordered map)
                return ((Comparable) a).compareTo(b);
            default:
                throw new IllegalArgumentException("no order of kind " + kind);
        }
    }
}
