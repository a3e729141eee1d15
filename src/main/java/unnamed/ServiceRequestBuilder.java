package unnamed;

/** Builds a ServiceRequest: label, width, height and kind. */
public final class ServiceRequestBuilder extends GeneratedMessage2.Builder {
    public ServiceRequestBuilder(ServiceRequest defaultInstance) {
        super(defaultInstance);
    }

    public ServiceRequestBuilder setLabel(String value) {
        ((ServiceRequest) instance).setLabel(value);
        return this;
    }

    public ServiceRequestBuilder setWidth(int value) {
        ((ServiceRequest) instance).setWidth(value);
        return this;
    }

    public ServiceRequestBuilder setHeight(int value) {
        ((ServiceRequest) instance).setHeight(value);
        return this;
    }

    public ServiceRequestBuilder setKind(int value) {
        ((ServiceRequest) instance).setKind(value);
        return this;
    }
}
