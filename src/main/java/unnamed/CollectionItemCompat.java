/*
 * Wraps a platform accessibility collection-item record in an untyped holder, and offers a factory
 * that builds one from row and column positions and spans plus a selected flag.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemCompat {
  public final Object info;

  public CollectionItemCompat(AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo) {
    this.info = collectionItemInfo;
  }

  public static CollectionItemCompat obtain(int i, int i2, int i3, int i4, boolean z) {
    // The platform obtain takes row index, row span, column index, column span, heading and
    // selected, so heading is always false here and z becomes the selected flag.
    return new CollectionItemCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
  }
}
