package unnamed;

/**
 * A piece registered with an ActivityHost under a key, told about the host's lifecycle.
 */
public interface HostComponent {
    void onStart();

    void onStop();
}
