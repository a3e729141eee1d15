/*
 * Bridges a JSON request callback to a ResultPromise, resolving it with the JSONObject on success
 * and rejecting it with a RequestError on failure. The mode byte picks a plain path (0) or a
 * guarded path (any other value). The guarded path ignores IllegalStateException from the promise
 * and uses the no-argument RequestError when the error string is null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback implements JsonCallback {
    public final ResultPromise callback;
    public final byte mode;

    /**
     * The first argument is not stored.
     */
    public JsonResponseCallback(Object obj, ResultPromise resultPromise, byte b) {
        this.mode = b;
        this.callback = resultPromise;
    }

    @Override // unnamed.JsonCallback
    public final void onFailure(String error) {
        // In mode 0 a null error string is passed straight into RequestError and nothing is
        // caught.
        switch (this.mode) {
            case 0:
                this.callback.reject(new RequestError(error));
                break;
            default:
                try {
                    if (error == null) {
                        this.callback.reject(new RequestError());
                    } else {
                        this.callback.reject(new RequestError(error));
                    }
                } catch (IllegalStateException unused) {
                }
                break;
        }
    }

    @Override // unnamed.JsonCallback
    public final void onSuccess(JSONObject jsonObject) {
        switch (this.mode) {
            case 0:
                this.callback.resolve(jsonObject);
                break;
            default:
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    this.callback.resolve(jsonObject);
                } catch (IllegalStateException unused) {
                } catch (JSONException e) {
                    this.callback.reject(e);
                }
                break;
        }
    }
}
