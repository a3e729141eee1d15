package unnamed;

/**
 * Concrete subclass created from a message.
 */
public final class ProtoWrapper3
    extends CopyOnWriteMessageBuilder {
  public ProtoWrapper3(GeneratedMessage2 entity) {
    super(entity);
  }
}
