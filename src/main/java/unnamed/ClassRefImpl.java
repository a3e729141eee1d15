package unnamed;

/** A KotlinClassRef over a Java class. */
public final class ClassRefImpl implements KotlinClassRef {
    public final Class classValue;

    public ClassRefImpl(Class classValue) {
        this.classValue = classValue;
    }

    public Class getClassValue() {
        return classValue;
    }

    @Override
    public String getSimpleName() {
        return classValue.getSimpleName();
    }

    @Override
    public String getQualifiedName() {
        return classValue.getCanonicalName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassRefImpl && ((ClassRefImpl) o).classValue == classValue;
    }

    @Override
    public int hashCode() {
        return classValue.hashCode();
    }

    @Override
    public String toString() {
        return classValue.toString() + " (Kotlin reflection is not available)";
    }
}
