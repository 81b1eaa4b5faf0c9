package ly.warp.sdk.io.models;

import android.location.Location;

import org.json.JSONObject;

/**
 * A circular fence of the "geofencing" micro-app; the radius is in metres.
 */
public class WarpGeoFence {

	private final double latitude;
	private final double longitude;
	private final double radius;

	public WarpGeoFence(JSONObject json) {
		// optDouble gives NaN for an absent or non-numeric key. A NaN radius makes isInsideFence
		// always false.
		latitude = json.optDouble("lat");
		longitude = json.optDouble("lon");
		radius = json.optDouble("radius");
	}

	public boolean isInsideFence(double lat, double lon) {
		float[] distance = new float[1];
		Location.distanceBetween(latitude, longitude, lat, lon, distance);
		// Inclusive, so a point exactly on the edge counts as inside.
		return distance[0] <= radius;
	}
}
