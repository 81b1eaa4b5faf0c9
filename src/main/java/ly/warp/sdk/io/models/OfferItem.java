package ly.warp.sdk.io.models;

import java.io.Serializable;

/**
 * One offer as shown on the offer cards and the single coupon screen. Serializable, so it can be
 * passed to SingleCouponActivity as an Intent extra. The image and logo are drawable names such
 * as "demo_image_dominos.png".
 */
public class OfferItem implements Serializable {

	/**
	 * Set explicitly, rather than computed from the class's shape, so that changing it is a
	 * deliberate choice.
	 */
	private static final long serialVersionUID = 1L;

	// Offer Details
	private String id;
	private String title;
	private String description;
	private String fullDescription;
	private String endDate;
	private String value;
	private String imageUrl;
	private String logoUrl;
	private String category;

	/**
	 * Leaves every field null.
	 */
	public OfferItem() {
	}

	/**
	 * Every argument is stored as given, without checks, so any getter may return null.
	 */
	public OfferItem(String id, String title, String description, String fullDescription, String endDate,
			String value, String imageUrl, String logoUrl, String category) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.fullDescription = fullDescription;
		this.endDate = endDate;
		this.value = value;
		this.imageUrl = imageUrl;
		this.logoUrl = logoUrl;
		this.category = category;
	}

	/**
	 * Builds an offer without a full description; getFullDescription() then returns null.
	 */
	public OfferItem(String id, String title, String description, String endDate,
			String value, String imageUrl, String logoUrl, String category) {
		this(id, title, description, null, endDate, value, imageUrl, logoUrl, category);
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getValue() {
		return value;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getCategory() {
		return category;
	}
}
