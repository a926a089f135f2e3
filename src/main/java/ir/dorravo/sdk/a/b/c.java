package ir.dorravo.sdk.a.b;

import java.util.Map;

/**
 * Config store: the SDK's stored settings as they were loaded.
 */
public class c {

	public final boolean isDebug;
	public final Map<String, ?> settings;

	public c(boolean isDebug, Map<String, ?> settings) {
		this.isDebug = isDebug;
		this.settings = settings;
	}

}
