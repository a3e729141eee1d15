/*
 * A property reference that gets its delegate from the reflected property and treats invoke as
 * get. computeReflected returns the object itself, and getGetter and getPropertyGetter call the
 * reflected getter but return null.
 */
package unnamed;

public abstract class DelegatedProperty extends iq3 implements bm2 {
    @Override
    public Object getDelegate(Object receiver) {
        return ((bm2) this.getReflected()).getDelegate(receiver);
    }

    @Override
    public am2 getGetter() {
        ((bm2) this.getReflected()).getGetter();
        return null;
    }

    public xl2 getPropertyGetter() {
        this.getGetter();
        return null;
    }

    @Override
    public Object invoke(Object receiver) {
        return this.get(receiver);
    }

    public DelegatedProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public pl2 computeReflected() {
        wv3.a.getClass();
        return this;
    }
}
