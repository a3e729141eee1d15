/*
 * Turns an OkHttp response body into a JSONObject. A missing body or unparseable text yields an
 * empty object rather than null, and the response is closed in every case.
 */
package com.daldato.cloneapp.net;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class JsonCallback extends BaseCallback<JSONObject> {
    @Override
    public JSONObject parseResponse(Response response, int id) {
        JSONObject json = new JSONObject();
        try {
            if (response.body() != null) {
                String body = response.body().string();
                json = new JSONObject(body);
            }
        } catch (Exception e) {
            // ignore
        } finally {
            response.close();
        }
        return json;
    }
}
