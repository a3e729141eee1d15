package unnamed;

/**
 * One row of a filterable app list: the app object, the filter text it was matched against,
 * the match found (null when none), whether it shows, and its sort position
 * (Integer.MAX_VALUE = not placed yet).
 */
public final class CloneListItem {
    public Object app;
    public String filter;
    public Object match;
    public boolean visible;
    public int sortIndex = Integer.MAX_VALUE;
}
