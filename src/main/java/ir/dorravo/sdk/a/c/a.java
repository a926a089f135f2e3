/*
 * Immutable snapshot of the host app's package facts. The nine readers in ir.dorravo.sdk.c.a
 * return values that fit these nine fields one to one.
 */
package ir.dorravo.sdk.a.c;

/**
 * App info.
 */
public class a {

	public final String packageName;
	public final String versionName;
	public final int versionCode;
	/**
	 * firstInstallTime and lastUpdateTime are milliseconds since the epoch, as PackageInfo gives
	 * them.
	 */
	public final long firstInstallTime;
	public final long lastUpdateTime;
	/**
	 * The installing package's name, which its reader can return as null.
	 */
	public final String installer;
	public final int targetSdk;
	public final int minSdk;
	public final String label;

	public a(String packageName, String versionName, int versionCode, long firstInstallTime,
			long lastUpdateTime, String installer, int targetSdk, int minSdk, String label) {
		this.packageName = packageName;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.firstInstallTime = firstInstallTime;
		this.lastUpdateTime = lastUpdateTime;
		this.installer = installer;
		this.targetSdk = targetSdk;
		this.minSdk = minSdk;
		this.label = label;
	}

}
