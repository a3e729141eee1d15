package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {
    public final Dependency dependency;

    public MissingDependencyException(Dependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public String getMessage() {
        return "Missing " + String.valueOf(dependency);
    }
}
