/*
 * Message holding an optional header, a version number and a byte payload, built on
 * GeneratedMessage2's parsing and builder machinery. A shared default instance is created and
 * registered in the static block, and both parseFrom and newBuilder start from it.
 */
package unnamed;

import java.util.Objects;

public final class HeaderMessage extends GeneratedMessage2 {
    private int bitField;
    private HeaderType header;
    private ByteString2 payload = ByteString2.EMPTY;
    private int version;
    private static final HeaderMessage DEFAULT_INSTANCE;
    public static final int NOT_SET;

    public HeaderMessage() {
    }

    @Override
    public final Object dynamicMethod(int whichField, GeneratedMessage2 previousBitField) {
        // The argument is mapped to an ordinal: 4 yields a new Builder, 3 a fresh empty message, 2
        // the RawMessageInfo built below, and any other ordinal null.
        int i = MessageFormatter.methodOrdinal(whichField);
        switch (i) {
            case 4 -> {
                return new Builder(DEFAULT_INSTANCE);
            }
            case 3 -> {
                return new HeaderMessage();
            }
            case 2 -> {}
            default -> {
                return null;
            }
        }
        Object[] objArr = new Object[4];
        objArr[0] = "";
        objArr[1] = "";
        objArr[2] = "";
        objArr[3] = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public static HeaderMessage parseFrom(ByteString2 data, ExtensionRegistry3 extensionRegistry) {
        return (HeaderMessage) GeneratedMessage2.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final HeaderType getHeader() {
        HeaderType headerType = this.header;
        // An unset header reads as HeaderType's default instance rather than null.
        return headerType == null ? HeaderType.getDefaultInstance() : headerType;
    }

    public final int getVersion() {
        return this.version;
    }

    public final ByteString2 getPayload() {
        return this.payload;
    }

    public final void setPayload(ByteString2 byteString) {
        // Keeps payload non-null; it starts as ByteString2.EMPTY.
        Objects.requireNonNull(byteString);
        this.payload = byteString;
    }

    public final void setHeader(HeaderType headerType) {
        this.header = headerType;
        // Bit 0 of bitField records that a header was set.
        this.bitField |= 1;
    }

    static {
        HeaderMessage headerMessage = new HeaderMessage();
        DEFAULT_INSTANCE = headerMessage;
        NOT_SET = 0;
        GeneratedMessage2.registerDefaultInstance(HeaderMessage.class, headerMessage);
    }
}
