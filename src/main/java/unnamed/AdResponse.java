package unnamed;

import org.json.JSONObject;

/** One ad source of a server answer: the parameters its adapter is given. */
public class AdResponse implements AdapterSource {
    public final JSONObject serverParameters;

    public AdResponse(JSONObject serverParameters) {
        this.serverParameters = serverParameters;
    }
}
