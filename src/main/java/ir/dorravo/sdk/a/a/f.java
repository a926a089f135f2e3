/*
 * Adds the session's event data strings and its start and end times to e's common fields.
 */
package ir.dorravo.sdk.a.a;

import java.util.List;
import java.util.Map;

/**
 * Session stop payload; its id is the session number.
 */
public class f extends e {

	public final List<String> eventDatas;
	/**
	 * The times are boxed Longs, so either one may be null.
	 */
	public final Long startedAt;
	public final Long endedAt;

	public f(String id, ir.dorravo.sdk.a.d.c deviceData, a sdkInfo, Map<String,
			String> userAttributes, List<String> eventDatas, Long startedAt, Long endedAt) {
		super(id, deviceData, sdkInfo, userAttributes);
		this.eventDatas = eventDatas;
		this.startedAt = startedAt;
		this.endedAt = endedAt;
	}

}
