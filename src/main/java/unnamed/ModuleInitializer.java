/*
 * Loading this class runs ExtensionRegistry2.ensureLoaded from its static initializer.
 */
package unnamed;

public final class ModuleInitializer implements ModuleComponent {
  static {
    ExtensionRegistry2.ensureLoaded();
  }

  public ModuleInitializer() {}
}
