/*
 * Extends an offer with a coupon status string. The constructors either take the offer fields
 * directly or read them from an existing OfferItem through its getters. Three predicates test the
 * status against the public constants.
 */
package ly.warp.sdk.io.models;

public class CouponItem extends OfferItem {

	public static final String STATUS_ACTIVE = "active";
	public static final String STATUS_FAVORITE = "favorite";
	public static final String STATUS_REDEEMED = "redeemed";

	// Coupon Details
	private String status;

	public CouponItem() {
		super();
	}

	public CouponItem(String id, String title, String description, String fullDescription, String endDate,
			String value, String imageUrl, String logoUrl, String category, String status) {
		super(id, title, description, fullDescription, endDate, value, imageUrl, logoUrl, category);
		this.status = status;
	}

	public CouponItem(String id, String title, String description, String endDate,
			String value, String imageUrl, String logoUrl, String category, String status) {
		super(id, title, description, endDate, value, imageUrl, logoUrl, category);
		this.status = status;
	}



	/**
	 * Builds the coupon from offerItem's getter values, with the status supplied separately.
	 */
	public CouponItem(OfferItem offerItem,
					  String status) {
		super(
				offerItem.getId(),
				offerItem.getTitle(),
				offerItem.getDescription(),
				offerItem.getFullDescription(),
				offerItem.getEndDate(),
				offerItem.getValue(),
				offerItem.getImageUrl(),
				offerItem.getLogoUrl(),
				offerItem.getCategory()
		);
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	/**
	 * Each predicate calls equals on the constant, so a null status makes all three return false
	 * without throwing.
	 */
	public boolean isActive() {
		return STATUS_ACTIVE.equals(status);
	}

	public boolean isFavorite() {
		return STATUS_FAVORITE.equals(status);
	}

	public boolean isRedeemed() {
		return STATUS_REDEEMED.equals(status);
	}
}
