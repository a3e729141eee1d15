package unnamed;

/** Hears a media source's DRM events. */
public interface DrmEventListener {
}
