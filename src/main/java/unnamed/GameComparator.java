package unnamed;

import java.util.Comparator;

/**
 * Order of the "my games" list: 14 games being downloaded, newest download first; 15 installed
 * games, most recently installed first.
 */
public final class GameComparator implements Comparator<Object> {
    public final byte kind;

    public GameComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 14) {
            return Long.compare(((DownloadRecord) b).updateTime, ((DownloadRecord) a).updateTime);
        }
        return Long.compare(((DownloadInfo) b).installTime, ((DownloadInfo) a).installTime);
    }
}
