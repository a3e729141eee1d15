/*
 * Abstract base that implements EventCallback without adding any members of its own.
 */
package unnamed;

public abstract class AbstractCallbackAdapter implements EventCallback {
}
