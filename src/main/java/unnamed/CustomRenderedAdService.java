package unnamed;

import android.os.IInterface;

/** The ad service side that takes a custom-rendered ad (call 1: the ad's binder). */
public interface CustomRenderedAdService extends IInterface {
}
