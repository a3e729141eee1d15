package unnamed;

/** A camera control call could not be done (camera inactive, superseded). */
public class CameraOperationException extends Exception {
    public CameraOperationException(String message) {
        super(message);
    }
}
