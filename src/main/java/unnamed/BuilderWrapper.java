package unnamed;

public final class BuilderWrapper extends CopyOnWriteMessageBuilder {

  public BuilderWrapper(GeneratedMessage2 defaultInstance) {
    super(defaultInstance);
  }
}
