/*
 * A generated message type with no declared fields. One shared default instance is created and
 * registered when the class loads, and dispatch answers the runtime's numbered requests with that
 * instance, a fresh copy, a wrapper or schema info.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessage {
  private static final ProtoConfig DEFAULT_INSTANCE;
  private FieldSetList fields;

  public ProtoConfig() {
    this.fields = EmptyFieldSetList.EMPTY;
  }

  static {
    ProtoConfig protoConfig = new ProtoConfig();
    DEFAULT_INSTANCE = protoConfig;
    GeneratedMessage.registerDefaultInstance(ProtoConfig.class, protoConfig);
  }

  @Override
  public final Object dispatch(int i) {
    // The code is shifted down by one, so 1 returns the byte 1, 3 returns the schema info, 4 a new
    // instance, 5 a wrapper of the default and 6 the default itself. Any other code, for example
    // 2, reaches throw null and so raises a NullPointerException.
    int i2 = i - 1;
    if (i2 != 0) {
      if (i2 != 2) {
        if (i2 == 3) {
          return new ProtoConfig();
        }
        if (i2 == 4) {
          return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
        }
        if (i2 == 5) {
          return DEFAULT_INSTANCE;
        }
        throw null;
      }
      // The schema has an empty info string and a single object entry, so there are no field
      // descriptors to parse.
      Object[] objArr = {"", BitmapCallbackBase.INSTANCE};
      ProtoConfig ownerDiffConfig = DEFAULT_INSTANCE;
      return new RawMessageInfo2(ownerDiffConfig, "", objArr);
    }
    return (byte) 1;
  }
}
