package unnamed;

import android.util.Rational;

public abstract class AspectRatioHolder {

    public Rational aspectRatio;
}
