package ir.dorravo.sdk.a.d;

/**
 * Device data: the device info and network info of a payload.
 */
public class c {

	public final String id;
	public final a deviceInfo;
	public final b networkInfo;

	public c(String id, a deviceInfo, b networkInfo) {
		this.id = id;
		this.deviceInfo = deviceInfo;
		this.networkInfo = networkInfo;
	}

}
