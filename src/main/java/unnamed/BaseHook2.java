/*
 * Abstract Hook2 implementation that declares no members of its own, for subclasses to extend.
 */
package unnamed;

public abstract class BaseHook2 implements Hook2 {
}
