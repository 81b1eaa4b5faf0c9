/*
 * Adapts a receiver of CampaignList into a JSONObject receiver. A successful JSON result becomes a
 * CampaignList tagged with the stored request signature, failures pass the error code through
 * unchanged, and a null listener makes both calls do nothing.
 */
package ly.warp.sdk.io.callbacks;

import ly.warp.sdk.io.models.CampaignList;

import org.json.JSONObject;

public class CampaignsHook implements CallbackReceiver<JSONObject>{

	private final CallbackReceiver<CampaignList> mListener;
	private final String mRequestSignature;

	public CampaignsHook(CallbackReceiver<CampaignList> listener, String requestSignature) {
		mListener = listener;
		mRequestSignature = requestSignature;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (mListener != null) {
			mListener.onSuccess(new CampaignList(result, mRequestSignature));
		}
	}

	@Override
	public void onFailure(int warplyErrorCode) {
		if (mListener != null) {
			mListener.onFailure(warplyErrorCode);
		}
	}
}
