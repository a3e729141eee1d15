/*
 * Immutable value pairing a backend name with an extras map, a priority and an encoding. Callers
 * must take care because the constructor's argument order, with extras before priority, differs
 * from the field order.
 */
package unnamed;

import java.util.Map;

public final class ScheduleRequest {
    public final String backendName;
    public final Encoding encoding;
    public final Priority priority;
    /**
     * The caller's map is stored as is, so later changes to it are visible through this field.
     */
    public final Map extras;

    public ScheduleRequest(String backendName, Map extras, Priority priority, Encoding encoding) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
        this.encoding = encoding;
    }
}
