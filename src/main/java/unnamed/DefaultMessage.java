/*
 * Declares a message type with one default instance, created and registered with GeneratedMessage2
 * when the class loads. dynamicMethod looks up a request code through MessageFormatter and returns
 * a new instance, a RawMessageInfo built around the shared default and the field table, or a
 * WrappedRequestHandler wrapping that default.
 */
package unnamed;

public final class DefaultMessage extends GeneratedMessage2 {

    private static final DefaultMessage DEFAULT_INSTANCE;

    static {
        final DefaultMessage defaultMessage = new DefaultMessage();
        DEFAULT_INSTANCE = defaultMessage;
        GeneratedMessage2.registerDefaultInstance(DefaultMessage.class, defaultMessage);
    }
    private int flags;
    private String text;
    private int count;

    @Override
    public final Object dynamicMethod(
            final int n,
            final GeneratedMessage2 parent) {
        switch (MessageFormatter.getMethodNumber(n)) {
            case 3: {
                return new DefaultMessage();
            }
            case 2: {
                final Object[] array = new Object[4];
                array[0] = "";
                array[1] = "";
                array[2] = FieldInfoHolder.fieldInfos;
                array[3] = "";
                return new RawMessageInfo(
                        DefaultMessage.DEFAULT_INSTANCE,
                        "",
                        array);
            }
            case 4:{
                return new WrappedRequestHandler(DefaultMessage.DEFAULT_INSTANCE);
            }
            // Codes other than 2, 3 and 4 return null.
            default:
                return null;
        }
    }

    {
        // The text field starts out empty rather than null.
        this.text = "";
    }
}
