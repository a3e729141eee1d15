/*
 * Copies the four values of a platform back-gesture event into public final fields when
 * constructed, reading each one through the shared BackEventReader. After that the object never
 * changes, and toString lists the values in a fixed field order for debugging.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {
   public final float progress;
   public final int swipeEdge;
   public final float touchX;
   public final float touchY;

   public BackEventCompat(BackEvent event) {
      BackEventReader reader = BackEventReader.INSTANCE;
      float touchX = reader.getTouchX(event);
      float touchY = reader.getTouchY(event);
      float progress = reader.getProgress(event);
      int swipeEdge = reader.getSwipeEdge(event);
      this.touchX = touchX;
      this.touchY = touchY;
      this.progress = progress;
      this.swipeEdge = swipeEdge;
   }

   @Override
   public final String toString() {
      // The helper receives the builder built so far, the swipe edge value and the closing brace,
      // giving text such as BackEventCompat{touchX=..., touchY=..., progress=..., swipeEdge=...}.
      return ProtoInternal.appendAndClose(new StringBuilder("BackEventCompat{touchX=").append(this.touchX).append(", touchY=").append(this.touchY)
            .append(", progress=").append(this.progress).append(", swipeEdge="), this.swipeEdge, '}');
   }
}
