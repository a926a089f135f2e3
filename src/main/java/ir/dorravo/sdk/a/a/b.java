/*
 * Adds an event's custom text attributes, numeric metrics and event id to the common fields that
 * the constructor passes up to e unchanged.
 */
package ir.dorravo.sdk.a.a;

import java.util.Map;

/**
 * Event payload; its id is the revenue id.
 */
public class b extends e {

	public final Map<String, String> customAttributes;
	/**
	 * Metric values are doubles, such as a score of 1500.0.
	 */
	public final Map<String, Double> customMetrics;
	public final String eventId;

	public b(String id, ir.dorravo.sdk.a.d.c deviceData, a sdkInfo, Map<String,
			String> userAttributes, Map<String, String> customAttributes, Map<String,
			Double> customMetrics, String eventId) {
		super(id, deviceData, sdkInfo, userAttributes);
		this.customAttributes = customAttributes;
		this.customMetrics = customMetrics;
		this.eventId = eventId;
	}

}
