/*
 * Callback contract that receives either a TokenRecord response or an exception.
 */
package unnamed;

public interface GameCallback {
    boolean handleResponse(TokenRecord resp);

    boolean handleError(Exception exc);
}
