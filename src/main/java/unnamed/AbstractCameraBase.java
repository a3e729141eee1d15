/*
 * Abstract camera base that passes null to the RemoteStubBase constructor.
 */
package unnamed;

public abstract class AbstractCameraBase extends RemoteStubBase implements CameraBase {
  public static final int DEFAULT_VALUE = 0;

  protected AbstractCameraBase() {
    super(null);
  }
}
