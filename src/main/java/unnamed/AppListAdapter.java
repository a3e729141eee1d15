package unnamed;

import me.yokeyword.indexablerv.IndexableAdapter;

/** The A-Z list of installed apps of the app picker (items are AppInfo2). */
public abstract class AppListAdapter extends IndexableAdapter {
    @Override
    public String indexTextOf(Object entity) {
        return entity instanceof AppInfo2 ? ((AppInfo2) entity).label : String.valueOf(entity);
    }
}
