package com.daldato.cloneapp.net;

import okhttp3.Response;

/**
 * For requests whose body is unused: parseResponse yields null and onSuccess does nothing.
 */
public class NoneCallback extends BaseCallback<Void> {
    @Override
    public Void parseResponse(Response response, int id) {
        return null;
    }

    @Override
    public void onSuccess(Void data, int id) {}
}
