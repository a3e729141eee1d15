package unnamed;

import java.util.Set;

/** The cameras a configuration offers: their ids, and each camera by id. */
public abstract class ConfigContainerEntry {
    public Set<String> cameraIds;

    public abstract Object getCamera(String cameraId) throws ConfigException;
}
