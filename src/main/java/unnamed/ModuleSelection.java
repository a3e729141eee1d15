package unnamed;

/** The versions seen for a module and the choice: 0 none, -1 local, 1 remote. */
public final class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
