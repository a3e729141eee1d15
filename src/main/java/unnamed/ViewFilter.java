package unnamed;

import android.view.View;

/** Decides whether a view takes part (an accessibility action, a focus search ...). */
public interface ViewFilter {
    boolean isEligible(View view);
}
