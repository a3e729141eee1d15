package unnamed;

/** Settings of a dynamically loaded ad module. */
public class ModuleSettings {
}
