/*
 * Static readers of device, locale, display and memory values. Each call takes a fresh reading, so
 * results can differ between calls as the settings or the system change. Display values come from
 * the context's resources. Each memory value costs one ActivityManager query of its own.
 */
package ir.dorravo.sdk.c;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device values, read at call time.
 */
public class b {

	public static String a(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String b(Context context) {
		// The default locale's region code, which is empty when the locale names no country.
		return Locale.getDefault().getCountry();
	}

	public static String c(Context context) {
		return Locale.getDefault().toLanguageTag();
	}

	public static String d(Context context) {
		return TimeZone.getDefault().getID();
	}

	/** @return the time zone's offset from UTC now, in minutes */
	public static int e(Context context) {
		// getOffset counts daylight saving at this instant, and integer division truncates toward
		// zero. UTC+5:45 is 20700000 / 60000 = 345, and UTC-9:30 gives -570.
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
	}

	/** @return the device's preferred ABI */
	public static String a() {
		// Checking for an empty array returns null instead of throwing an index error.
		return Build.SUPPORTED_ABIS.length == 0 ? null : Build.SUPPORTED_ABIS[0];
	}

	public static String f(Context context) {
		// Any orientation other than landscape, including undefined, is reported as portrait.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? "landscape" : "portrait";
	}

	public static int g(Context context) {
		return displayMetrics(context).widthPixels;
	}

	public static int l(Context context) {
		return displayMetrics(context).heightPixels;
	}

	public static int i(Context context) {
		return displayMetrics(context).densityDpi;
	}

	public static long j(Context context) {
		// totalMem and availMem are byte counts.
		return memoryInfo(context).totalMem;
	}

	public static long k(Context context) {
		return memoryInfo(context).availMem;
	}

	public static boolean h(Context context) {
		// The system's own judgement that memory is low, not a comparison made here.
		return memoryInfo(context).lowMemory;
	}

	/** @return the number of processors */
	public static int b() {
		// The count can vary over a run, so it reflects only the moment of the call.
		return Runtime.getRuntime().availableProcessors();
	}

	private static DisplayMetrics displayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	private static ActivityManager.MemoryInfo memoryInfo(Context context) {
		// getMemoryInfo fills the passed object in place. A new one per call keeps readings from
		// mixing.
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return memoryInfo;
	}

}
