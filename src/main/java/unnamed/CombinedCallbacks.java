/*
 * Joins PrimaryCallbacks and Initializer into one type, adding no members of its own.
 */
package unnamed;

public interface CombinedCallbacks extends PrimaryCallbacks, Initializer {
}
