/*
 * Holds one built OkHttp request, or the error that stopped it from being built, and runs it
 * either on the calling thread or asynchronously. Builders create it through the package-private
 * constructor. Callers may set an id and then call one of the execute methods; cancel reaches
 * whichever call the last execute started.
 */
package com.daldato.cloneapp.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute() runs it on OkHttp's threads, parses the response there with the
 * callback's parseResponse, and delivers onSuccess / onError on the main thread. A response
 * outside 2xx counts as an error.
 */
public class RequestCall {
    private final Request request;
    private final Exception buildError;
    private Call call;
    /**
     * Passed back unchanged to every callback, so one handler shared by several requests can tell
     * them apart; it is 0 unless id() is called.
     */
    private int id;

    RequestCall(Request request, Exception buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    public RequestCall id(int id) {
        this.id = id;
        return this;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Does nothing before execute has created a call.
     */
    public void cancel() {
        if (call != null) call.cancel();
    }

    /** Runs the request on the calling thread and returns the raw response. */
    public Response execute() throws IOException {
        // A build error is wrapped so that callers of the blocking form only have to handle
        // IOException.
        if (buildError != null) throw new IOException(buildError);
        call = OkHttpUtils.getClient().newCall(request);
        return call.execute();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(final BaseCallback callback) {
        // A null callback is replaced, so the code below never has to check for null.
        final BaseCallback cb = callback != null ? callback : new NoneCallback();
        if (buildError != null) {
            // The call argument is null here because no call was ever made.
            UiThread.MAIN_HANDLER.post(() -> cb.onError(null, buildError, id));
            return;
        }
        call = OkHttpUtils.getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                UiThread.MAIN_HANDLER.post(() -> cb.onError(c, e, id));
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful()) {
                    // The status becomes the message, so a 404 is reported as "HTTP 404"; the
                    // response is closed before the error is posted.
                    final IOException e = new IOException("HTTP " + response.code());
                    response.close();
                    UiThread.MAIN_HANDLER.post(() -> cb.onError(c, e, id));
                    return;
                }
                final Object data;
                try {
                    // Parsing runs on OkHttp's callback thread, off the main thread; anything it
                    // throws is reported through onError instead of onSuccess.
                    data = cb.parseResponse(response, id);
                } catch (Exception e) {
                    UiThread.MAIN_HANDLER.post(() -> cb.onError(c, e, id));
                    return;
                }
                UiThread.MAIN_HANDLER.post(() -> cb.onSuccess(data, id));
            }
        });
    }
}
