package unnamed;

import android.content.res.Resources;
import android.util.SparseArray;

public final class ResourceCache {

    public final SparseArray cache;
    public final Resources resources;

    public ResourceCache(Resources resources) {
        this.cache = new SparseArray();
        this.resources = resources;
    }
}
