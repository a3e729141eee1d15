/*
 * Callback contract with two notifications: one that carries an integer state and one with no
 * arguments for the connected event.
 */
package unnamed;

public interface ConnectionListener {
  void onStateChanged(int state);

  void onConnected();
}
