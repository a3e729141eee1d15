/*
 * Creates a RequestResult from the given RequestChain.
 */
package unnamed;

public interface RequestCreator {
    RequestResult create(RequestChain chain);
}
