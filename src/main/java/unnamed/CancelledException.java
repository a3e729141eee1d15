package unnamed;

import java.util.concurrent.CancellationException;

/** A future's failure that means it was cancelled. */
public class CancelledException extends CancellationException {
    public CancelledException() {
    }

    public CancelledException(String message) {
        super(message);
    }
}
