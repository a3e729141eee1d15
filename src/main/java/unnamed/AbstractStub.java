/*
 * Abstract stub base that passes null to its superclass constructor; DEFAULT_VALUE is zero.
 */
package unnamed;

public abstract class AbstractStub extends RemoteStubBase implements StubInterface {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected AbstractStub() {
        super(null);
    }
}
