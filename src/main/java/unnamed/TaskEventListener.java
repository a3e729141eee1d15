package unnamed;

/** Hears a media source's load events. */
public interface TaskEventListener {
}
