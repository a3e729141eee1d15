package unnamed;

/**
 * The ads SDK's record of one adapter initialization step: zzk sets its result text, zzd whether
 * it succeeded, zzm gives the finished record to queue for reporting.
 */
public final class StatusRequest {
    public String result;
    public boolean success;

    public final StatusRequest zzk(String result) {
        this.result = result;
        return this;
    }

    public final StatusRequest zzd(boolean success) {
        this.success = success;
        return this;
    }

    public final StatusRequest zzm() {
        return this;
    }
}
