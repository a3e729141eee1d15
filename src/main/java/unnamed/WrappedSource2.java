package unnamed;

public final class WrappedSource2 extends BaseBuilder {

  public WrappedSource2(ProtoMessage5 message) {
    super(message);
  }

}
