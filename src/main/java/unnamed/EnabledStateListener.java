package unnamed;

/** Told when a source turns on or off (network available, ...). */
public interface EnabledStateListener {
    void setEnabled(boolean enabled);
}
