/*
 * Robolectric tests of the objects that the shared instance of a builds: an event, a session start
 * and stop, and a launch. Each test checks that these carry the values passed in, along with
 * device, SDK and app details. Before each test, reflection sets the static instance field of a to
 * null, so no test reuses an instance tied to an earlier test's application. The launch test
 * writes an endpoint to the preferences from e between two launches.
 */
package ir.dorravo.sdk.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import ir.dorravo.sdk.c.e;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayloadFactoryTest {

	private final Context context = RuntimeEnvironment.getApplication();

	// The shared instance lives as long as the process, but each test runs in a new application.
	@Before
	public void forgetSharedInstance() throws Exception {
		Field instance = a.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void factoryIsShared() {
		// Asking with true and then with false must give the same object, so the flag does not
		// pick a separate instance.
		assertSame(a.a(context, true), a.a(context, false));
	}

	@Test
	public void eventCarriesItsValuesDeviceAndSdk() {
		Map<String, String> attributes = Map.of("level", "3");
		Map<String, Double> metrics = Map.of("score", 1500.0);
		ir.dorravo.sdk.a.a.b event = a.a(context, true).a(42L, "level_up", attributes, metrics);

		assertEquals("42", event.id);
		assertEquals("level_up", event.eventId);
		assertSame(attributes, event.customAttributes);
		assertSame(metrics, event.customMetrics);
		assertEquals(Build.MODEL, event.deviceData.deviceInfo.model);
		assertEquals("0.14.1", event.sdkInfo.sdkVersion);
		assertEquals("unity", event.sdkInfo.platform);
	}

	@Test
	public void sessionStartAndStopCarryTheirIdsEventsAndTimes() {
		a factory = a.a(context, true);
		assertEquals("7", factory.a(7L).id);

		ir.dorravo.sdk.a.a.f stop = factory.a(7L, List.of("e1", "e2"), 1000L, 5000L);
		assertEquals("7", stop.id);
		assertEquals(List.of("e1", "e2"), stop.eventDatas);
		assertEquals(Long.valueOf(1000L), stop.startedAt);
		assertEquals(Long.valueOf(5000L), stop.endedAt);
	}

	@Test
	public void launchCarriesAppInfoAndTheConfigStoredBeforeTheLastLaunch() {
		a factory = a.a(context, false);
		// commit writes synchronously, so the endpoint is stored before the first launch is built;
		// even so, only the second launch's settings may hold it.
		e.preferences(context).edit().putString("endpoint", "https://collector.example").commit();

		ir.dorravo.sdk.a.c.b first = factory.a("game", 1, true);
		assertEquals("game", first.appId);
		assertEquals(Integer.valueOf(1), first.action);
		assertTrue(first.isFirstLaunch);
		assertEquals("com.telnoZa.PishiPop", first.appInfo.packageName);
		assertEquals("1.0", first.appInfo.versionName);
		assertFalse(first.eventStore.configStore.settings.containsKey("endpoint"));

		ir.dorravo.sdk.a.c.b second = factory.a("game", 2, false);
		assertEquals("https://collector.example", second.eventStore.configStore.settings.get("endpoint"));
	}
}
