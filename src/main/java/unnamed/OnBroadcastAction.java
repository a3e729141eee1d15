package unnamed;

/** An action run when its broadcast arrives. */
public interface OnBroadcastAction {
    void apply();
}
