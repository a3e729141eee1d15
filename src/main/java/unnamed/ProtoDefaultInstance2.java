package unnamed;

public final class ProtoDefaultInstance2 extends ProtoMessageBase {

  @Override
  public final Object dispatch(int method) {
    switch (method - 1) {
      case 3:
        return new ProtoDefaultInstance2();
      case 4:
        return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      
      case 2:
        Object[] infoObjects = new Object[] {"", "", ""};
        ProtoDefaultInstance2 info = DEFAULT_INSTANCE;
        return new RawMessageInfo2(info, "", infoObjects);
      
      case 0:
        return (byte) 1;
      default:
        throw null;
    }
  }


  private boolean memoized;
  private boolean initialized;
  private int bits;
  private static final ProtoDefaultInstance2 DEFAULT_INSTANCE;

  static {
    ProtoDefaultInstance2 defaultInstance = new ProtoDefaultInstance2();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessageBase.registerDefaultInstance(ProtoDefaultInstance2.class, defaultInstance);
  }
}
