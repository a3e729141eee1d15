package unnamed;

import me.yokeyword.indexablerv.IndexableAdapter;

/** The A-Z list of installed apps of the app picker (items are AppCloneInfo). */
public abstract class AppListAdapter extends IndexableAdapter {
    @Override
    public String indexTextOf(Object entity) {
        return entity instanceof AppCloneInfo ? ((AppCloneInfo) entity).label : String.valueOf(entity);
    }
}
