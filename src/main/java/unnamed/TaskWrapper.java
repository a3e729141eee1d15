package unnamed;

/**
 * Holder that only passes its feature to CopyOnWriteMessageBuilder.
 */
public final class TaskWrapper extends CopyOnWriteMessageBuilder {

    public TaskWrapper(GeneratedMessage2 feature) {
        super(feature);
    }
}
