/*
 * Chain step bound to a CameraStateHolder. apply ignores its Void input and returns the future
 * fetched from the stream state source. transform ignores its input, marks the holder STREAMING
 * and yields null.
 */
package unnamed;

public final class StreamingStateMapper implements Listener, ValueFunction {
   public final CameraStateHolder owner;

   public StreamingStateMapper(CameraStateHolder owner) {
      this.owner = owner;
   }

   @Override
   public CameraFuture apply(Object input) {
      Void ignored = (Void)input;
      return ((StreamStateSource)this.owner.streamStateSource).fetchState();
   }

   @Override
   public Object transform(Object input) {
      Void ignored = (Void) input;
      this.owner.updateStreamState(StreamState.STREAMING);
      return null;
   }
}
