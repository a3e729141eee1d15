package unnamed;

import com.daldato.cloneapp.SelectBeClonedActivity;

/** Draws the "history" and "hot apps" section of the clone picker for its screen. */
public final class SectionRenderer {
    public final SelectBeClonedActivity activity;

    public SectionRenderer(SelectBeClonedActivity activity) {
        this.activity = activity;
    }
}
