package unnamed;

public final class ServiceBundle {
    public final ServiceState serviceState;
    public final ServiceHandle serviceHandle;
    public final ServiceLink serviceLink;

    /**
     * Stores the three references as given; the argument order differs from the field order.
     */
    public ServiceBundle(ServiceHandle handle, ServiceLink link, ServiceState state) {
        this.serviceHandle = handle;
        this.serviceLink = link;
        this.serviceState = state;
    }

    /** The ad event this bundle pings for (MessageBuilder3 kind 24): its parts and its ping URLs. */
    public Object requestInfo;
    public Object responseInfo;
    public Object urlParams;
    public Object timing;
    public ParamReporter.UrlGenerator urlBuilder;
    public ParamReporter.Pinger pinger;
    public PingListener pingTarget;
    public final java.util.List urls = new java.util.ArrayList();

    /** A copy of the event's ping URLs. */
    public java.util.List collectUrls() {
        return new java.util.ArrayList(urls);
    }
}
