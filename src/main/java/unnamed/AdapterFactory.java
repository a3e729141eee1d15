/*
 * Factory that builds a JsonTypeAdapter for a given mapper and TypeToken.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public interface AdapterFactory {
    JsonTypeAdapter create(JsonMapper gson, TypeToken type);
}
