package unnamed;

import java.io.IOException;

/**
 * Makes codecs that deliver their buffers on a callback thread. There is no asynchronous adapter
 * in this app, so with asyncEnabled or not the codec is handed out through the synchronous adapter
 * (the thread suppliers are kept for the adapter that would use them).
 */
public final class AsyncCodecFactory implements CodecAdapterFactory {
    public final CodecThreadSupplier callbackThread;
    public final CodecThreadSupplier queueingThread;
    public boolean asyncEnabled;

    public AsyncCodecFactory(CodecThreadSupplier callbackThread, CodecThreadSupplier queueingThread) {
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
    }

    @Override
    public CodecAdapter createAdapter(OwnerHolder config) throws IOException {
        return new SyncCodecFactory((byte) 5).createAdapter(config);
    }
}
