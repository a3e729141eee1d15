package com.daldato.cloneapp.net;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseResponse turns an OkHttp response into data, and onSuccess receives it as T. onError does
 * nothing unless overridden.
 */
public abstract class BaseCallback<T> {
    public void onError(Call call, Exception e, int id) {}
    public abstract Object parseResponse(Response response, int id);
    public abstract void onSuccess(T data, int id);
}
