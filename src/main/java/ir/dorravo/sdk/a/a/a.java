/*
 * Immutable bundle of install and SDK facts: the ids, first start time, version, push token,
 * referrer and platform. The session and event payloads carry it through e. The constructor stores
 * every value as given and checks none for null.
 */
package ir.dorravo.sdk.a.a;

/**
 * SDK info.
 */
public class a {

	public final String installationId;
	public final long firstStartTime;
	public final String userId;
	public final String sdkVersion;
	public final String pushToken;
	public final String referrer;
	public final String runId;
	public final String platform;

	public a(String installationId, long firstStartTime, String userId, String sdkVersion,
			String pushToken, String referrer, String runId, String platform) {
		this.installationId = installationId;
		this.firstStartTime = firstStartTime;
		this.userId = userId;
		this.sdkVersion = sdkVersion;
		this.pushToken = pushToken;
		this.referrer = referrer;
		this.runId = runId;
		this.platform = platform;
	}

}
