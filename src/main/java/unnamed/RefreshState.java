package unnamed;

/**
 * A state shown somewhere that is brought up to date on request: DispatchRunnable7 kind 2 marks
 * it (flag) and runs update, which each kind of state implements.
 */
public abstract class RefreshState {
    public boolean flag;

    public abstract void update();
}
