package unnamed;

import java.util.Objects;

/** Generated lite message with a label and three int fields. */
public final class ServiceRequest extends GeneratedMessage2 {

  private static final ServiceRequest DEFAULT_INSTANCE;

  private String label = "";

  private int width;
  private int height;

  private int kind;

  // Answers the base class's per-method requests by number.
  @Override
  public final Object dynamicMethod(int method, GeneratedMessage2 message) {
    switch (ProtoInternal.methodOrdinal(method)) {
      case 2:
        Object[] objects = new Object[] {"", "", "", ""};
        return new RawMessageInfo(
            DEFAULT_INSTANCE,
            "",
            objects);
      case 3:
        return new ServiceRequest();
      case 4:
        return new ServiceRequestBuilder(DEFAULT_INSTANCE);
    }
    return null;
  }

  public static ServiceRequestBuilder newBuilder() {
    return (ServiceRequestBuilder) DEFAULT_INSTANCE.newBuilderInstance();
  }

  /**
   * Sets the label
   *
   * @param value The label to set.
   */
  public final void setLabel(java.lang.String value) {
    Objects.requireNonNull(value);
    label = value;
  }

  /**
   * Sets the width
   *
   * @param value The width to set.
   */
  public final void setWidth(int value) {
    width = value;
  }

  /**
   * Sets the height; the value 1 is rejected.
   *
   * @param value The height to set.
   */
  public final void setHeight(int value) {
    if (value == 1) {
      ProtoChecks.throwInvalid();
      throw null;
    }
    height = value - 2;
  }

  /**
   * Sets the kind; the value 1 is rejected.
   *
   * @param value The kind to set.
   */
  public final void setKind(int value) {
    if (value == 1) {
      ProtoChecks.throwInvalid();
      throw null;
    }
    kind = value - 2;
  }

  static {
    DEFAULT_INSTANCE = new ServiceRequest();
    GeneratedMessage2.registerDefaultInstance(ServiceRequest.class, DEFAULT_INSTANCE);
  }
}
