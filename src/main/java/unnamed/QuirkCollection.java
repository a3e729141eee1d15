package unnamed;

import androidx.camera.core.impl.Quirk;

import java.util.ArrayList;
import java.util.List;

/** The quirks that apply to one camera. */
public class QuirkCollection {
    public final List quirks;

    public QuirkCollection(List quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    public boolean contains(Class quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isAssignableFrom(quirk.getClass())) {
                return true;
            }
        }
        return false;
    }

    public Quirk get(Class quirkClass) {
        for (Object quirk : quirks) {
            if (quirk.getClass() == quirkClass) {
                return (Quirk) quirk;
            }
        }
        return null;
    }

    /** The simple names of the quirks, joined with " | ". */
    public static String joinClassNames(QuirkCollection collection) {
        StringBuilder sb = new StringBuilder();
        for (Object quirk : collection.quirks) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(quirk.getClass().getSimpleName());
        }
        return sb.toString();
    }
}
