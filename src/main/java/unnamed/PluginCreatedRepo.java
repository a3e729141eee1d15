package unnamed;

/**
 * Kind 12: the download settings of a file download, with the HTTP client it uses. Kind 10: the
 * end action of the download animation on a fragment.
 */
public class PluginCreatedRepo {
    public final byte kind;
    public final Object target;
    public Object client;

    public PluginCreatedRepo(byte kind, boolean unused) {
        this.kind = kind;
        this.target = null;
    }

    public PluginCreatedRepo(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
