/*
 * Groups a media source, a media-source listener and a component entry into one holder whose three
 * final references are set only by the constructor.
 */
package unnamed;

public final class ComponentBundle {
    public final BaseMediaSource2 primary;
    public final MediaSourceListener secondary;
    public final ComponentEntry tertiary;

    public ComponentBundle(BaseMediaSource2 primary, MediaSourceListener secondary, ComponentEntry tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
