/*
 * Carries a named analytics event and its parameters. setParameter adds or replaces one key, and
 * getParameters returns the class's own map, so changes a caller makes to it show up in the event.
 */
package ly.warp.sdk.io.models;

import java.util.HashMap;
import java.util.Map;

/***
 * *** Event AS Class Model Between WarplyWebView and the host's Firebase reporting ***
 *
 */

public class LoyaltySDKFirebaseEventModel
{
	private String eventName = "";
	/**
	 * Created with the object and final, so it is never null; a repeated key keeps only the last
	 * value.
	 */
	private final Map<String, Object> parameters = new HashMap<>();

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	public Map<String, Object> getParameters()
	{
		return parameters;
	}

	public void setParameter(String key, Object value)
	{
		parameters.put(key, value);
	}
}
