package unnamed;

/** Makes the message info for message classes it supports. */
public interface MessageFactory {
    boolean isSupported(Class type);

    MessageInfo2 newMessageFactory(Class type);
}
