package unnamed;

/** An ad view that frees its resources on destroy. */
public interface DisposableAdView {
    void destroy();
}
