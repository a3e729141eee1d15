package unnamed;

/** Told when an initialization finished or failed. */
public interface InitListener {
    void onInitFailed();

    void onInitComplete();
}
