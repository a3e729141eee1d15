package com.welrovex.chaos.plugin.ipc;

/**
 * Holds one binder per manager, fetched by name and fetched again when CServiceFetcherManager
 * reports a binder death.
 */
public class CManagerBase<T> implements CServiceFetcherManager.BinderDiedListener {

	final String tag = "CManagerBase-AIDL";
	String serviceName;
	Object service = null;

	public CManagerBase(String serviceName) {
		this.serviceName = serviceName;
		refreshService();
		CServiceFetcherManager.addListener(this);
	}

	@Override
	public void onBinderDied() {
		synchronized (this) {
			// Once this is cleared, a null refetch makes the next getService call wait.
			service = null;
			refreshService();
		}
	}

	// Blocks until the service binder can be fetched from the registry
	@SuppressWarnings("unchecked")
	public T getService() {
		synchronized (this) {
			while (service == null) {
				refreshService();
			}
			return (T) service;
		}
	}

	/** Drops the binder held, so that the next getService fetches it again. */
	public void reset() {
		synchronized (this) {
			service = null;
		}
	}

	public void refreshService() {
		synchronized (this) {
			service = CServiceRegistry.getService(serviceName);
		}
	}

}
