package unnamed;

public final class NamedService extends NamedBase {
    public NamedService(String className) {
        super(className);
    }
}
