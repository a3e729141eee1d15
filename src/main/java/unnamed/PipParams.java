/*
 * Holds an aspect ratio and two float scale factors, one for x and one for y.
 */
package unnamed;

import android.util.Rational;

public final class PipParams {
    public Rational aspectRatio;
    public float scaleX;
    public float scaleY;
}
