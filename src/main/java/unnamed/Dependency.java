package unnamed;

/** Something a holder depends on, named for reports. */
public interface Dependency {
    String getName();
}
