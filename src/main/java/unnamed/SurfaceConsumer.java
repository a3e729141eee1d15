package unnamed;

/** Takes the result of providing a surface. */
public interface SurfaceConsumer {
    void accept(SurfaceResult result);
}
