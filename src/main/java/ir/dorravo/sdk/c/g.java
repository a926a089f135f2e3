package ir.dorravo.sdk.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network values, read at call time.
 */
public class g {

	/** @return the active connection's type, such as "WIFI" or "MOBILE", or "none" */
	public static String a(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return network == null || !network.isConnected() ? "none" : network.getTypeName();
	}

	/** @return the network operator's country code */
	public static String b(Context context) {
		return telephonyManager(context).getNetworkCountryIso();
	}

	/** @return the network operator's name */
	public static String c(Context context) {
		return telephonyManager(context).getNetworkOperatorName();
	}

	public static boolean d(Context context) {
		return telephonyManager(context).isNetworkRoaming();
	}

	private static TelephonyManager telephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

}
