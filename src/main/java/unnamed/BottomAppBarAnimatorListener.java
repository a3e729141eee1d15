/*
 * Clears one of two fields on the given bottom app bar when an animation ends: variant 0 clears S
 * and any other value clears T. At animation start it only reads a static value and changes
 * nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
  
  /**
   * Selects the branch in both callbacks; only 0 is tested, so every other value takes the default
   * branch.
   */
  public final byte variant;
  public final BottomAppBar bottomAppBar;
  
  public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, byte variant) {
    this.variant = variant;
    this.bottomAppBar = bottomAppBar;
  }
  
  @Override
  public final void onAnimationStart(Animator animator) {
    switch(variant) {
      case 0: {
        int unused = BottomAppBar.e0;
        return;
      }
      default: {
        int unused = BottomAppBar.e0;
        return;
      }
    }
  }
  
  @Override
  public final void onAnimationEnd(Animator animator) {
    switch(variant) {
      case 0: {
        int unused = BottomAppBar.e0;
        bottomAppBar.S = null;
        return;
      }
      default: {
        int unused = BottomAppBar.e0;
        bottomAppBar.T = null;
        return;
      }
    }
  }
}
