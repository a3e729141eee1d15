/*
 * A protocol-buffer style message with a name string and an item list; its default instance is
 * created and registered once when the class loads.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage15 extends ProtoMessage5 {
    private static final ProtoMessage15 defaultInstance;

    static {
        ProtoMessage15 emptyInstance = new ProtoMessage15();
        defaultInstance = emptyInstance;
        ProtoMessage5.registerDefaultInstance(ProtoMessage15.class, emptyInstance);
    }

    private int bitField0;
    private String name;
    private MessageList items;

    {
        // Both fields start non-null, so the getters never return null on a fresh message.
        name = "";
        items = EmptyProtoList2.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The dispatch is shifted by one. Method 1 returns 1, 3 returns the schema info, 4 a new
        // message, 5 a ProtoDefaultInstance3 around the default, and 6 the default. Method 2 and
        // any other value reach throw null, which raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", "", ProtoEnumType.class};
                return new ProtoRawInfo(defaultInstance, "", objs);
            case 3:
                return new ProtoMessage15();
            case 4:
                return new ProtoDefaultInstance3(defaultInstance);
            case 5:
                return defaultInstance;
        }
        throw null;
    }

    public final String getName() {
        return name;
    }

    public final List getItems() {
        return items;
    }
}
