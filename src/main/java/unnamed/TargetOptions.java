package unnamed;

/** Keys of the target options in a ConfigBundle: the use case class and its name. */
public final class TargetOptions {
    public static final String TARGET_CLASS = "camerax.core.target.class";
    public static final String TARGET_NAME = "camerax.core.target.name";
}
