/*
 * Contract for turning one JSONObject into a result of any type.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonParser {
   Object parse(JSONObject json);
}
