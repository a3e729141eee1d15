/*
 * Exception that carries a cause together with its associated audio sample buffer.
 */
package unnamed;

public final class ErrorWrapper extends Exception {
  public final AudioSampleBuffer payload;

  public ErrorWrapper(Exception targetException, AudioSampleBuffer buffer) {
    super(targetException);
    payload = buffer;
  }
}
