/*
 * FrameLayout layout params with three extra per-child values: an index, a mode and a weight. Each
 * constructor only calls the matching FrameLayout constructor, so the extra fields start at zero
 * even when the params are copied from another object.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class WeightedLayoutParams extends FrameLayout.LayoutParams {
  /**
   * None of the constructors sets index, mode or weight, so code that wraps existing params must
   * copy these values itself.
   */
  public int index;
  public int mode;
  public float weight;

  public WeightedLayoutParams(int width, int height) {
    super(width, height);
  }

  public WeightedLayoutParams(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public WeightedLayoutParams(ViewGroup.LayoutParams layoutParams) {
    super(layoutParams);
  }

  public WeightedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    super(marginLayoutParams);
  }
}
