/*
 * An unchecked exception carrying a message; a null message throws NullPointerException from
 * toString before the exception is built.
 */
package unnamed;

public final class MessageRuntimeException extends RuntimeException {
  public MessageRuntimeException(String detailMessage) { super(detailMessage.toString()); }
}
