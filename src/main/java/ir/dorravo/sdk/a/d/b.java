/*
 * Immutable network snapshot: the connection type, the operator name and country, and a roaming
 * flag. ir.dorravo.sdk.c.g reports the connection type as "none" when offline.
 */
package ir.dorravo.sdk.a.d;

/**
 * Network info.
 */
public class b {

	public final String connectionType;
	public final String operatorName;
	public final boolean roaming;
	public final String operatorCountry;

	public b(String connectionType, String operatorName, boolean roaming, String operatorCountry) {
		this.connectionType = connectionType;
		this.operatorName = operatorName;
		this.roaming = roaming;
		this.operatorCountry = operatorCountry;
	}

}
