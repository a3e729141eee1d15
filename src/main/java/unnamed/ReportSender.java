package unnamed;

/**
 * Stand-in for the ads SDK's clearcut logger (Google Play services' usage logging, which this
 * build does not have): reports (ReportRequest) handed to it are not sent anywhere.
 */
public final class ReportSender implements ValueConsumer {
    @Override
    public void accept(Object value) {
    }
}
