/*
 * Runs a blocking load from a DefaultSource on a new thread for each fetch call. It reports a
 * result, an empty result or an error to an optional callback.
 */
package unnamed;

public class ThreadedFetcher implements FetchRunner {
	public final SourceBridge fetch;

	public ThreadedFetcher() {
		RequestConfig config = new RequestConfig();
		ProxyStringSupplier proxyStringSupplier = new ProxyStringSupplier();
		fetch = new DefaultSource(config, proxyStringSupplier);
	}

	@Override
	public void fetch(boolean shouldCheckVpn, FetchCallback callback) {
		// Every call starts its own thread, and the callback runs on that worker thread, not on
		// the caller's thread.
		Thread thread = new Thread(() -> {
			runFetch(shouldCheckVpn, callback);
		});
		thread.start();
	}

	private void runFetch(boolean shouldCheckVpn, FetchCallback callback) {
		try {
			FetchResult result = fetch.load(shouldCheckVpn);
			if (result != null) {
				if (callback != null) {
					callback.onResult(result);
				}
			} else {
				if (callback != null) {
					callback.onEmpty();
				}
			}
		} catch (Exception ex) {
			if (callback != null) {
				// Any Exception from the load becomes onError. The message passed along may be
				// null.
				callback.onError(ex.getMessage(), ex);
			}
		}
	}

}
