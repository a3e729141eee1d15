/*
 * Resolver that can compute a value for a Request and can also return a value directly.
 */
package unnamed;

public interface ValueProvider extends Resolver {
   Object resolve(Request request);

   Object getValue();
}
