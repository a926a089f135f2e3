/*
 * Keeps one process-wide instance that holds a Context and a debug flag and builds payload objects
 * for revenue, session, session-summary and app events. Each payload is assembled from fresh
 * device data plus SDK info, or, for the app event, from the event store and app info. Device,
 * network, app and SDK info are each built on first use and then reused, so they keep the values
 * read at that moment. The config store is loaded once in the constructor and reloaded after every
 * getEventStore call.
 */
package ir.dorravo.sdk.b;

import android.content.Context;
import android.os.Build;

import ir.dorravo.sdk.a.a.f;
import ir.dorravo.sdk.a.b.c;
import ir.dorravo.sdk.a.d.b;
import ir.dorravo.sdk.c.d;
import ir.dorravo.sdk.c.e;
import ir.dorravo.sdk.c.g;
import ir.dorravo.sdk.c.h;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class a {

	private Context context;
	/**
	 * The true default never survives: the only constructor overwrites it.
	 */
	private boolean isDebug = true;

	private b networkInfo;
	private ir.dorravo.sdk.a.d.a deviceInfo;
	private c configStore;
	private ir.dorravo.sdk.a.b.a eventStore;
	private ir.dorravo.sdk.a.c.a appInfo;
	private ir.dorravo.sdk.a.a.a sdkInfo;

	private static a instance;

	/**
	 * Returns the single shared instance, creating it on the first call.
	 * @param context application context
	 * @param isDebug
	 * @return the shared instance
	 */
	public static synchronized a a(Context context, boolean isDebug) {

		// Synchronized, so concurrent first calls create a single instance; later calls return it
		// and ignore their context and isDebug arguments.
		if (a.instance == null) {
			a.instance = new a(context, isDebug);
		}

		return a.instance;

	}

	private a(Context _context, boolean _isDebug) {

		this.context = _context;
		this.isDebug = _isDebug;

		// Loaded here so getEventStore always has a config store to hand on.
		loadConfigStore();

	}
	/**
	 * Create a new device data instance with the given id.
	 * @param id
	 * @return device data
	 */
	private ir.dorravo.sdk.a.d.c newDeviceData(String id) {

		// A new object for each payload, but the device and network info inside it are the cached
		// instances.
		return new ir.dorravo.sdk.a.d.c(id, getDeviceInfo(), getNetworkInfo());

	}

	private void loadConfigStore() {

		// create config store
		this.configStore = d.a(this.context, isDebug);

	}

	private ir.dorravo.sdk.a.d.a getDeviceInfo() {

		// Built on the first call from Build fields and context lookups; later calls return the
		// same object.
		if (this.deviceInfo == null) {
			this.deviceInfo = new ir.dorravo.sdk.a.d.a(

					"android",
					Build.VERSION.SDK_INT,
					h.c(Build.VERSION.RELEASE),
					h.c(Locale.getDefault().getDisplayLanguage()),
					h.c(ir.dorravo.sdk.c.b.a(context)),
					h.c(ir.dorravo.sdk.c.b.b(context)),
					null,
					null,
					h.c(ir.dorravo.sdk.c.b.d(context)),
					h.c(ir.dorravo.sdk.c.b.c(context)),
					ir.dorravo.sdk.c.b.e(context),
					// hardware attributes
					h.c(Build.MODEL),
					h.c(Build.BRAND),
					h.c(Build.BOARD),
					h.c(Build.PRODUCT),
					h.c(Build.DEVICE),
					h.c(Build.DISPLAY),
					h.c(Build.MANUFACTURER),
					h.c(Build.BOOTLOADER),
					h.c(ir.dorravo.sdk.c.b.a()),
					h.c(ir.dorravo.sdk.c.b.f(context)),
					ir.dorravo.sdk.c.b.g(context),
					ir.dorravo.sdk.c.b.l(context),
					ir.dorravo.sdk.c.b.i(context),
					ir.dorravo.sdk.c.b.j(context),
					ir.dorravo.sdk.c.b.k(context),
					ir.dorravo.sdk.c.b.h(context),
					ir.dorravo.sdk.c.b.b());

		}

		return this.deviceInfo;
	}

	private b getNetworkInfo() {

		// Cached like deviceInfo, so these values are read only once.
		if (this.networkInfo == null) {
			this.networkInfo = new b(

					h.c(g.a(context)),
					h.c(g.c(context)), g.d(context),
					h.c(g.b(context)));
		}
		return this.networkInfo;
	}

	private ir.dorravo.sdk.a.b.a getEventStore() {

		// The first call builds the event store from the current config store, and later calls
		// pass the current store to the existing one. Both happen before the reload below, so each
		// call hands on the store loaded by the previous call.
		if (this.eventStore == null) {
			this.eventStore = new ir.dorravo.sdk.a.b.a(this.configStore);
		} else {
			this.eventStore.a(this.configStore);
		}

		// refresh config store
		this.loadConfigStore();

		return this.eventStore;

	}

	private ir.dorravo.sdk.a.c.a getAppInfo() {

		if (this.appInfo == null) {
			this.appInfo = new ir.dorravo.sdk.a.c.a(
					ir.dorravo.sdk.c.a.b(context),
					h.c(ir.dorravo.sdk.c.a.c(context)),
					ir.dorravo.sdk.c.a.e(context),
					ir.dorravo.sdk.c.a.d(context),
					ir.dorravo.sdk.c.a.a(context),
					ir.dorravo.sdk.c.a.h(context),
					ir.dorravo.sdk.c.a.i(context),
					ir.dorravo.sdk.c.a.f(context),
					ir.dorravo.sdk.c.a.g(context) );
		}

		return this.appInfo;
	}

	private ir.dorravo.sdk.a.a.a getSdkInfo() {

		if (this.sdkInfo == null) {
			// Cached after the first build; it carries a literal version name and "unity".
			this.sdkInfo = new ir.dorravo.sdk.a.a.a(
					e.b(context),
					e.c(context),
					e.a(context),
					// sdk version name
					"0.14.1",
					e.d(context),
					e.e(context),
					ir.dorravo.sdk.g.a().b(),
					"unity"
					);
		}

		return this.sdkInfo;

	}

	public ir.dorravo.sdk.a.a.b a(long revenueId, String eventId) {

		// Convenience overload with no custom attributes or metrics.
		return a(revenueId, eventId, null, null);

	}

	public ir.dorravo.sdk.a.a.b a(long revenueId, String eventId,
										   Map<String, String> customAttributes,
										   Map<String, Double> customMetrics) {

		// The device data is built with a null id and the revenue id is sent as its decimal
		// string.
		return new ir.dorravo.sdk.a.a.b(

				String.valueOf(revenueId),
				this.newDeviceData(null),
				this.getSdkInfo(),
				null,
				customAttributes,
				customMetrics,
				eventId);

	}

	public ir.dorravo.sdk.a.a.e a(Long sessionId) {

		// A null sessionId becomes the string "null" through String.valueOf(Object).
		return new ir.dorravo.sdk.a.a.e(
				String.valueOf(sessionId),
				this.newDeviceData(null),
				this.getSdkInfo(),
				null);

	}

	public f a(Long sessionNum,
							  List<String> eventDatas,
							  Long startedAt,
							  Long endedAt) {

		// As with the session payload, a null sessionNum is sent as "null".
		return new f(

				String.valueOf(sessionNum),
				this.newDeviceData(null),
				this.getSdkInfo(),
				null,
				eventDatas,
				startedAt,
				endedAt);

	}

	public ir.dorravo.sdk.a.c.b a(String appId, Integer action, Boolean isFirstLaunch) {

		// Calling getEventStore here also reloads the config store, so every app event payload
		// changes the stored config reference.
		return new ir.dorravo.sdk.a.c.b(
				appId,
				action,
				this.getEventStore(),
				this.getAppInfo(),
				isFirstLaunch);

	}

}
