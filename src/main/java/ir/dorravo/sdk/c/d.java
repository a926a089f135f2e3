package ir.dorravo.sdk.c;

import android.content.Context;

import ir.dorravo.sdk.a.b.c;

import java.util.HashMap;

public class d {

	/**
	 * Loads the config store from the SDK's stored settings, as they are now.
	 * @param context application context
	 * @param isDebug
	 * @return the config store
	 */
	public static c a(Context context, boolean isDebug) {
		return new c(isDebug, new HashMap<>(e.preferences(context).getAll()));
	}

}
