/*
 * Abstract base for Entry types whose only constructor passes null to RemoteStubBase.
 */
package unnamed;

public abstract class BaseEntry extends RemoteStubBase implements Entry {
    protected BaseEntry() {
        super(null);
    }

    public static final int NONE = 0;
}
