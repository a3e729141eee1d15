/*
 * Adapts platform window insets for display-cutout access. Cutouts and consumed insets come back
 * in wrapper types, and equality is defined from the held insets state.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class CutoutWindowInsetsImpl extends ParentInsetsImpl {
    public CutoutWindowInsetsImpl(@NonNull InsetsWrapper wrapper, @NonNull WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    @Override
    @NonNull
    public InsetsWrapper consumeDisplayCutout() {
        // Consuming returns a fresh wrapper around the platform result and leaves this object's
        // insets as they were.
        return InsetsWrapper.wrap(null, platformInsets.consumeDisplayCutout());
    }

    @Override
    @Nullable
    public CutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // A null platform cutout passes through as null, so callers must check before using it.
        return displayCutout == null ? null : new CutoutWrapper(displayCutout);
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets; objects that compare equal share equal platform insets,
        // so the equals and hashCode contract holds.
        return platformInsets.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CutoutWindowInsetsImpl)) {
            return false;
        }
        BaseInsetsImpl other = (CutoutWindowInsetsImpl) obj;
        // Equal only when both the platform and the visible insets match; Objects.equals lets
        // either one be null.
        return  Objects.equals(platformInsets, other.platformInsets) && Objects.equals(visibleInsets, other.visibleInsets);
    }
}
