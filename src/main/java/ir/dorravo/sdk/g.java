package ir.dorravo.sdk;

import java.util.UUID;

public class g {

	private static g instance;

	private final String runId = UUID.randomUUID().toString();

	/**
	 * @return the SDK's shared instance, made on the first call
	 */
	public static synchronized g a() {
		if (g.instance == null) {
			g.instance = new g();
		}
		return g.instance;
	}

	/**
	 * @return the ID of this run of the SDK, made with the instance
	 */
	public String b() {
		return runId;
	}

}
