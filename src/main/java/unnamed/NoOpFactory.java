/*
 * A CaptureConfigSource that supplies no configuration: create returns null for every type and
 * index.
 */
package unnamed;

public final class NoOpFactory implements CaptureConfigSource {
    @Override
    public final Config create(UseCaseType type, int i) {
        return null;
    }
}
