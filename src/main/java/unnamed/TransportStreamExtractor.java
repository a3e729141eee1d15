package unnamed;

import android.util.SparseArray;

/** Reads an MPEG transport stream: the section readers of its program tables, by PID. */
public final class TransportStreamExtractor {
    public final SparseArray sectionReaders = new SparseArray();
}
