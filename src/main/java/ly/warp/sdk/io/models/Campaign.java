/*
 * Holds one campaign read from a JSON object: its session UUID and its index URL, both fixed when
 * the object is built.
 */
package ly.warp.sdk.io.models;

import org.json.JSONObject;

/**
 * One campaign of the MAPP_CAMPAIGNING micro-app.
 */
public class Campaign {

	private static final String SESSION_UUID = "session_uuid";
	private static final String INDEX_URL = "index_url";

	private final String sessionUUID;
	private final String indexUrl;

	/**
	 * The json argument must not be null; an absent key reads as an empty string, so either getter
	 * can return "".
	 */
	public Campaign(JSONObject json) {
		sessionUUID = json.optString(SESSION_UUID);
		indexUrl = json.optString(INDEX_URL);
	}

	public String getSessionUUID() {
		return sessionUUID;
	}

	public String getIndexUrl() {
		return indexUrl;
	}
}
