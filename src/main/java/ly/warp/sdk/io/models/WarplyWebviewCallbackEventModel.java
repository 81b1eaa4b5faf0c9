/*
 * Same shape as the activity event model: requestId defaults to -1, responseCode to "", and both
 * setters store values as given.
 */
package ly.warp.sdk.io.models;

/***
 * *** Event AS Class Model Between Warply SDK and WarplyWebView Activity ***
 *
 */

public class WarplyWebviewCallbackEventModel
{
	private int requestId = -1;
	private String responseCode;
	
	public WarplyWebviewCallbackEventModel()
	{
		responseCode = "";
	}
	
	public int getRequestId()
	{
		return requestId;
	}
	
	public String getResponseCode()
	{
		return responseCode;
	}
	
	public void setRequestId(int requestId)
	{
		this.requestId = requestId;
	}
	
	public void setResponseCode(String responseCode)
	{
		this.responseCode = responseCode;
	}
}
