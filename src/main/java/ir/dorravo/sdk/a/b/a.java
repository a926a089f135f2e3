package ir.dorravo.sdk.a.b;

/**
 * Event store: holds the config store that events are sent with.
 */
public class a {

	public c configStore;

	public a(c configStore) {
		this.configStore = configStore;
	}

	/**
	 * Takes a newer config store.
	 * @param configStore
	 */
	public void a(c configStore) {
		this.configStore = configStore;
	}

}
