/*
 * Callback invoked on each state change with one flag: whether any contacts are present.
 */
package unnamed;

public interface StateListener {
    /**
     * 当状态改变时调用此方法
     */
    void onStateChanged(boolean hasContacts);
}
