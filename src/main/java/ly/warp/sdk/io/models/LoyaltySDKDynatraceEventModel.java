package ly.warp.sdk.io.models;

/***
 * *** Event AS Class Model Between WarplyWebView and the host's Dynatrace reporting ***
 *
 */

public class LoyaltySDKDynatraceEventModel
{
	/**
	 * Starts as an empty string, so the name is null only if set to null.
	 */
	private String eventName = "";

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}
}
