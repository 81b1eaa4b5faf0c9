package ly.warp.sdk.io.models;

import org.altbeacon.beacon.Beacon;
import org.json.JSONException;
import org.json.JSONObject;

import ly.warp.sdk.utils.WarpUtils;

/**
 * The entry of the "beacon" micro-app for one ranged beacon.
 */
public class BeaconMessage {

	private final Beacon beacon;

	public BeaconMessage(Beacon beacon) {
		this.beacon = beacon;
	}

	/**
	 * uuid:major:minor, the same for every ranging of one beacon.
	 */
	public String getSignature() {
		// Ids 1 to 3 joined by colons, e.g. "<uuid>:1:2" for major 1 and minor 2.
		return beacon.getId1() + ":" + beacon.getId2() + ":" + beacon.getId3();
	}

	public JSONObject toJson() {
		JSONObject jObj = new JSONObject();
		try {
			jObj.putOpt("uuid", beacon.getId1().toString());
			jObj.putOpt("major", beacon.getId2().toString());
			jObj.putOpt("minor", beacon.getId3().toString());
			// A JSONException is only logged, and the partly filled object is still returned.
			jObj.putOpt("distance", beacon.getDistance());
		} catch (JSONException e) {
			WarpUtils.warn("Failed building the beacon message", e);
		}
		return jObj;
	}
}
