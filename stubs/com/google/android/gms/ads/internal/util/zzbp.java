// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.zzbp): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.util;

import android.util.JsonReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class zzbp {
    private zzbp() {}

    /** Reads one JSON object from the reader. */
    public static JSONObject zzd(JsonReader reader) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (reader.peek()) {
                case BEGIN_OBJECT: object.put(name, zzd(reader)); break;
                case NUMBER: object.put(name, reader.nextDouble()); break;
                case BOOLEAN: object.put(name, reader.nextBoolean()); break;
                case NULL: reader.nextNull(); object.put(name, JSONObject.NULL); break;
                case STRING: object.put(name, reader.nextString()); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return object;
    }
}
