/*
 * Pairs a CouponList of redeemed coupons with a float total; both start empty (new list, 0), and
 * the total is set separately, not computed from the list here.
 */
package ly.warp.sdk.io.models;

public class RedeemedSMHistoryModel
{
	
	private CouponList redeemedCouponList;
	private float totalRedeemedValue;
	
	public RedeemedSMHistoryModel()
	{
		redeemedCouponList = new CouponList();
		totalRedeemedValue = 0.00f;
	}
	
	public CouponList getRedeemedCouponList()
	{
		return redeemedCouponList;
	}
	
	public void setRedeemedCouponList(CouponList redeemedCouponList)
	{
		this.redeemedCouponList = redeemedCouponList;
	}
	
	public float getTotalRedeemedValue()
	{
		return totalRedeemedValue;
	}
	
	public void setTotalRedeemedValue(float totalRedeemedValue)
	{
		this.totalRedeemedValue = totalRedeemedValue;
	}
}
