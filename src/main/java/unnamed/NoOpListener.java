/*
 * Gives each of the six SessionListener callbacks it overrides an empty body, so any event passed
 * to it is ignored.
 */
package unnamed;

public final class NoOpListener implements SessionListener {

	@Override
	public final void onReset() {}

	@Override
	public final void onConnected() {}

	@Override
	public final void onDisconnected() {}

	@Override
	public final void onEvent(SessionEvent event, String path, String raw) {}

	@Override
	public final void onPaused() {}

	@Override
	public final void onStopped() {}

}
