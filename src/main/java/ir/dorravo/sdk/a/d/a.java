/*
 * Immutable snapshot of the device's OS, locale, hardware, display and memory facts. The
 * constructor stores all 28 values as given. ir.dorravo.sdk.c.b reads many of them fresh on each
 * call.
 */
package ir.dorravo.sdk.a.d;

/**
 * Device info.
 */
public class a {

	public final String os;
	/**
	 * The integer API level, such as 30, sits beside the readable osVersion string.
	 */
	public final int osApiLevel;
	public final String osVersion;
	/**
	 * ir.dorravo.sdk.c.b.c returns a BCP 47 tag such as "en-US", while country holds only the
	 * region code.
	 */
	public final String language;
	public final String androidId;
	public final String country;
	public final String advertisingId;
	public final String imei;
	public final String timeZone;
	public final String locale;
	/**
	 * Whole minutes from UTC, daylight saving included. UTC+3:30 is 12600000 ms / 60000 = 210, and
	 * UTC-5 gives -300.
	 */
	public final int timeZoneOffsetMinutes;
	public final String model;
	public final String brand;
	public final String board;
	public final String product;
	public final String device;
	public final String display;
	public final String manufacturer;
	public final String bootloader;
	/**
	 * The first supported ABI, or null when the device lists none.
	 */
	public final String abi;
	/**
	 * Its reader yields only "landscape" or "portrait". Any other configuration value, undefined
	 * included, becomes portrait.
	 */
	public final String orientation;
	public final int screenWidth;
	public final int screenHeight;
	public final int screenDensityDpi;
	/**
	 * The two memory sizes are in bytes, from ActivityManager.MemoryInfo. lowMemory is the
	 * system's own flag and is not worked out from these numbers.
	 */
	public final long totalMemory;
	public final long availableMemory;
	public final boolean lowMemory;
	/**
	 * Processors the Java runtime may use at the time of reading. The count can change during a
	 * run.
	 */
	public final int processors;

	public a(String os, int osApiLevel, String osVersion, String language, String androidId,
			String country, String advertisingId, String imei, String timeZone, String locale,
			int timeZoneOffsetMinutes, String model, String brand, String board, String product,
			String device, String display, String manufacturer, String bootloader, String abi,
			String orientation, int screenWidth, int screenHeight, int screenDensityDpi,
			long totalMemory, long availableMemory, boolean lowMemory, int processors) {
		this.os = os;
		this.osApiLevel = osApiLevel;
		this.osVersion = osVersion;
		this.language = language;
		this.androidId = androidId;
		this.country = country;
		this.advertisingId = advertisingId;
		this.imei = imei;
		this.timeZone = timeZone;
		this.locale = locale;
		this.timeZoneOffsetMinutes = timeZoneOffsetMinutes;
		this.model = model;
		this.brand = brand;
		this.board = board;
		this.product = product;
		this.device = device;
		this.display = display;
		this.manufacturer = manufacturer;
		this.bootloader = bootloader;
		this.abi = abi;
		this.orientation = orientation;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.screenDensityDpi = screenDensityDpi;
		this.totalMemory = totalMemory;
		this.availableMemory = availableMemory;
		this.lowMemory = lowMemory;
		this.processors = processors;
	}

}
