/*
 * Abstract subclass that only forwards its five constructor arguments to ReflectMethodBase.
 */
package unnamed;

public abstract class ReflectMethodStub extends ReflectMethodBase {
    public ReflectMethodStub(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
