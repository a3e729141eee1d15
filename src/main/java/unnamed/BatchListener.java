package unnamed;

import java.util.ArrayList;

/** Receives the queued upload batches of the measurement service; active tells whether uploading is on. */
public interface BatchListener {
    void onBatch(ArrayList items, boolean active);
}
