package unnamed;

/**
 * The ads SDK's record of one adapter initialization step: setResult sets its result text, setSuccess whether
 * it succeeded, build gives the finished record to queue for reporting.
 */
public final class StatusRequest {
    public String result;
    public boolean success;

    public final StatusRequest setResult(String result) {
        this.result = result;
        return this;
    }

    public final StatusRequest setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public final StatusRequest build() {
        return this;
    }
}
