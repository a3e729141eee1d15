package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A tag-picked helper: kind 0 marks the account service's authenticator scan, kind 9 a panel's
 * default filter, kind 12 the factory of the file data source a local video is played from.
 */
public class ServiceFilter implements MediaDataSourceFactory {
    public final byte tag;

    public ServiceFilter(byte tag) {
        this.tag = tag;
    }

    @Override
    public MediaDataSource createDataSource() {
        return new MediaDataSource() {
            private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

            @Override
            public void addTransferListener(TransferListener listener) {
                if (listener != null) {
                    listeners.addIfAbsent(listener);
                }
            }
        };
    }
}
