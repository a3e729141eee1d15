package unnamed;

import com.daldato.cloneapp.filetransfer.TaskTrasferEventListener;

/**
 * Progress of a transfer as the screens see it: the sender overrides onProgress and onFinished,
 * the receiver onTransferStarted, onProgressChanged and onFinished. SocketCmd reports through the
 * TaskTrasferEventListener methods, which land here.
 */
public interface TransferCallback extends TaskTrasferEventListener {
    default void onTransferStarted(int id) {
    }

    default void onProgressChanged(int id, int progress) {
    }

    default void onFinished(int id) {
    }

    @Override
    default void onTaskStarted(int taskId) {
        onTransferStarted(taskId);
    }

    @Override
    default void onProgress(int taskId, int currentProgress) {
        onProgressChanged(taskId, currentProgress);
    }

    @Override
    default void onTaskFinished(int taskId) {
        onFinished(taskId);
    }
}
