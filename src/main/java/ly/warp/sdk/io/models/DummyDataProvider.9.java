package ly.warp.sdk.io.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Demo coupons, built on the first call and then returned from the cache.
 */
public class DummyDataProvider {

    private static List<CouponItem> couponCache; // ✅ Cache για επαναχρησιμοποίηση

    /**
     * The list is built only on the first call; nothing here clears or replaces the cache
     * afterwards.
     */
    public static List<CouponItem> getCoupons() {
        // Every call after the first returns this same list object, so any change a caller makes
        // to it shows up for all later callers.
        if (couponCache != null) return couponCache;

        // The insertion order c1 to c5 is the order callers receive, since nothing sorts the list.
        List<CouponItem> coupons = new ArrayList<>();



        // Each item repeats "my_coupons" as its ninth argument; only the last argument varies
        // among "active", "favorite" and "redeemed".
        coupons.add(new CouponItem(
                "c1",
                "Μόνο 17,95",
                "2 πίτσες & Coca-Cola 1,5lt",
                "Απολαύστε 2 μεσαίες πίτσες της επιλογής σας και ένα αναψυκτικό Coca-Cola 1,5lt σε ειδική τιμή. Η προσφορά ισχύει για παραλαβή από το κατάστημα ή delivery. Μπορείτε να επιλέξετε οποιαδήποτε πίτσα από τον κατάλογο εκτός από τις premium επιλογές. Ιδανικό για οικογενειακό γεύμα ή παρέα με φίλους.",
                "30/09/2025",
                "17,95€",
                "demo_image_dominos.png",
                "demo_dominos.png",
                "my_coupons",
                "active"
        ));

        coupons.add(new CouponItem(
                "c2",
                "Καφές & Σνακ",
                "Combo προσφορά για όλη την ημέρα",
                "Απολαύστε έναν καφέ της επιλογής σας (espresso, cappuccino, latte) και ένα σνακ (κρουασάν, σάντουιτς ή μπισκότα) σε ειδική τιμή. Η προσφορά ισχύει όλη την ημέρα σε όλα τα καταστήματα της αλυσίδας. Ιδανικό για ένα γρήγορο διάλειμμα ή πρωινό στο δρόμο για τη δουλειά.",
                "31/08/2025",
                "3,50€",
                "demo_image_coffee.png",
                "demo_coffee.png",
                "my_coupons",
                "active"
        ));

        // The set covers two "active", two "favorite" and one "redeemed" item, so each of those
        // three values appears at least once.
        coupons.add(new CouponItem(
                "c3",
                "Ενοικίαση Αυτοκινήτου",
                "20% έκπτωση για Σαββατοκύριακο",
                "Εξοικονομήστε 20% στην ενοικίαση αυτοκινήτου για το Σαββατοκύριακο. Η προσφορά ισχύει για όλες τις κατηγορίες οχημάτων και περιλαμβάνει απεριόριστα χιλιόμετρα και βασική ασφάλεια. Κάντε κράτηση τουλάχιστον 3 ημέρες πριν και απολαύστε το ταξίδι σας με άνεση και οικονομία.",
                "31/12/2025",
                "20%",
                "demo_image_avis.png",
                "demo_avis.png",
                "my_coupons",
                "favorite"
        ));

        coupons.add(new CouponItem(
                "c4",
                "Γεύμα για Δύο",
                "Πλήρες μενού με κρασί",
                "Απολαύστε ένα πλήρες γεύμα για δύο άτομα που περιλαμβάνει ορεκτικό, σαλάτα, κυρίως πιάτο, επιδόρπιο και ένα μπουκάλι κρασί. Η προσφορά ισχύει για όλα τα καταστήματα της αλυσίδας, από Δευτέρα έως Πέμπτη. Απαραίτητη η κράτηση τουλάχιστον 24 ώρες νωρίτερα.",
                "30/06/2025",
                "45€",
                "demo_image_ranch.png",
                "demo_ranch.png",
                "my_coupons",
                "redeemed"
        ));

        coupons.add(new CouponItem(
                "c5",
                "Έκπτωση σε Ηλεκτρονικά",
                "15% σε όλα τα αξεσουάρ κινητών",
                "Αποκτήστε όλα τα αξεσουάρ για το κινητό σας με έκπτωση 15%. Η προσφορά περιλαμβάνει θήκες, προστατευτικά οθόνης, φορτιστές, ακουστικά και power banks. Όλα τα προϊόντα είναι επώνυμα και συνοδεύονται από εγγύηση 2 ετών. Η προσφορά ισχύει τόσο online όσο και στα φυσικά καταστήματα.",
                "31/07/2025",
                "15%",
                "demo_image_migato.png",
                "demo_migato.png",
                "my_coupons",
                "favorite"
        ));


        // The cache is set only once the list is fully built, so an exception while adding items
        // leaves it null and the next call rebuilds from scratch.
        couponCache = coupons;
        return coupons;
    }


}
