/*
 * Supplies RawMessageInfo2 schema info for message classes and reports which classes it supports.
 */
package unnamed;

public interface MessageInfoFactory {
    RawMessageInfo2 messageInfoFor(Class cls);

    boolean isSupported(Class cls);
}
