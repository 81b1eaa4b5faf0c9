package ly.warp.sdk.io.models;

import java.util.ArrayList;

/**
 * A list of coupons, such as the user's redeemed coupons kept by WarplyManagerHelper.
 */
public class CouponList extends ArrayList<CouponItem> {

	/**
	 * Set explicitly, rather than computed from the class's shape.
	 */
	private static final long serialVersionUID = 1L;
}
