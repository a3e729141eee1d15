/*
 * Protobuf-lite style message holding a repeated field of ItemMessage, built around one default
 * instance that the static block registers. dynamicMethod answers the message runtime by op index:
 * case 2 returns the message info, case 3 a new instance and case 4 a builder. addItem appends to
 * the list, first swapping a non-mutable list for a mutable copy.
 */
package unnamed;

public final class ItemListMessage extends GeneratedMessage2 {
    public static final int CURRENT_VERSION = 1;
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private MessageLiteOrBuilder items = EmptyProtoList.EMPTY;

    /**
     * Creates a new builder for this message
     */
    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessage2 instance) {
        return switch (FlagHelper.methodIndex(op)) {
            case 2 -> {
                // The info array names ItemMessage as the element class of the repeated field.
                Object[] info = new Object[]{"", ItemMessage.class};
                yield new RawMessageInfo(DEFAULT_INSTANCE, "", info);
            }
            case 3 -> new ItemListMessage();
            case 4 -> new MessageBuilder(DEFAULT_INSTANCE);

            default -> null;
        };
    }

    public final void addItem(ItemMessage messageObject) {
        MessageLiteOrBuilder newItems = this.items;
        // Grow into a mutable copy before adding
        if (!((MutabilityFlag) newItems).isMutable) {
            int size = newItems.size();
            // The copy's capacity is twice the current size, so a non-mutable list of 3 becomes a
            // mutable copy with room for 6. The field is then pointed at the copy, so later adds
            // skip this step.
            newItems = newItems.copyWithCapacity(size + size);
            this.items = newItems;
        }
        newItems.add(messageObject);
    }

    static {
        GeneratedMessage2.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }
}
