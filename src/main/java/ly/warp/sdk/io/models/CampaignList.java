/*
 * Builds a list of Campaign objects from the context.MAPP_CAMPAIGNING array of a server answer and
 * keeps, beside the items, the request signature it was given.
 */
package ly.warp.sdk.io.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The campaigns of an answer's context.MAPP_CAMPAIGNING, with the signature of the request that
 * asked for them.
 */
public class CampaignList extends ArrayList<Campaign> {

	private static final String CONTEXT = "context";
	private static final String MAPP_CAMPAIGNING = "MAPP_CAMPAIGNING";

	private final String requestSignature;

	/**
	 * A null response, a missing context or a missing array gives an empty list. Entries that are
	 * not JSON objects are skipped, so [{...}, 5, {...}] yields two campaigns, kept in array
	 * order.
	 */
	public CampaignList(JSONObject response, String requestSignature) {
		this.requestSignature = requestSignature;
		JSONObject context = response == null ? null : response.optJSONObject(CONTEXT);
		JSONArray campaigns = context == null ? null : context.optJSONArray(MAPP_CAMPAIGNING);
		if (campaigns != null) {
			for (int i = 0; i < campaigns.length(); i++) {
				JSONObject json = campaigns.optJSONObject(i);
				if (json != null) {
					add(new Campaign(json));
				}
			}
		}
	}

	public String getRequestSignature() {
		return requestSignature;
	}
}
