package unnamed;

/**
 * The server's answer to a new clone's log (fn=log_gp): its "vd" (1 when missing) is kept in the
 * install's shared result.
 */
public final class CloneLogCallback extends ResponseCallback {
    public final AppCloneInfo info;
    public final FailureCallback callback;

    public CloneLogCallback(AppCloneInfo info, FailureCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        if (callback != null) {
            callback.state.set(((org.json.JSONObject) value).optInt("vd", 1));
        }
    }
}
