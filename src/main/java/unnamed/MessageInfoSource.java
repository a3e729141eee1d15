package unnamed;

/** Gives the field layout of the message classes it supports. */
public interface MessageInfoSource {
    boolean isSupported(Class cls);

    RawMessageInfo messageInfoFor(Class cls);
}
