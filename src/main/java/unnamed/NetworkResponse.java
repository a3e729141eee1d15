package unnamed;

import java.util.ArrayList;

/**
 * An update check's answer: collectItems = the entries the filter accepts (AppCloneInfo), finished =
 * whether the answer is complete.
 */
public abstract class NetworkResponse {
    public boolean finished;

    public abstract ArrayList collectItems(SharedState filter);
}
