package unnamed;

/** A Kotlin class reference (KClass). */
public interface KotlinClassRef {
    String getSimpleName();

    String getQualifiedName();
}
