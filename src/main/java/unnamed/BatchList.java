package unnamed;

import java.util.List;

/** The upload batches handed to a client in one answer (may be empty). */
public final class BatchList {
    public final List batches;

    public BatchList(List batches) {
        this.batches = batches;
    }
}
