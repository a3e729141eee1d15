package unnamed;

import java.io.File;

/**
 * Kind 0 deletes what a removed download leaves beside its file: the temp files and folders
 * (.tmp, _bp.tmp, _ts.tmp, _audio_ts.tmp). The file itself stays: a finished download is removed
 * from the task list too, and its file is then the private album's video. The other fields are the pending delete of a
 * confirm dialog, which runs through its listener.
 */
public final class FileDeleteTask implements Runnable {
    public Object path;
    public final byte kind;
    public Object router;
    public Object name;
    public Object dialog;
    public Object onDone;

    public FileDeleteTask(Object path, byte kind) {
        this.path = path;
        this.kind = kind;
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) deleteAll(c);
        }
        f.delete();
    }

    @Override
    public void run() {
        if (kind == 0 && path != null) {
            String p = (String) path;
            for (String suffix : new String[]{".tmp", "_bp.tmp", "_ts.tmp", "_audio_ts.tmp"}) {
                File f = new File(p + suffix);
                if (f.exists()) deleteAll(f);
            }
        }
    }
}
