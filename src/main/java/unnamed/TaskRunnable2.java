/*
 * A Runnable whose constructor sets a type byte that run switches on. The five paths schedule work
 * on an executor, call a fragment shared-element callback, run a socket accept loop, finish a
 * deferred task, or dispatch a lifecycle event once. value, target and flag hold different objects
 * for each type.
 */
package unnamed;

import android.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Level;

public final class TaskRunnable2 implements Runnable {
    public final byte type;
    public Object value;
    public final Object target;
    public boolean flag;

    public TaskRunnable2(DeferredTask deferredTask, boolean success, IOException error) {
        this.type = 3;
        this.target = deferredTask;
        this.flag = success;
        this.value = error;
    }

    public TaskRunnable2(FlushTask flushTask, TaskExecutor executor) {
        this.type = 0;
        this.target = flushTask;
        this.flag = false;
        this.value = executor;
    }

    public TaskRunnable2(androidx.lifecycle.a registry, LifecycleEvent lifecycleEvent) {
        this.type = 4;
        // getClass throws NullPointerException here when lifecycleEvent is null, instead of
        // failing later inside run.
        lifecycleEvent.getClass();
        this.value = registry;
        this.target = lifecycleEvent;
    }

    public TaskRunnable2(androidx.fragment.app.t inFragment, androidx.fragment.app.t outFragment, boolean isPop, SharedElements sharedElements) {
        this.type = 1;
        this.value = inFragment;
        this.target = outFragment;
        this.flag = isPop;
    }

    public TaskRunnable2(LocalSocketServer server) {
        this.type = 2;
        this.target = server;
        this.flag = false;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Wraps this object in a QueuedRunnable and hands it to the executor stored in value.
            case 0:
                ((TaskExecutor) this.value).execute(new QueuedRunnable(this, (byte) 15));
                break;
            case 1:
                FragmentTransitionHelper.callSharedElementCallback(((androidx.fragment.app.t) this.value).c, ((androidx.fragment.app.t) this.target).c, this.flag);
                break;
            case 2:
                try {
                    LocalSocketServer server = (LocalSocketServer) this.target;
                    // Port 0 lets the system pick a free port. On success flag becomes true; a
                    // bind failure leaves flag false, stores the IOException in value and ends run
                    // without accepting.
                    server.serverSocket.bind(new InetSocketAddress("",0));
                    this.flag = true;
                } catch(IOException e) {
                    this.value = e;
                    return;
                }
                while (true) {
                    try {
                        Socket socket = ((LocalSocketServer) this.target).serverSocket.accept();
                        // Each client gets a 10000 ms read timeout before its stream and socket go
                        // to the handler pool, so this loop only accepts and never reads.
                        socket.setSoTimeout(10000);
                        InputStream inputStream = socket.getInputStream();
                        LocalSocketServer server = (LocalSocketServer) this.target;
                        server.handlerPool.submit(new SocketHandler(server, inputStream, socket));
                    } catch (IOException e) {
                        // An IOException from one client is only logged at FINE. Closing the
                        // server socket makes accept fail, and the isClosed check after that ends
                        // the loop.
                        LocalSocketServer.LOGGER.log(Level.FINE, "Communication with the client broken", (Throwable) e);
                    }
                    if (((LocalSocketServer) this.target).serverSocket.isClosed()) {
                        return;
                    }
                }
            case 3:
                LoadingDialogTask loadingDialog = (LoadingDialogTask) ((DeferredTask) this.target).secondary;
                // flag holds the success argument. On success the cached file for the primary id
                // is deleted if present, the dialog is dismissed and onDone runs; on failure the
                // stored IOException goes to onError.
                if (this.flag) {
                    String bookId = (String) ((DeferredTask) this.target).primary;
                    File cacheFile = new File((File) ((MultiPurposeAdapter) ((ActivityRouter) loadingDialog.router).store).cacheDir, MultiPurposeAdapter.sanitizeFileName(bookId));
                    if (cacheFile.isFile()) {
                        cacheFile.delete();
                    }
                    ResUpdateUtil.dismissSafely((AlertDialog) loadingDialog.dialog);
                    ((ResultListener) loadingDialog.onDone).run();
                } else {
                    loadingDialog.onError((IOException) this.value);
                }
                return;
            default:
                // flag limits the dispatch to one time, however often run is called.
                if (!this.flag) {
                    ((androidx.lifecycle.a) this.value).e((LifecycleEvent) this.target);
                    this.flag = true;
                    return;
                }
                break;

        }
    }
}
