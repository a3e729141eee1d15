package unnamed;

import android.util.Pair;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

/**
 * Fetches one HLS segment into its .ts.tmp file and, when that worked, renames it to seg_N.ts so
 * a later run counts it as done. Answers (success, index).
 */
public final class SegmentTask implements Callable<Pair<Boolean, Integer>> {
    public final VideoDownloadManager manager;
    public final int index;
    public final int total;
    public final DownloadItem item;
    public final File segmentFile;
    public final HlsSegment segment;
    public final File dir;

    public SegmentTask(VideoDownloadManager manager, int index, int total, DownloadItem item, File segmentFile, HlsSegment segment, File dir) {
        this.manager = manager;
        this.index = index;
        this.total = total;
        this.item = item;
        this.segmentFile = segmentFile;
        this.segment = segment;
        this.dir = dir;
    }

    @Override
    public Pair<Boolean, Integer> call() throws Exception {
        boolean ok;
        try (RandomAccessFile output = new RandomAccessFile(segmentFile, "rw")) {
            output.setLength(0);
            ok = manager.downloadSegment(item, index, segment, output, dir);
        }
        if (ok) {
            ok = segmentFile.renameTo(new File(dir, "seg_" + index + ".ts"));
        } else {
            segmentFile.delete();
        }
        return new Pair<>(ok, index);
    }
}
