/*
 * Single-method test that answers true or false for an object.
 */
package unnamed;

public interface ObjectPredicate {
   boolean test(Object o);
}
