package ly.warp.sdk.io.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Checks DummyDataProvider's fixed catalogue. Each listed category id resolves to a non-empty
 * category whose items carry that id, and repeated lookups return the same instance. An unknown id
 * gives null, and the coupons list is cached and ordered c1 to c5 with their flags set.
 */
public class DummyDataProviderTest {

    @Test
    public void eachCategoryIdResolvesToItsCategory() {
        List<String> ids = Arrays.asList(DummyDataProvider.CATEGORY_TOP_OFFERS, DummyDataProvider.CATEGORY_FAVORITES,
                DummyDataProvider.CATEGORY_VIABILITY, DummyDataProvider.CATEGORY_FAMILY,
                DummyDataProvider.CATEGORY_FOOD_COFFEE, DummyDataProvider.CATEGORY_TRAVELLING,
                DummyDataProvider.CATEGORY_KIDS, DummyDataProvider.CATEGORY_PURCHASES,
                DummyDataProvider.CATEGORY_PROFILE_SUGGESTIONS);
        // Each item's category field must equal the id that was used to look up its category.
        for (String id : ids) {
            OfferCategory category = DummyDataProvider.getCategoryById(id);
            assertTrue(id, category.getItems().size() > 0);
            for (OfferItem item : category.getItems()) {
                assertEquals(id, item.getCategory());
            }
        }
        assertEquals("kid1", DummyDataProvider.getCategoryById(DummyDataProvider.CATEGORY_KIDS).getItems().get(0).getId());
        // The coupons category is looked up here only for its fixed name; its items are not
        // checked.
        assertEquals("Τα κουπόνια μου", DummyDataProvider.getCategoryById(DummyDataProvider.CATEGORY_MY_COUPONS).getName());
        // The nine ids listed above include profile suggestions but not the coupons id, so this
        // count is checked separately from them.
        assertEquals(9, DummyDataProvider.getAllCategories().size());
    }

    @Test
    public void theCacheKeepsOneInstanceAndAnUnknownIdGivesNull() {
        // Two calls give the same object, so each category is built once and then cached.
        assertSame(DummyDataProvider.getCategoryById(DummyDataProvider.CATEGORY_FAMILY),
                DummyDataProvider.getCategoryById(DummyDataProvider.CATEGORY_FAMILY));
        assertNull(DummyDataProvider.getCategoryById("unknown"));
    }

    @Test
    public void couponsComeInTheirOrderFromOneCachedList() {
        List<CouponItem> coupons = DummyDataProvider.getCoupons();
        assertSame(coupons, DummyDataProvider.getCoupons());
        assertEquals(5, coupons.size());
        for (int i = 0; i < coupons.size(); i++) {
            assertEquals("c" + (i + 1), coupons.get(i).getId());
        }
        // The flags are checked on coupons 1, 3 and 4: active, favourite and redeemed in that
        // order.
        assertTrue(coupons.get(0).isActive() && coupons.get(2).isFavorite() && coupons.get(3).isRedeemed());
    }
}
