/*
 * Launch payload: the app id, an action code, the event store with its config, the app info and
 * whether this is the first launch. Boxed fields may be null.
 */
package ir.dorravo.sdk.a.c;

/**
 * Launch payload.
 */
public class b {

	public final String appId;
	public final Integer action;
	public final ir.dorravo.sdk.a.b.a eventStore;
	public final a appInfo;
	public final Boolean isFirstLaunch;

	public b(String appId, Integer action, ir.dorravo.sdk.a.b.a eventStore, a appInfo, Boolean isFirstLaunch) {
		this.appId = appId;
		this.action = action;
		this.eventStore = eventStore;
		this.appInfo = appInfo;
		this.isFirstLaunch = isFirstLaunch;
	}

}
