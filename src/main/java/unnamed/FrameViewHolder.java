/*
 * Holds a PanelBinding and passes its root, cast to FrameLayout, to the superclass constructor.
 */
package unnamed;

import android.widget.FrameLayout;

public final class FrameViewHolder extends androidx.recyclerview.widget.r {
   public final PanelBinding frameHolder;
 
   public FrameViewHolder(PanelBinding frameHolder) {
      super((FrameLayout) frameHolder.root);
      this.frameHolder = frameHolder;
   }
}
