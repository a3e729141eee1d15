package com.daldato.cloneapp.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

import java.util.List;

/**
 * Shakes views sideways as a prompt (e.g. the selection boxes when nothing is selected), the same
 * translationX swing the browser's download button uses.
 */
public class ShakeUtils {
    /** Each non-null view swings by distance px, cycles times in 500 ms, and ends at rest. */
    public static void shake(List<View> views, int cycles, int distance) {
        for (View view : views) {
            if (view != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, distance);
                animator.setDuration(500);
                animator.setInterpolator(new CycleInterpolator(cycles));
                animator.start();
            }
        }
    }
}
