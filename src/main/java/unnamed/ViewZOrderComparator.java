package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ViewZOrderComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        first = ((View) first).getLayoutParams();
        second = ((View) second).getLayoutParams();
        if (((PagerLayoutParams) first).isDecor != ((PagerLayoutParams) second).isDecor) {
            if (((PagerLayoutParams) first).isDecor) {
                return 1;
            } else {
                return -1;
            }
        } else {
            return ((PagerLayoutParams) first).position - ((PagerLayoutParams) second).position;
        }
    }
}
