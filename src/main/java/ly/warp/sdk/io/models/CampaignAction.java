/*
 * Holds one campaign action built from JSON: a sort order, a display name, an action name and a
 * data object kept as its JSON text. The same four fields travel through a Parcel in a fixed order
 * and can be rebuilt into a JSONObject. On request, the data text is parsed again into a fresh
 * object.
 */
package ly.warp.sdk.io.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import ly.warp.sdk.utils.constants.WarpConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class CampaignAction implements Parcelable, Serializable {

	private static final String SORTING = "sorting";
	private static final String DISPLAY_NAME = "display_name";
	private static final String ACTION_NAME = "action_name";
	private static final String DATA = "data";


	private int sorting;
	private String displayName;
	private String actionName;
	private String data;

	/**
	 * Parses the text first, so malformed JSON throws JSONException before any field is set.
	 */
	public CampaignAction(String json) throws JSONException {
		this(new JSONObject(json));
	}

	public CampaignAction(JSONObject json) {
		// Missing keys fall back to the optInt and optString defaults, 0 and an empty string, so
		// absent fields do not make construction fail.
		sorting = json.optInt(SORTING);
		displayName = json.optString(DISPLAY_NAME);
		actionName = json.optString(ACTION_NAME);
		// A missing data key, or one that is not an object, leaves data empty.
		JSONObject dataJson = json.optJSONObject(DATA);
		data = dataJson != null ? dataJson.toString() : "";
	}


	public CampaignAction (Parcel source) {
		// Reads the fields in exactly the order writeToParcel writes them; changing either order
		// without the other scrambles the values.
		sorting = source.readInt();
		displayName = source.readString();
		actionName = source.readString();
		data = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(sorting);
		dest.writeString(displayName);
		dest.writeString(actionName);
		dest.writeString(data);
	}

	public JSONObject toJSONObject() {
		JSONObject jObj = new JSONObject();
		try {
			jObj.putOpt(SORTING, sorting);
			jObj.putOpt(DISPLAY_NAME, displayName);
			jObj.putOpt(ACTION_NAME, actionName);
			// data goes in as its JSON text, so the output holds a string under data rather than a
			// nested object.
			jObj.putOpt(DATA, data);
		} catch (JSONException e) {
			if ( WarpConstants.DEBUG ) {
				e.printStackTrace();
			}
		}
		return jObj;
	}
	

	@Override
	public String toString() {
		return toJSONObject() != null
				? toJSONObject().toString()
				:null;
	}

	public static final Creator<CampaignAction> CREATOR = new Creator<CampaignAction>()
	{
		@Override
		public CampaignAction createFromParcel(Parcel source) {
			return new CampaignAction(source);
		}

		@Override
		public CampaignAction[] newArray(int size) {
			return new CampaignAction[size];
		}
	};

	/**
	 * An int specifying an order to display the actions.
	 * 
	 * @return
	 */
	public int getSorting() {
		return sorting;
	}

	/**
	 * Display name of action. This should be used as a title to display to the user.
	 * 
	 * @return
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Name of action. 
	 * 
	 * @return
	 */
	public String getActionName() {
		return actionName;
	}
	
	/**
	 * The action data object.
	 * 
	 * @return
	 */
	public JSONObject getData() throws JSONException {
		// Parses the stored text on every call, so each caller gets a separate object, and changes
		// made to it are not kept.
		return new JSONObject(data);
	}

}
