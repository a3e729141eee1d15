package unnamed;

public final class BuilderWrapper extends BaseViewHolder {

  public BuilderWrapper(GeneratedMessage2 defaultInstance) {
    super(defaultInstance);
  }
}
