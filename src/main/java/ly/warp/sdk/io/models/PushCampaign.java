package ly.warp.sdk.io.models;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A campaign to show as a notification: its session and the text to show.
 */
public class PushCampaign {

	private static final String SESSION_UUID = "session_uuid";
	private static final String TITLE = "title";
	private static final String MESSAGE = "message";

	private final String sessionUUID;
	private final String title;
	private final String message;

	/**
	 * Absent keys read as empty strings, and isFilled treats those as missing.
	 */
	public PushCampaign(JSONObject json) {
		sessionUUID = json.optString(SESSION_UUID);
		title = json.optString(TITLE);
		message = json.optString(MESSAGE);
	}

	/**
	 * A campaign can be shown when it has a session and a title or a message.
	 */
	public boolean isFilled() {
		// For example, a session with an empty title and the message "Hi" is filled. Without a
		// session, nothing is filled.
		return !TextUtils.isEmpty(sessionUUID)
				&& (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message));
	}

	public String getSessionUUID() {
		return sessionUUID;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
