package ir.dorravo.sdk.a.a;

import java.util.Map;

/**
 * Session start payload; the event and session stop payloads build on it.
 */
public class e {

	public final String id;
	public final ir.dorravo.sdk.a.d.c deviceData;
	public final a sdkInfo;
	public final Map<String, String> userAttributes;

	public e(String id, ir.dorravo.sdk.a.d.c deviceData, a sdkInfo, Map<String, String> userAttributes) {
		this.id = id;
		this.deviceData = deviceData;
		this.sdkInfo = sdkInfo;
		this.userAttributes = userAttributes;
	}

}
