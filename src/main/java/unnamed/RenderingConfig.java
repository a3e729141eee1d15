/*
 * Declares a long setting under the key gads:rendering:timeout_ms, with a default of 60000 ms.
 */
package unnamed;

public abstract class RenderingConfig {

    public static final StateHolder RENDERING_TIMEOUT_MS =
            StateHolder.ofLong(60000L, "gads:rendering:timeout_ms");
}
