/*
 * Unchecked IllegalArgumentException subtype with a message and an optional cause.
 */
package unnamed;

public class InvalidInputException extends IllegalArgumentException {
  public InvalidInputException(String s) {
    super(s);
  }

  public InvalidInputException(String message, Throwable cause) {
    super(message, cause);
  }
}
