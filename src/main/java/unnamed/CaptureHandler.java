package unnamed;

import java.util.concurrent.Executor;

/** Runs the forwarded capture callbacks (on the camera's executor). */
public interface CaptureHandler extends Executor {
}
