package unnamed;

/** When writing an edit's file fails, the edit is detached from its entry under the cache's lock. */
public final class EditorErrorHandler {
    public final DiskCache cache;
    public final ActivityRouter editor;
    public final byte kind;

    public EditorErrorHandler(DiskCache cache, ActivityRouter editor, byte kind) {
        this.cache = cache;
        this.editor = editor;
        this.kind = kind;
    }

    public void onError(RuntimeException error) {
        synchronized (cache) {
            editor.finishWriting();
        }
    }
}
