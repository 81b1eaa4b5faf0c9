/*
 * Copies several io.models types through a Parcel, through their own JSON and through Java
 * serialization, then checks which fields survive each path. Robolectric supplies a working
 * android.os.Parcel for this. Each test builds a model from a JSON literal, copies it by one or
 * more routes and compares getters on the copy. The coupon test instead drives CouponItem's status
 * flags. The Greek strings check that non-ASCII text comes through each path unchanged.
 */
package ly.warp.sdk.io.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Writes the model into a fresh Parcel and rewinds to position 0, so the creator reads from
     * the start rather than from the end of the written data. The parcel is recycled only after
     * the copy has been built from it.
     */
    private static <T> T throughParcel(android.os.Parcelable model, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void couponsetRoundTrips() throws Exception {
        Couponset couponset = new Couponset(new JSONObject("{\"uuid\":\"cs1\",\"name\":\"Καφές\","
                + "\"img\":[\"a.png\"],\"active\":true,\"points\":30,\"expiration\":{\"value\":\"2025-12-31\"},"
                + "\"discount_type\":null,\"final_price\":2.5,\"limits\":{\"per_user\":1}}"));

        // The input mixes scalars, an array and nested objects, and sets discount_type to JSON
        // null, so each kind of field is read back after the parcel copy.
        Couponset parcelled = throughParcel(couponset, Couponset.CREATOR);
        assertEquals("cs1", parcelled.getUuid());
        assertEquals("Καφές", parcelled.getName());
        assertTrue(parcelled.isActive());
        assertEquals(30, parcelled.getPoints());
        // Expiration is an object in the input, but the getter returns the string under its
        // "value" key.
        assertEquals("2025-12-31", parcelled.getExpiration());
        // A JSON null discount_type comes back as an empty string, not null.
        assertEquals("", parcelled.getDiscount_type());
        assertEquals(2.5, parcelled.getFinal_price(), 0);

        // Feeds the model's own JSON back into its constructor, covering the img array and limits
        // object that the parcel checks above do not read.
        Couponset fromJson = new Couponset(couponset.toJSONObject());
        assertEquals("cs1", fromJson.getUuid());
        assertEquals("a.png", fromJson.getImg().getString(0));
        assertEquals(1, fromJson.getLimits().getInt("per_user"));
        // Only the expiration's value is written, which does not parse back as an object.
        assertEquals("", fromJson.getExpiration());

        // As a Serializable extra, the JSON fields travel too.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Serializes the original model, not a copy, and reads it back from the bytes.
        new ObjectOutputStream(bytes).writeObject(couponset);
        Couponset serialized = (Couponset) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("cs1", serialized.getUuid());
        assertEquals("a.png", serialized.getImg().getString(0));
        assertEquals(1, serialized.getLimits().getInt("per_user"));
    }

    @Test
    public void campaignActionRoundTrips() throws Exception {
        // CampaignAction is built from a JSON string, not a JSONObject.
        CampaignAction action = new CampaignAction("{\"sorting\":2,\"display_name\":\"Άνοιγμα\","
                + "\"action_name\":\"open\",\"data\":{\"url\":\"https://c.example\"}}");

        CampaignAction parcelled = throughParcel(action, CampaignAction.CREATOR);
        assertEquals(2, parcelled.getSorting());
        assertEquals("Άνοιγμα", parcelled.getDisplayName());
        assertEquals("open", parcelled.getActionName());
        assertEquals("https://c.example", parcelled.getData().getString("url"));

        // toJSONObject stores data as a string, so it has to be parsed again before url can be
        // read.
        JSONObject json = action.toJSONObject();
        assertEquals("https://c.example", new JSONObject(json.getString("data")).getString("url"));

        // data is optional.
        assertEquals("close", new CampaignAction("{\"action_name\":\"close\"}").getActionName());
    }

    @Test
    public void marketPassDetailsRoundTrips() throws Exception {
        MarketPassDetailsModel model = new MarketPassDetailsModel("{\"barcode\":\"123\","
                + "\"total_available_discount\":12.5,\"new_offers\":3,"
                + "\"supermarkets\":[{\"name\":\"Α\",\"logo\":\"a.png\",\"uuid\":\"u1\"},7]}");
        // The bare 7 in the supermarkets array still yields an entry, with an empty name, so both
        // elements are counted.
        assertEquals(2, model.getSupermarkets().size());
        assertEquals("Α", model.getSupermarkets().get(0).getName());
        assertEquals("", model.getSupermarkets().get(1).getName());

        // The string constructor accepts toString's output, so this is a round trip through plain
        // text.
        MarketPassDetailsModel copy = new MarketPassDetailsModel(model.toString());
        assertEquals("123", copy.getBarcode());
        assertEquals(12.5, copy.getTotalDiscount(), 0);
        assertEquals(3, copy.getNewOffers());
        assertEquals(2, copy.getSupermarkets().size());
        assertEquals("Α", copy.getSupermarkets().get(0).getName());
        assertEquals("u1", copy.getSupermarkets().get(0).getUuid());

        // Without a total discount it is 0, and the rest is still written.
        MarketPassDetailsModel noDiscount = new MarketPassDetailsModel("{\"new_offers\":2,\"supermarkets\":[{\"name\":\"Β\"}]}");
        assertEquals(0, noDiscount.getTotalDiscount(), 0);
        // toJSONObject is called afresh for each assertion, and each result is read on its own.
        assertEquals(2, noDiscount.toJSONObject().getInt("new_offers"));
        assertEquals(1, noDiscount.toJSONObject().getJSONArray("supermarkets").length());
    }

    @Test
    public void couponItemStatesFollowTheStatus() {
        // CouponItem wraps an OfferItem with a status, and getId reports the offer's id, "o1".
        CouponItem coupon = new CouponItem(new OfferItem("o1", "Τίτλος", "Περιγραφή", "31/12/2025",
                "10%", "demo_image_avis.png", "demo_avis.png", "favorites"), CouponItem.STATUS_ACTIVE);
        assertEquals("o1", coupon.getId());
        assertTrue(coupon.isActive());
        // Setting a new status moves the flags with it: redeemed turns active off.
        coupon.setStatus(CouponItem.STATUS_REDEEMED);
        assertTrue(coupon.isRedeemed());
        assertFalse(coupon.isActive());
        // A null status clears all three flags without throwing.
        coupon.setStatus(null);
        assertFalse(coupon.isFavorite() || coupon.isActive() || coupon.isRedeemed());
    }
}
