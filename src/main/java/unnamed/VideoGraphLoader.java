/*
 * initialize builds androidx.media3's SingleInputVideoGraph$Factory by reflection, passing the
 * dependencies, then calls initialize on the result cast to VideoGraphLoader.
 */
package unnamed;

public final class VideoGraphLoader {
    public final FrameProcessorFactory dependencies = new FrameProcessorFactory();

    public final void initialize() {
        VideoGraphLoader loader;
        try {
            Object obj = Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory").getConstructor(FrameProcessorFactory.class).newInstance(this.dependencies);
            loader = (VideoGraphLoader) obj;
        } catch (Exception e) {
            ErrorReporter2.handle(e);
            return;
        }
        loader.initialize();
    }
}
