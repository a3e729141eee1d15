/*
 * On each get(), builds a repository from the source's value and returns a new TaggedHolder2
 * pairing its signal source with the MessageDescriptor from its descriptor provider.
 */
package unnamed;

public final class LazyMessageProvider implements Provider4 {
    public final ContextProvider source;

    public LazyMessageProvider(ContextProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        EmojiCompatMetadataRepo builder = EmojiCompatMetadataRepo.create(source.get());
        MessageDescriptor messageProvider = (MessageDescriptor) ((ScopedContextProvider) builder.descriptorProvider).get();
        return new TaggedHolder2((AdSignalSource) builder.signalSource, messageProvider, false, (byte) 23);
    }
}
