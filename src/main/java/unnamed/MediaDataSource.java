package unnamed;

/** Where a media period reads its bytes from; transfer listeners hear of what it reads. */
public interface MediaDataSource {
    void addTransferListener(TransferListener listener);
}
