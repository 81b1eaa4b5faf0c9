/*
 * Parses a market pass response holding a barcode, a total available discount, a new-offer count
 * and a list of supermarkets, each read through the inner Supermarkets class, and writes the same
 * keys back out in toJSONObject. Supermarkets is a non-static inner class, so each instance is
 * tied to an outer model.
 */
package ly.warp.sdk.io.models;

import java.util.ArrayList;

import ly.warp.sdk.utils.WarpUtils;
import ly.warp.sdk.utils.constants.WarpConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketPassDetailsModel{

	// Supermarket JSON tags
	private static final String BARCODE = "barcode";
	private static final String SUPERMARKETS = "supermarkets";
	private static final String TOTAL_DISCOUNT = "total_available_discount";
	private static final String NEW_OFFERS = "new_offers"; 

	private ArrayList<Supermarkets> supermarkets = new ArrayList<Supermarkets>();
	private String barcode = "";
	private double totalDiscount = 0;
	private int newOffers = 0;
	
	public MarketPassDetailsModel(){
		this.supermarkets = new ArrayList<Supermarkets>();
		this.barcode = "";
		this.totalDiscount = 0;
		this.newOffers = 0;
	}
	
	public MarketPassDetailsModel(String json) throws JSONException {
		this(new JSONObject(json));
	}
	
	public MarketPassDetailsModel(JSONObject json){
		
		if(json != null){

			// optJSONArray returns null when the key is missing or not an array, leaving the list
			// empty.
			if (json.optJSONArray(SUPERMARKETS) != null) {
				JSONArray tempSupermarkets = json.optJSONArray(SUPERMARKETS);
				if (tempSupermarkets != null && tempSupermarkets.length() > 0) {
					int lim = tempSupermarkets.length(); 
					for (int i = 0; i < lim; i++) {
						// A non-object element gives null here and becomes a Supermarkets with all
						// fields ""; for example [{"name":"A"},5] yields two entries.
						this.supermarkets.add(new Supermarkets(tempSupermarkets.optJSONObject(i)));
					}
				}
			}
			
			this.barcode = json.isNull(BARCODE) ? "" : json.optString(BARCODE);
			// The fallback 0 applies to both a missing and a non-numeric value.
			this.totalDiscount = json.optDouble(TOTAL_DISCOUNT, 0);
			this.newOffers = json.optInt(NEW_OFFERS);
		}
	}
	
	public JSONObject toJSONObject(){
		JSONObject jObj = new JSONObject();
		
		try {
			jObj.putOpt(BARCODE, this.barcode);
			// org.json rejects NaN or infinite numbers, so such a totalDiscount set through the
			// setter throws here and skips the supermarkets and new_offers keys.
			jObj.putOpt(TOTAL_DISCOUNT, this.totalDiscount);
			// Each supermarket is written as an object with the keys the JSON constructor reads.
			JSONArray supermarketsJson = new JSONArray();
			for (Supermarkets supermarket : this.supermarkets) {
				supermarketsJson.put(new JSONObject().putOpt(Supermarkets.LOGO, supermarket.getLogo())
						.putOpt(Supermarkets.NAME, supermarket.getName()).putOpt(Supermarkets.UUID, supermarket.getUuid()));
			}
			jObj.putOpt(SUPERMARKETS, supermarketsJson);
			jObj.putOpt(NEW_OFFERS, this.newOffers);
			
		} catch (JSONException e) {
			if(WarpConstants.DEBUG){
				e.printStackTrace();				
			}
		}
		
		return jObj;
	}
	
	@Override
	public String toString(){
		return toJSONObject() != null ? toJSONObject().toString() : null;
	}
	
	public String toHumanReadableString(){
		
		String humanReadableString = null;
		
		try {
			humanReadableString = toJSONObject().toString(2);
		} catch (JSONException e) {
			WarpUtils.warn("Failed converting Campaign JSON object to String", e);
		}
		
		return humanReadableString;
	}
	
	/**
	 * 
	 * Supermarket class
	 * 
	 * **/

	public class Supermarkets {
		
		private static final String LOGO = "logo";
		private static final String NAME = "name";
		private static final String UUID = "uuid";
		
		private String logo = "";
		private String name = "";
		private String uuid = "";

		public Supermarkets() {
			this.logo = "";
			this.name = "";
			this.uuid = "";
		}

		/**
		 * isNull covers absent keys and JSON null, so each field ends up "" rather than missing; a
		 * null json leaves all three "".
		 */
		public Supermarkets(JSONObject json) {

			if (json != null) {
				
				this.logo = json.isNull(LOGO) ? "" : json.optString(LOGO);
				this.name = json.isNull(NAME) ? "" : json.optString(NAME);
				this.uuid = json.isNull(UUID) ? "" : json.optString(UUID);
			}

		}

		public String getLogo() {
			return this.logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

	}
	
	/**
	 * Returns the held list, so entries added by a caller appear in toJSONObject.
	 */
	public ArrayList<Supermarkets> getSupermarkets() {
		return supermarkets;
	}

	public void setSupermarkets(ArrayList<Supermarkets> supermarkets) {
		this.supermarkets = supermarkets;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public double getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(double totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public int getNewOffers() {
		return newOffers;
	}

	public void setNewOffers(int newOffers) {
		this.newOffers = newOffers;
	}


	
}
