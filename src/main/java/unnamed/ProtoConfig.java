/*
 * A protocol-buffer-style message holding a byte payload, a list of byte entries and two int
 * settings, with presence tracked in bitField0. The static block builds the single default
 * instance and registers it. newBuilder and the builder case of dynamicMethod both start from that
 * instance.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessage2 {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private ProtoList entries;
    private int bitField0;
    private ByteString2 payload;
    private int mode;
    private int level;

    static {
        ProtoConfig instance = new ProtoConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(ProtoConfig.class, instance);
    }

    /**
     * Fresh instances start with the shared EMPTY payload and the INSTANCE list. addEntry swaps
     * the list out before its first write.
     */
    public ProtoConfig() {
        this.payload = ByteString2.EMPTY;
        this.entries = EmptyProtoList.INSTANCE;
        this.mode = 1;
        this.level = 1;
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method,  GeneratedMessage2 instance) {
        // Only method indexes 2, 3 and 4 are answered; every other index returns null.
        switch (MessageFormatter.methodIndex(method)) {
            // new mutable instance
            case 3: {
                return new ProtoConfig();
            }
            // new builder
            case 4: {
                return new ProtoConfigBuilder(ProtoConfig.DEFAULT_INSTANCE);
            }

            // message info
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", FieldType.MODE_VERIFIER, "", FieldType.LEVEL_VERIFIER};
                ProtoConfig defaultInstance = ProtoConfig.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            }
        }
        return null;
    }

    public final void setPayload(ByteString2 value) {
        if (value == null) {
            throw null;
        }
        // Bit 1 marks payload as set, bit 2 marks mode and bit 4 marks level. A null value throws
        // NullPointerException before any bit changes.
        this.bitField0 = 1 | this.bitField0;
        this.payload = value;
    }

    public final void setMode(int value) {
        // Stores one less than the argument, so setMode(2) keeps 1, the same as the constructor
        // default. setLevel applies the same offset.
        this.mode = value - 1;
        this.bitField0 |= 2;
    }
    public final void setLevel(int value) {
        this.level = value - 1;
        this.bitField0 |= 4;
    }

    public final void addEntry(ByteString2 value) {
        if (value == null) {
            throw null;
        }
        ProtoList mutableEntries = this.entries;
        // A list that is not mutable is replaced by what withCapacity returns for twice its size.
        // For example, 3 entries ask for 6, and an empty list asks for 0.
        if (!((MutabilityFlag) mutableEntries).isMutable) {
            int size = mutableEntries.size();
            mutableEntries = mutableEntries.withCapacity(size + size);
            this.entries = mutableEntries;
        }
        mutableEntries.add(value);
    }
}
