/*
 * Filter whose test depends on kind: 0 accepts map entries with a non-null key, 1 accepts non-null
 * strings, and any other kind accepts a SongTag only when its domain and name equal the two
 * literals.
 */
package unnamed;

import java.util.Map;

public final class TypedPredicate implements FilterPredicate {
    public final byte kind;

    public TypedPredicate(byte kind) {
        this.kind = kind;
    }
    @Override
    public final boolean apply(Object arg) {
        switch (kind) {
            case 0:
                Map.Entry entry = (Map.Entry) arg;
                return entry.getKey() != null;
            case 1:
                String stringValue = (String) arg;
                return stringValue != null;
            default:
                SongTag nonNullFinal = (SongTag) arg;
                return nonNullFinal.domain.equals("com.apple.iTunes") && nonNullFinal.name.equals("iTunSMPB");
        }
    }
}
