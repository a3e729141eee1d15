package unnamed;

import java.util.ArrayList;

/** Sends a list of upload batches on, with the upload flag, and answers the listener when done. */
public interface BatchProcessor {
    void process(ArrayList items, FlagValue flags, boolean flag, BatchListener listener);
}
