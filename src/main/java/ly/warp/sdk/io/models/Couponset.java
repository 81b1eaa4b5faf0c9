/*
 * Holds one coupon set record and converts it between server JSON, an Android Parcel and Java
 * serialization. The JSON constructors fill fields through org.json opt* reads, so a missing key
 * becomes an empty string, zero or false, and toJSONObject writes the fields back under the same
 * key constants. Parcel transfer carries only the scalar fields, in one fixed order that
 * writeToParcel and the Parcel constructor must share. Java serialization writes the non-transient
 * fields by default and adds img, limits and extraFields as one JSON text. Several fields have two
 * getter spellings that return the same value.
 */
package ly.warp.sdk.io.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.constants.WarpConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Couponset implements Parcelable, Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = -4754964462459705285L;
	/**
	 * JSON keys shared by the JSON constructors and toJSONObject, so renaming one changes both
	 * reading and writing.
	 */
	private static final String UUID = "uuid";
	private static final String ADMIN_NAME = "admin_name";
	private static final String CREATED = "created";
	private static final String UPDATED = "updated";
	private static final String APP_UUID = "app_uuid";
	private static final String IMG = "img";
	private static final String IMG_PREVIEW = "img_preview";
	private static final String SORTING = "sorting";
	private static final String ACTIVE = "active";
	private static final String VISIBLE = "visible";
	private static final String BUYABLE = "buyable";
	private static final String USER_GENERATED = "user_generated";
	private static final String LIMITS = "limits";
	private static final String POINTS = "points";
	private static final String POINTS_CAUSE = "points_cause";
	private static final String EXPIRATION = "expiration";
	private static final String VALUE = "value";
	private static final String THIRD_PARTY_SERVICE = "third_party_service";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "description";
	private static final String SHORT_DESCRIPTION = "short_description";
	private static final String DISCOUNT = "discount";
	private static final String CATEGORY = "category";
	private static final String TERMS = "terms";
	private static final String AVAILABILITY = "availability";
	private static final String MERCHANT_UUID = "merchant_uuid";
	private static final String INNER_TEXT = "inner_text";
	private static final String FINAL_PRICE = "final_price";
	private static final String DISCOUNT_TYPE = "discount_type";
	private static final String EXTRA_FIELDS = "extra_fields";
	
	
	private String uuid = "";
	private String admin_name = "";
	private String created = "";
	private String updated = "";
	private String app_uuid = "";
	/**
	 * Transient, like limits and extraFields, because org.json types are not Serializable;
	 * writeObject and readObject carry these three as positions 0, 1 and 2 of one JSON array.
	 */
	private transient JSONArray img = new JSONArray();
	private String img_preview ="";
	private int sorting = 0;
	private boolean active = false;
	private boolean visible = false;
	private boolean buyable = false;
	private boolean user_generated = false;
	private transient JSONObject limits = new JSONObject();
	private int points = 0;
	private String points_cause = "";
	private String expiration = "";
	private boolean third_party_service = false;
	private String name = "";
	private String description = "";
	private String short_description = "";
	private String discount = "";
	private String category = "";
	private String terms = "";
	private int availability = 0;
	private String merchantUuid = "";
	private String innerText = "";
	private String discount_type = "";
	/**
	 * Stays 0 when the key is absent or JSON null; see the JSON constructor.
	 */
	private double final_price = 0.0;
	/**
	 * Set to the construction time and carried only by Java serialization, not by Parcel or JSON.
	 */
	private Date endDate = new Date();
	/**
	 * Only the universal JSON constructor fills this, from the literal key "couponset_type".
	 */
	private String couponsetType = "";
	private transient JSONObject extraFields = new JSONObject();
	
	/**
	 * Sets the same empty values as the field initializers; couponsetType and endDate keep their
	 * initializer values.
	 */
	public Couponset(){
		uuid = "";
		admin_name = "";
		created = "";
		updated = "";
		app_uuid = "";
		img = new JSONArray();
		img_preview ="";
		sorting = 0;
		active = false;
		visible = false;
		buyable = false;
		user_generated = false;
		limits = new JSONObject();
		points = 0;
		points_cause = "";
		expiration = "";
		third_party_service = false;
		name = "";
		description = "";
		short_description = "";
		discount = "";
		category = "";
		terms = ""; 
		availability = 0;
		merchantUuid = "";
		innerText = "";
		discount_type = "";
		final_price = 0.0;
		extraFields = new JSONObject();
	}
	
    /**
     * The flag only selects this overload; fields not reset here, such as points or expiration,
     * keep their initializer values.
     */
    public Couponset(boolean isUniversal){
		
		admin_name = "";
		active = false;
		buyable = false;
		category = "";
		created ="";
		discount ="";
		discount_type ="";
		name = "";
		img = new JSONArray();
		short_description = "";
		terms ="";
		updated ="";
		uuid = "";
		couponsetType = "";
		img_preview = "";
		innerText = "";
		final_price = 0.0;
		extraFields = new JSONObject();
	}
	
	/**
	 * A malformed string throws JSONException from the JSONObject parse before any field is set.
	 */
	public Couponset(String json) throws JSONException{
		this(new JSONObject(json));
	}
	
	/**
	 * A null json leaves every field at its initializer value.
	 */
	public Couponset(JSONObject json){
		
		if(json != null){
			
			this.uuid = json.optString(UUID);
			this.admin_name = json.optString(ADMIN_NAME);
			this.created = json.optString(CREATED);
			this.updated = json.optString(UPDATED);
			this.app_uuid = json.optString(APP_UUID);
			
			try {
				// img is read as text and reparsed, so an array value works; a missing key gives
				// "", the parse throws, and img keeps its initial empty array.
				this.img = new JSONArray(json.optString(IMG));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			this.img_preview = json.optString(IMG_PREVIEW);
			this.sorting = json.optInt(SORTING);
			this.active = json.optBoolean(ACTIVE);
			this.visible = json.optBoolean(VISIBLE);
			this.buyable = json.optBoolean(BUYABLE);
			this.user_generated = json.optBoolean(USER_GENERATED);
			// optJSONObject returns null when the key is missing or not an object, so limits can
			// be null after this line.
			this.limits = json.optJSONObject(LIMITS);
			this.points = json.optInt(POINTS);
			this.points_cause = json.optString(POINTS_CAUSE);
			
			
			try {
				// Expects expiration to be an object with a "value" key; for example {"value":"x"}
				// gives "x", while a missing key or plain text fails to parse and gives "".
				JSONObject exp = new JSONObject(json.optString(EXPIRATION));
				this.expiration = exp.optString(VALUE);
			} catch (JSONException e) {
				e.printStackTrace();
				this.expiration = "";
			}
			
			this.third_party_service = json.optBoolean(THIRD_PARTY_SERVICE);
			this.name = json.optString(NAME);
			this.description = json.optString(DESCRIPTION);
			this.short_description = json.optString(SHORT_DESCRIPTION);
			this.discount = json.optString(DISCOUNT);
			this.category = json.optString(CATEGORY);
			this.terms = json.optString(TERMS);
			this.availability = json.optInt(AVAILABILITY);
			this.merchantUuid = json.optString(MERCHANT_UUID);
			this.innerText = json.optString(INNER_TEXT);
			// isNull is true for both an absent key and JSON null, so either yields "" instead of
			// the optString result.
			this.discount_type = json.isNull(DISCOUNT_TYPE) ? "" : json.optString(DISCOUNT_TYPE);
			
			// A non-numeric value passes isNull and optDouble returns NaN for it.
			this.final_price = json.isNull(FINAL_PRICE) ? 0 : json.optDouble(FINAL_PRICE);
			
			// Like limits, this becomes null when the key is missing or not an object.
			this.extraFields = json.optJSONObject(EXTRA_FIELDS);
		}
	}
	
	/**
	 * Reads a smaller set of keys plus couponset_type; app_uuid, points, expiration and the other
	 * unread fields keep their defaults.
	 */
	public Couponset(JSONObject json, boolean isUniversal){
		if(json != null){
			this.uuid = json.optString(UUID);
			this.admin_name = json.optString(ADMIN_NAME);
			this.created = json.optString(CREATED);
			this.updated = json.optString(UPDATED);
			
			try {
				this.img = new JSONArray(json.optString(IMG));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.active = json.optBoolean(ACTIVE);
			this.buyable = json.optBoolean(BUYABLE);
			this.name = json.optString(NAME);
			this.short_description = json.optString(SHORT_DESCRIPTION);
			this.discount = json.optString(DISCOUNT);
			this.category = json.optString(CATEGORY);
			this.terms = json.optString(TERMS);
			this.discount_type = json.isNull(DISCOUNT_TYPE) ? "" : json.optString(DISCOUNT_TYPE);
			this.couponsetType = json.optString("couponset_type");
			this.img_preview = json.optString(IMG_PREVIEW);
			this.innerText = json.optString(INNER_TEXT);
			this.final_price = json.isNull(FINAL_PRICE) ? 0 : json.optDouble(FINAL_PRICE);
			
			this.extraFields = json.optJSONObject(EXTRA_FIELDS);
		}
	}
	
	/* Parcelling Part */
    public Couponset(Parcel in){
		
		// Must read the same types in the same order that writeToParcel writes, or every later
		// field reads wrong bytes.
		this.uuid = in.readString();
		this.admin_name = in.readString();
		this.created = in.readString();
		this.updated = in.readString();
		this.app_uuid = in.readString();
		this.img_preview = in.readString();
		this.sorting = in.readInt();
		
		// Booleans travel as one byte each, written as 1 or 0; any nonzero byte reads as true.
		this.active = in.readByte() != 0;
		this.visible = in.readByte() != 0;
		this.buyable = in.readByte() != 0;
		this.user_generated = in.readByte() != 0;
		this.points = in.readInt();
		this.points_cause = in.readString();
		this.expiration = in.readString();
		this.third_party_service = in.readByte() != 0;
		this.name = in.readString();
		this.description = in.readString();
		this.short_description = in.readString();
		this.discount = in.readString();
		this.category = in.readString();
		this.terms = in.readString();
		this.availability = in.readInt();
		this.merchantUuid = in.readString();
		this.innerText = in.readString();
		this.discount_type = in.readString();
		this.final_price = in.readDouble();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// img, limits, extraFields, endDate and couponsetType are not written, so a copy rebuilt
		// from the Parcel has their initializer values.
		dest.writeString(this.uuid);
		dest.writeString(this.admin_name);
		dest.writeString(this.created);
		dest.writeString(this.updated);
		dest.writeString(this.app_uuid);
		dest.writeString(this.img_preview);
		dest.writeInt(this.sorting);
		
		dest.writeByte((byte) (active ? 1 : 0));
		dest.writeByte((byte) (visible ? 1 : 0));
		dest.writeByte((byte) (buyable ? 1 : 0));
		dest.writeByte((byte) (user_generated ? 1 : 0));
		dest.writeInt(this.points);
		dest.writeString(this.points_cause);
		dest.writeString(this.expiration);
		dest.writeByte((byte) (third_party_service ? 1 : 0));
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeString(this.short_description);
		dest.writeString(this.discount);
		dest.writeString(this.category);
		dest.writeString(this.terms);
		dest.writeInt(this.availability);
		dest.writeString(this.merchantUuid);
		dest.writeString(this.innerText);
		dest.writeString(this.discount_type);
		dest.writeDouble(final_price);
	}
	
	/**
	 * Android uses this to rebuild instances and arrays from a Parcel through the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<Couponset> CREATOR = new Parcelable.Creator<Couponset>() {
		
		@Override
		public Couponset createFromParcel(Parcel in) {
			return new Couponset(in);
		}
		
		@Override
		public Couponset[] newArray(int size) {
			return new Couponset[size];
		}
		
	};

	/**
	 * The JSON fields are not Serializable, so Java serialization carries them as JSON text.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		// The put order fixes the indices readObject reads back; a null field is written as JSON
		// null at its position.
		out.writeObject(new JSONArray().put(img).put(limits).put(extraFields).toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Default fields must be read before the JSON text, mirroring writeObject.
		in.defaultReadObject();
		try {
			JSONArray fields = new JSONArray((String) in.readObject());
			// optJSONArray and optJSONObject return null when a position holds null or the wrong
			// type, so any of the three fields can come back null.
			img = fields.optJSONArray(0);
			limits = fields.optJSONObject(1);
			extraFields = fields.optJSONObject(2);
		} catch (JSONException e) {
			// Wraps the parse error so the failure surfaces as an IOException from
			// deserialization.
			throw new IOException(e);
		}
	}
	
	public JSONObject toJSONObject(){
		
		JSONObject jObj = new JSONObject();
		
		try {
			// putOpt skips a null value, so a null limits or extraFields leaves its key out.
			jObj.putOpt(UUID, this.uuid);
			jObj.putOpt(ADMIN_NAME, this.admin_name);
			jObj.putOpt(CREATED, this.created);
			jObj.putOpt(UPDATED, this.updated);
			jObj.putOpt(APP_UUID, this.app_uuid);
			jObj.putOpt(IMG, this.img);
			jObj.putOpt(IMG_PREVIEW, this.img_preview);
			jObj.putOpt(SORTING, this.sorting);
			jObj.putOpt(ACTIVE, this.active);
			jObj.putOpt(VISIBLE, this.visible);
			jObj.putOpt(BUYABLE, this.buyable);
			jObj.putOpt(USER_GENERATED, this.user_generated);
			jObj.putOpt(LIMITS, this.limits);
			jObj.putOpt(POINTS, this.points);
			jObj.putOpt(POINTS_CAUSE, this.points_cause);
			// Written as the plain string, not the nested object with "value" that the JSON
			// constructor parses.
			jObj.putOpt(EXPIRATION, this.expiration);
			jObj.putOpt(THIRD_PARTY_SERVICE, this.third_party_service);
			jObj.putOpt(NAME, this.name);
			jObj.putOpt(DESCRIPTION, this.description);
			jObj.putOpt(SHORT_DESCRIPTION, this.short_description);
			jObj.putOpt(DISCOUNT, this.discount);
			jObj.putOpt(CATEGORY, this.category);
			jObj.putOpt(TERMS, this.terms);
			jObj.putOpt(AVAILABILITY, this.availability);
			jObj.putOpt(MERCHANT_UUID, this.merchantUuid);
			jObj.putOpt(INNER_TEXT, this.innerText);
			jObj.putOpt(DISCOUNT_TYPE, this.discount_type);
			// org.json rejects NaN and infinite numbers, so a NaN price throws here; keys already
			// put stay and extra_fields is skipped.
			jObj.putOpt(FINAL_PRICE, this.final_price);
			jObj.putOpt(EXTRA_FIELDS, this.extraFields);
		} catch (JSONException e) {
			if(WarpConstants.DEBUG){
				e.printStackTrace();				
			}
		}
		
		return jObj;
	}
	
	@Override
	public String toString(){
		// Builds the JSON twice and returns it in compact form.
		return toJSONObject() != null ? toJSONObject().toString() : null;
	}
	
	public String toHumanReadableString(){
		
		String humanReadableString = null;
		
		try {
			// Indents nested levels by two spaces; returns null after a warning if conversion
			// throws.
			humanReadableString = toJSONObject().toString(2);
		} catch (JSONException e) {
			WarpUtils.warn("Failed converting Couponset JSON object to String", e);
		}
		
		return humanReadableString;
	}
	
	// GETTERS
	
	public String getUuid() {
		return uuid;
	}

	public String getAdminName() {
		return admin_name;
	}

	public String getCreated() {
		return created;
	}

	public String getUpdated() {
		return updated;
	}

	public String getAppUuid() {
		return app_uuid;
	}

	/**
	 * Returns the held array, not a copy, so changes by the caller alter this instance.
	 */
	public JSONArray getImg() {
		return img;
	}
	
	public String getImgPreview(){
		return img_preview;
	}

	public int getSorting() {
		return sorting;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isBuyable() {
		return buyable;
	}

	public boolean isUserGenerated() {
		return user_generated;
	}

	public JSONObject getLimits() {
		return limits;
	}

	public int getPoints() {
		return points;
	}

	public String getPointsCause() {
		return points_cause;
	}

	public String getExpiration() {
		return expiration;
	}

	public boolean isThirdPartyService() {
		return third_party_service;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getShortDescription() {
		return short_description;
	}

	public String getDiscount() {
		return discount;
	}

	public String getCategory() {
		return category;
	}

	public String getTerms() {
		return terms;
	}

	public int getAvailability() {
		return availability;
	}

	public String getMerchantUuid() {
		return merchantUuid;
	}

	public String getInnerText() {
		return innerText;
	}

	public String getDiscount_type() {
		return discount_type;
	}
	
	public double getFinal_price(){
		return this.final_price;
	}
	
	// SETTERS

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setAdmin_name(String admin_name) {
		this.admin_name = admin_name;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public void setApp_uuid(String app_uuid) {
		this.app_uuid = app_uuid;
	}

	public void setImg(JSONArray img) {
		this.img = img;
	}

	public void setImg_preview(String img_preview) {
		this.img_preview = img_preview;
	}

	public void setSorting(int sorting) {
		this.sorting = sorting;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setBuyable(boolean buyable) {
		this.buyable = buyable;
	}

	public void setUser_generated(boolean user_generated) {
		this.user_generated = user_generated;
	}

	/**
	 * A null passed here is left out by toJSONObject.
	 */
	public void setLimits(JSONObject limits) {
		this.limits = limits;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setPoints_cause(String points_cause) {
		this.points_cause = points_cause;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	public void setThird_party_service(boolean third_party_service) {
		this.third_party_service = third_party_service;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setShort_description(String short_description) {
		this.short_description = short_description;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public void setAvailability(int availability) {
		this.availability = availability;
	}

	public void setMerchantUuid(String merchantUuid) {
		this.merchantUuid = merchantUuid;
	}

	public void setInnerText(String innerText) {
		this.innerText = innerText;
	}

	public void setDiscount_type(String discount_type) {
		this.discount_type = discount_type;
	}

	public void setFinal_price(double price){
		this.final_price = price;
	}

	public String getCouponsetType() {
		return couponsetType;
	}

	public void setCouponsetType(String couponsetType) {
		this.couponsetType = couponsetType;
	}
	
	/**
	 * Returns the same field as getAdminName.
	 */
	public String getAdmin_name(){
		
		return this.admin_name; 
	}

	public JSONObject getExtraFields(){
		return this.extraFields;
	}

	public void setExtraFields(JSONObject json){
		this.extraFields = json;
	}
	
	
	/**
	 * Returns the same field as getShortDescription.
	 */
	public String getShort_description(){
		return this.short_description;
	}
	
	/**
	 * Returns the same field as getImgPreview.
	 */
	public String getImg_preview(){
		return this.img_preview;
	}
}
