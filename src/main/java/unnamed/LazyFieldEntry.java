/*
 * Map entry view over an entry whose value is a LazyField. Reads unwrap the lazy value, and writes
 * replace it with a MessageLite. The entry field must be set before any method is called.
 */
package unnamed;

import com.google.protobuf.LazyField;
import com.google.protobuf.MessageLite;

import java.util.Map;

public final class LazyFieldEntry implements Map.Entry
{
    public Map.Entry entry;
    
    public final Object getKey() {
        return this.entry.getKey();
    }
    
    public final Object getValue() {
        final LazyField lazyField = (LazyField)this.entry.getValue();
        if (lazyField == null) {
            return null;
        }
        return lazyField.getValue();
    }
    
    public final Object setValue(final Object o) {
        if (o instanceof MessageLite) {
            return ((LazyField)this.entry.getValue()).setValue((MessageLite)o);
        }
        // Values that are not MessageLite are rejected through throwIllegalArgument; the null
        // return is reached only if that call returns.
        MultiPurposeHandler.throwIllegalArgument("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        return null;
    }
}
