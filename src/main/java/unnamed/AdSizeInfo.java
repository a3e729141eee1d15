package unnamed;

/** The size an ad web view has been given. */
public interface AdSizeInfo {
}
