package unnamed;

public final class NonRewindableBuffer extends NonRewindable {

  public NonRewindableBuffer(OutputSink outputStream) {
    super(outputStream, 0);
  }

  @Override
  public final boolean supportsRewind() {
    return false;
  }
}
