/*
 * Collects cue properties in public fields and passes all of them, in constructor order, to a new
 * Cue on each build call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

public final class CueBuilder {
    public CharSequence text = null;
    public Bitmap bitmap = null;
    public Layout.Alignment textAlignment = null;
    public Layout.Alignment multiRowAlignment = null;
    /**
     * Float fields start at -3.4028235E38F (-Float.MAX_VALUE) and int fields at Integer.MIN_VALUE
     * until they are assigned.
     */
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textAnchorType = Integer.MIN_VALUE;
    public float width = -3.4028235E38F;
    public float height = -3.4028235E38F;
    public final float defaultSize = -3.4028235E38F;
    public int textSizeType = Integer.MIN_VALUE;
    /**
     * Has no initialiser, so it defaults to 0.
     */
    public float textSize;

    public final Cue build() {
        // The trailing 0 is passed on every call, and each call creates a new Cue from the fields'
        // current values, so the builder can be reused.
        return new Cue(this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, this.line, this.lineType, this.lineAnchor, this.position, this.positionAnchor, this.textAnchorType, this.width, this.height, this.defaultSize, this.textSizeType, this.textSize, 0);
    }
}
