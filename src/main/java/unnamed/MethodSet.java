/*
 * Holds three reflected methods in fixed slots; the constructor stores them in argument order
 * without null checks.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodSet {
    public final Method firstMethod;
    public final Method secondMethod;
    public final Method thirdMethod;

    public MethodSet(Method m1, Method m2, Method m3) {
        this.firstMethod = m1;
        this.secondMethod = m2;
        this.thirdMethod = m3;
    }
}
