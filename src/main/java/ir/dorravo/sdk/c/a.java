/*
 * Static readers of the host app's own package facts. Each call queries the PackageManager or
 * ApplicationInfo afresh, and nothing is cached. The readers based on PackageInfo share one lookup
 * helper, which turns a failed lookup into an unchecked exception.
 */
package ir.dorravo.sdk.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Values of the app, read from the PackageManager at call time.
 */
public class a {

	public static long a(Context context) {
		return packageInfo(context).lastUpdateTime;
	}

	public static String b(Context context) {
		return context.getPackageName();
	}

	public static String c(Context context) {
		return packageInfo(context).versionName;
	}

	public static long d(Context context) {
		return packageInfo(context).firstInstallTime;
	}

	public static int e(Context context) {
		// Reads the int versionCode field of PackageInfo.
		return packageInfo(context).versionCode;
	}

	public static int f(Context context) {
		return context.getApplicationInfo().minSdkVersion;
	}

	public static String g(Context context) {
		// loadLabel returns a CharSequence that may carry styling, and toString drops it.
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** @return the package that installed the app, or null */
	public static String h(Context context) {
		return context.getPackageManager().getInstallerPackageName(context.getPackageName());
	}

	public static int i(Context context) {
		return context.getApplicationInfo().targetSdkVersion;
	}

	private static PackageInfo packageInfo(Context context) {
		// The checked NameNotFoundException becomes an IllegalStateException, so callers of the
		// public readers need no try block.
		try {
			// Flags 0 ask only for the basic PackageInfo, which already has the install times and
			// the version name and code.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// the app's own package is always installed
			throw new IllegalStateException(e);
		}
	}

}
