package ir.dorravo.sdk.c;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * What the SDK keeps for this install of the app, in its stored settings.
 */
public class e {

	public static final String PREFERENCES_NAME = "ir.dorravo.sdk";

	public static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/** @return the user ID that the app gave the SDK, or null */
	public static String a(Context context) {
		return preferences(context).getString("user_id", null);
	}

	/** @return the ID of this install, made on the first call */
	public static String b(Context context) {
		SharedPreferences preferences = preferences(context);
		String installationId = preferences.getString("installation_id", null);
		if (installationId == null) {
			installationId = UUID.randomUUID().toString();
			preferences.edit().putString("installation_id", installationId).apply();
		}
		return installationId;
	}

	/** @return the time of the SDK's first start in this install, kept on the first call */
	public static long c(Context context) {
		SharedPreferences preferences = preferences(context);
		if (!preferences.contains("first_start_time")) {
			preferences.edit().putLong("first_start_time", System.currentTimeMillis()).apply();
		}
		return preferences.getLong("first_start_time", 0L);
	}

	/** @return the push token that the SDK was given, or null */
	public static String d(Context context) {
		return preferences(context).getString("push_token", null);
	}

	/** @return the install referrer that the SDK was given, or null */
	public static String e(Context context) {
		return preferences(context).getString("referrer", null);
	}

}
