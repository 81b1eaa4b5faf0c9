/*
 * Supplies hard-coded sample offers and coupons as in-memory objects, with Greek display text.
 * Each category builder creates a new OfferCategory, adds a fixed run of OfferItem objects whose
 * last argument repeats the category id, and returns it without touching any shared state.
 * getAllCategories calls nine of these builders in a set order and gets fresh objects on every
 * call. getCategoryById maps an id string onto the same builders and keeps the first result for
 * each id in the static categoryCache, so later lookups hand back that same instance. getCoupons
 * builds its CouponItem list on the first call and keeps it in couponCache for all later calls.
 */
package ly.warp.sdk.io.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and there are no instance fields, so an instance gives nothing beyond the
 * static methods. The only state kept between calls lives in the two static cache fields,
 * categoryCache and couponCache; apart from them, every category builder starts from scratch.
 */
public class DummyDataProvider {
    // Απλά ονόματα για κατηγορίες
    public static final String CATEGORY_TOP_OFFERS = "top_offers";
    /**
     * These id strings are the case labels getCategoryById switches on, and so they are the keys
     * stored in categoryCache. Several builders write the same text as a literal instead of using
     * the constant; getFavorites, for example, writes "favorites". Switch on String compares with
     * equals, so the literal and the constant match as written. Editing only a constant's text
     * would leave those builders producing ids that no longer equal their lookup key.
     */
    public static final String CATEGORY_FAVORITES = "favorites";
    public static final String CATEGORY_VIABILITY = "viability";
    public static final String CATEGORY_FAMILY = "family";
    public static final String CATEGORY_FOOD_COFFEE = "food_coffee";
    public static final String CATEGORY_TRAVELLING = "travelling";
    public static final String CATEGORY_KIDS = "kids";
    public static final String CATEGORY_PURCHASES = "purchases";
    public static final String CATEGORY_PROFILE_SUGGESTIONS = "profile_suggestions";
    /**
     * CATEGORY_MY_COUPONS has no builder method and is not part of getAllCategories.
     * getCategoryById answers it with a category that only gets an id and a title. The coupons
     * themselves come from getCoupons, whose items pass the literal "my_coupons" as their category
     * argument, the same text as this constant.
     */
    public static final String CATEGORY_MY_COUPONS = "my_coupons";
    
    // Cache για μεγαλύτερη απόδοση
    private static Map<String, OfferCategory> categoryCache = new HashMap<>();
    /**
     * couponCache starts as null and is assigned only at the end of getCoupons. Nothing here ever
     * sets it back to null, so every later call returns the list built by the first completed
     * call, for as long as the class stays loaded.
     */
    private static List<CouponItem> couponCache; // ✅ Cache για επαναχρησιμοποίηση
    /**
     * IMG_FAMILY and THUMB_FAMILY are read only by getFamily, so all twelve family items share one
     * image name and one thumbnail name, and editing either constant changes every one of them at
     * once. The other builders spell out their file names as literals per item, so changing their
     * pictures means editing each item.
     */
    private static final String IMG_FAMILY = "demo_image_ranch.png";
    /**
     * The thumbnail name is the image name without the "image_" part. Every builder and every
     * coupon follows this pairing except getProfileSuggestions, which passes the same file name
     * for both the image and the thumbnail of each item.
     */
    private static final String THUMB_FAMILY = "demo_ranch.png";
    
    // Λίστα όλων των κατηγοριών
    public static List<OfferCategory> getAllCategories() {
        // A new list and nine new category objects are made on every call, and categoryCache is
        // neither read nor written. A category obtained here is therefore a different instance
        // from the one getCategoryById returns for the same id, and changes made to one are not
        // seen through the other.
        List<OfferCategory> categories = new ArrayList<>();
        // The add order fixes the list order: index 0 holds top offers and index 8 holds profile
        // suggestions. Callers that pick a category by position depend on this order; callers that
        // pick by id can use getCategoryById instead.
        categories.add(getTopOffers());
        categories.add(getFavorites());
        categories.add(getViability());
        categories.add(getFamily());
        categories.add(getFoodAndCoffee());
        categories.add(getTravelling());
        categories.add(getKids());
        categories.add(getPurchases());
        // Nine builders are called here. The my_coupons id, the tenth id getCategoryById knows, is
        // not included, so this list never carries coupon data.
        categories.add(getProfileSuggestions());
        // Every call rebuilds all nine categories and allocates every item again. Counted from the
        // builders below, they hold 10 + 5 + 7 + 12 + 24 + 9 + 5 + 32 + 5 = 109 offer items. The
        // returned ArrayList is new on each call, so a caller may change it without affecting
        // later calls.
        return categories;
    }
    
    // Βοηθητικές μέθοδοι για όλες τις κατηγορίες
    public static OfferCategory getCategoryById(String categoryId) {
        // categoryCache is a static HashMap keyed by id and shared by every caller. A null id
        // passes this check, because HashMap accepts a null key and finds no entry for it. The
        // switch below then throws NullPointerException, since switching on a null String does.
        // Worked case: the first getCategoryById("kids") misses here, runs getKids, stores the
        // result and returns it. A second call with "kids" returns from the next line with that
        // same object.
        if (categoryCache.containsKey(categoryId)) {
            // The stored object itself is returned, not a copy. Anything a caller changes on it,
            // such as items added through addItem, is seen by every later lookup of the same id.
            return categoryCache.get(categoryId);
        }
        
        // category stays null when no case matches. That null is what reaches the return for an
        // unknown id, and it is also what keeps the unknown id out of the cache.
        OfferCategory category = null;
        // Case labels are compared with String.equals, so matching is exact and case-sensitive:
        // "Kids" or " kids" matches nothing and the method returns null. There is no default
        // branch, so an unknown id raises no exception.
        switch (categoryId) {
            // Each builder case calls the same method getAllCategories uses, so the content for a
            // given id is identical on both paths. Only object identity and caching differ between
            // them.
            case CATEGORY_TOP_OFFERS:
                category = getTopOffers();
                break;
            case CATEGORY_FAVORITES:
                category = getFavorites();
                break;
            case CATEGORY_VIABILITY:
                category = getViability();
                break;
            case CATEGORY_FAMILY:
                category = getFamily();
                break;
            case CATEGORY_FOOD_COFFEE:
                category = getFoodAndCoffee();
                break;
            case CATEGORY_TRAVELLING:
                category = getTravelling();
                break;
            case CATEGORY_KIDS:
                category = getKids();
                break;
            case CATEGORY_PURCHASES:
                category = getPurchases();
                break;
            case CATEGORY_PROFILE_SUGGESTIONS:
                category = getProfileSuggestions();
                break;
            case CATEGORY_MY_COUPONS:
                // my_coupons is the only case built inline instead of through a builder method. No
                // addItem call is made on it here, so the category cached for this id gets no
                // offers from this class. Coupon data has to be fetched separately through
                // getCoupons.
                category = new OfferCategory(CATEGORY_MY_COUPONS, "Τα κουπόνια μου");
                break;
        }
        
        // Αποθήκευση στο cache για επόμενες χρήσεις
        if (category != null) {
            // Only a non-null result is stored, so an unknown id is never cached, and each
            // repeated miss walks the switch again and returns null again. No method here removes
            // or replaces an entry, so for each known id the first object built stays in the map
            // for the rest of the run.
            categoryCache.put(categoryId, category);
        }
        
        // The result is the cached or newly built category for one of the ten known ids, or null
        // for any other non-null id. Callers therefore need a null check before using it.
        return category;
    }

    /**
     * Builds ten items, "to1" to "to10". Unlike most builders, this one passes CATEGORY_TOP_OFFERS
     * both as the category id and as each item's category argument, so both stay equal to the
     * lookup key even if the constant's text changes.
     */
    public static OfferCategory getTopOffers() {
        // A new category is made on each call. This method never reads or fills categoryCache, so
        // caching happens only when it is reached through getCategoryById.
        OfferCategory category = new OfferCategory(CATEGORY_TOP_OFFERS, "Top Offers");
        
        // 1. Έκπτωση σε πακέτα κινητής
        OfferItem offer1 = new OfferItem(
            "to1", 
            "50% Έκπτωση σε Πακέτα Κινητής", 
            "Πάρτε τα πακέτα κινητής στη μισή τιμή μόνο αυτό το μήνα",
            "Πάρτε τα πακέτα κινητής στη μισή τιμή μόνο αυτό το μήνα. Απεριόριστα λεπτά προς όλα τα δίκτυα, SMS και 50GB δεδομένα υψηλής ταχύτητας. Ισχύει για νέους συνδρομητές και ανανεώσεις συμβολαίων. Δωρεάν ενεργοποίηση και τεχνική υποστήριξη.",
            "30/06/2025",
            "50%",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // The constructor arguments, traced from this first item, are: id "to1", title, short
        // text, long text, a date string in day/month/year form, the value label "50%", the large
        // image file name, the thumbnail file name, and the category id. Every builder below keeps
        // this nine-argument order.
        category.addItem(offer1);
        
        // 2. Δωρεάν Εγκατάσταση Τηλεόρασης
        OfferItem offer2 = new OfferItem(
            "to2", 
            "Δωρεάν Εγκατάσταση Τηλεόρασης", 
            "Επαγγελματική εγκατάσταση με κάθε αγορά νέας τηλεόρασης",
            "Επαγγελματική εγκατάσταση τηλεόρασης με πλήρη ρύθμιση και παραμετροποίηση. Περιλαμβάνει ασφαλή τοποθέτηση σε τοίχο, σύνδεση όλων των καλωδίων, ρύθμιση καναλιών και εκπαίδευση χρήσης. Εγγύηση 2 ετών για την εγκατάσταση.",
            "15/07/2025",
            "€0",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // This item's value label is "€0", used for a free service. The label is plain text:
        // percent forms such as "50%" and euro forms such as "€20" share the same field, so any
        // code that needs a number must parse the string and handle both forms.
        category.addItem(offer2);
        
        // 3. Αγοράζεις 1 Παίρνεις 1 Δώρο
        OfferItem offer3 = new OfferItem(
            "to3", 
            "Αγοράζεις 1 Παίρνεις 1 Δώρο", 
            "Σε όλα τα είδη ρουχισμού της καλοκαιρινής μας συλλογής",
            "Αποκτήστε διπλάσια ρούχα με την ίδια τιμή! Αγοράστε οποιοδήποτε είδος από την καλοκαιρινή μας συλλογή και πάρτε ένα δεύτερο δωρεάν. Ισχύει για μπλούζες, παντελόνια, φορέματα και αξεσουάρ. Συνδυάστε χρώματα και σχέδια για το τέλειο καλοκαιρινό στυλ.",
            "31/08/2025",
            "100%",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // This offer gives a second item free and carries the label "100%". Other
        // buy-some-get-one-free offers in this class use the same label, so the label alone does
        // not tell a full discount apart from a free extra item; only the texts carry that
        // difference.
        category.addItem(offer3);
        
        // 4. 30% Έκπτωση στα Τρόφιμα
        OfferItem offer4 = new OfferItem(
            "to4", 
            "30% Έκπτωση στα Τρόφιμα", 
            "Έκπτωση στην πρώτη σας online παραγγελία τροφίμων",
            "Εξοικονομήστε 30% στην πρώτη σας online παραγγελία τροφίμων. Η προσφορά περιλαμβάνει όλες τις κατηγορίες προϊόντων: φρέσκα φρούτα και λαχανικά, γαλακτοκομικά, κρέατα, κατεψυγμένα και είδη παντοπωλείου. Ελάχιστη παραγγελία €40. Δωρεάν παράδοση.",
            "10/06/2025",
            "30%",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // Item ids are a prefix plus a running number. Each builder uses its own prefix (to, fav,
        // via, fam, fc, tr, kid, pur, ps, and c for coupons). Ids therefore stay distinct across
        // categories as long as new items continue their own sequence without reusing a number.
        category.addItem(offer4);
        
        // 5. Κουπόνι Εστιατορίου €20
        OfferItem offer5 = new OfferItem(
            "to5", 
            "Κουπόνι Εστιατορίου €20", 
            "Με ελάχιστη κατανάλωση €50 σε συνεργαζόμενα εστιατόρια",
            "Απολαύστε εξαιρετικά γεύματα με έκπτωση €20 σε κάθε λογαριασμό άνω των €50. Το κουπόνι ισχύει σε όλα τα συνεργαζόμενα εστιατόρια της πόλης. Περιλαμβάνει πρωτοποριακή κουζίνα, φρέσκα υλικά και εξαιρετική εξυπηρέτηση. Κράτηση απαραίτητη.",
            "31/07/2025",
            "€20",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // to5 carries "€20", an amount off. Its minimum spend is given only in the short and long
        // texts, not in any argument of its own.
        category.addItem(offer5);
        
        // 6. 25% Έκπτωση σε Κρατήσεις Ξενοδοχείων
        OfferItem offer6 = new OfferItem(
            "to6", 
            "25% Έκπτωση σε Κρατήσεις Ξενοδοχείων", 
            "Για διαμονές Σαββατοκύριακου κατά τους καλοκαιρινούς μήνες",
            "Εξασφαλίστε 25% έκπτωση σε κρατήσεις ξενοδοχείων για διαμονές Σαββατοκύριακου κατά τους καλοκαιρινούς μήνες. Η προσφορά ισχύει για όλα τα συνεργαζόμενα ξενοδοχεία και περιλαμβάνει δωρεάν πρωινό και late check-out. Απαραίτητη η κράτηση 14 ημέρες νωρίτερα.",
            "30/09/2025",
            "25%",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // All ten items in this category pass the same image and thumbnail file names, so the
        // pictures do not tell these offers apart; only the id and the texts differ.
        category.addItem(offer6);
        
        // 7. Δωρεάν Παράδοση
        OfferItem offer7 = new OfferItem(
            "to7", 
            "Δωρεάν Παράδοση", 
            "Σε όλες τις online παραγγελίες άνω των €30",
            "Απολαύστε δωρεάν παράδοση σε όλες τις online παραγγελίες άνω των €30. Η προσφορά ισχύει για παραδόσεις εντός πόλης και περιλαμβάνει όλες τις κατηγορίες προϊόντων. Επιλέξτε από χιλιάδες προϊόντα και παραλάβετε την παραγγελία σας στην πόρτα σας χωρίς επιπλέον χρέωση.",
            "31/12/2025",
            "€0",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // Both to2 and to7 carry "€0". Duplicate labels are accepted because nothing in this class
        // checks any field for uniqueness; only the hand-chosen ids are distinct.
        category.addItem(offer7);
        
        // 8. 40% Έκπτωση σε Συνδρομή Γυμναστηρίου
        OfferItem offer8 = new OfferItem(
            "to8", 
            "40% Έκπτωση σε Συνδρομή Γυμναστηρίου", 
            "Πρώτοι 3 μήνες με μειωμένη τιμή για νέα μέλη",
            "Ξεκινήστε τη γυμναστική σας με 40% έκπτωση στη συνδρομή για τους πρώτους 3 μήνες. Η προσφορά ισχύει για νέα μέλη και περιλαμβάνει πλήρη πρόσβαση σε όλες τις εγκαταστάσεις, ομαδικά προγράμματα και μία δωρεάν συνεδρία με προσωπικό γυμναστή.",
            "31/08/2025",
            "40%",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // to8 carries "40%", but its texts limit the cut to the first months of a membership, a
        // condition the label field does not express.
        category.addItem(offer8);
        
        // 9. Εισιτήρια Κινηματογράφου €10
        OfferItem offer9 = new OfferItem(
            "to9", 
            "Εισιτήρια Κινηματογράφου €10", 
            "Ειδική τιμή για όλες τις προβολές Δευτέρα έως Πέμπτη",
            "Απολαύστε τις αγαπημένες σας ταινίες με μειωμένη τιμή εισιτηρίου στα €10 για όλες τις προβολές από Δευτέρα έως Πέμπτη. Η προσφορά ισχύει για όλες τις αίθουσες, συμπεριλαμβανομένων των προβολών 3D και IMAX. Δεν ισχύει για πρεμιέρες και ειδικές προβολές.",
            "31/12/2025",
            "€10",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        // to9 carries "€10", a ticket price rather than an amount off. Within this one category,
        // the euro labels mean different things from item to item.
        category.addItem(offer9);
        
        // 10. 75% Έκπτωση στο Δεύτερο Είδος
        OfferItem offer10 = new OfferItem(
            "to10", 
            "75% Έκπτωση στο Δεύτερο Είδος", 
            "Αγοράστε ένα είδος σε πλήρη τιμή, πάρτε το δεύτερο με 75% έκπτωση",
            "Μοναδική προσφορά! Αγοράστε οποιοδήποτε είδος σε πλήρη τιμή και αποκτήστε ένα δεύτερο με έκπτωση 75%. Η προσφορά ισχύει για όλες τις κατηγορίες προϊόντων και μπορείτε να συνδυάσετε διαφορετικά είδη. Το είδος με τη χαμηλότερη τιμή θα λάβει την έκπτωση.",
            "15/06/2025",
            "75%",
            "demo_image_dominos.png",
            "demo_dominos.png",
            CATEGORY_TOP_OFFERS
        );
        category.addItem(offer10);
        
        // Returns after exactly ten addItem calls, one per local offer variable.
        return category;
    }

    /**
     * Builds five items, "fav1" to "fav5", all with the same image pair. The category id and each
     * item's category argument are the literal "favorites", which equals CATEGORY_FAVORITES, so
     * the switch in getCategoryById still finds this builder under the constant.
     */
    public static OfferCategory getFavorites(){
        OfferCategory cat = new OfferCategory("favorites", "Αγαπημένα");

        // Each item is constructed inline inside addItem, with the same nine arguments in the same
        // order as in getTopOffers; no local variables are kept.
        cat.addItem(new OfferItem("fav1","Αγαπημένο Καφέ", "15% έκπτωση στον αγαπημένο σας καφέ κάθε μέρα",
                "Απολαύστε τον αγαπημένο σας καφέ με 15% έκπτωση κάθε μέρα. Η προσφορά ισχύει για όλα τα είδη καφέ, ζεστά και κρύα ροφήματα. Μπορείτε να χρησιμοποιήσετε την έκπτωση απεριόριστες φορές μέσα στην ημέρα. Απλά δείξτε την εφαρμογή στο ταμείο.",
                "31/12/2025", "15%", "demo_image_avis.png", "demo_avis.png", "favorites"));

        // fav2 carries "10%". All five favorites items pass an identical date string, so ordering
        // this category by date leaves every item tied.
        cat.addItem(new OfferItem("fav2","Εβδομαδιαία Έκπτωση Σούπερ Μάρκετ", "10% έκπτωση στα εβδομαδιαία ψώνια σας",
                "Εξοικονομήστε 10% στα εβδομαδιαία ψώνια σας στο σούπερ μάρκετ. Η προσφορά ισχύει για αγορές άνω των €50 και μπορεί να χρησιμοποιηθεί μία φορά την εβδομάδα. Περιλαμβάνει όλες τις κατηγορίες προϊόντων εκτός από αλκοολούχα ποτά και προϊόντα καπνού.",
                "31/12/2025", "10%", "demo_image_avis.png", "demo_avis.png", "favorites"));

        // fav3 offers a free dessert and carries "€0", the same label top offers use for free
        // things.
        cat.addItem(new OfferItem("fav3","Αγαπημένο Εστιατόριο", "Δωρεάν επιδόρπιο με κάθε κυρίως πιάτο",
                "Απολαύστε ένα δωρεάν επιδόρπιο της επιλογής σας με κάθε κυρίως πιάτο στο αγαπημένο σας εστιατόριο. Η προσφορά ισχύει για όλα τα επιδόρπια του μενού, συμπεριλαμβανομένων των ειδικών επιλογών του σεφ. Ισχύει για γεύμα ή δείπνο, όλες τις ημέρες της εβδομάδας.",
                "31/12/2025", "€0", "demo_image_avis.png", "demo_avis.png", "favorites"));

        cat.addItem(new OfferItem("fav4","Συνδρομή Βιβλιοπωλείου", "20% έκπτωση σε όλες τις αγορές με την κάρτα μέλους",
                "Αποκτήστε την κάρτα μέλους του βιβλιοπωλείου και απολαύστε 20% έκπτωση σε όλες σας τις αγορές. Η έκπτωση ισχύει για βιβλία, χαρτικά, είδη γραφείου και δώρα. Επιπλέον, ως μέλος θα έχετε πρόσβαση σε αποκλειστικές εκδηλώσεις και προσφορές καθ' όλη τη διάρκεια του έτους.",
                "31/12/2025", "20%", "demo_image_avis.png", "demo_avis.png", "favorites"));

        // fav5 carries "€45", a price to pay rather than an amount off. The value label field
        // holds both kinds, so its meaning comes from the texts, not the label.
        cat.addItem(new OfferItem("fav5","Συνδρομή Γυμναστηρίου", "€45 μηνιαίως για απεριόριστη πρόσβαση",
                "Αποκτήστε απεριόριστη πρόσβαση στο γυμναστήριο για μόνο €45 το μήνα. Η συνδρομή περιλαμβάνει χρήση όλων των οργάνων, συμμετοχή σε ομαδικά προγράμματα και πρόσβαση στις εγκαταστάσεις σάουνας και χαμάμ. Δεν απαιτείται μακροχρόνια δέσμευση, ακυρώστε οποιαδήποτε στιγμή.",
                "31/12/2025", "€45", "demo_image_avis.png", "demo_avis.png", "favorites"));

        // Returns the five-item category; like the other builders, it does not touch
        // categoryCache.
        return cat;
    }

    /**
     * Builds the sample "viability" offer category and fills it with its demo offer items.
     */
    public static OfferCategory getViability() {
        // Seven items follow, "via1" to "via7", each with the same image pair. The id "viability"
        // is written as a literal equal to CATEGORY_VIABILITY, so lookups by the constant reach
        // this method.
        OfferCategory category = new OfferCategory("viability", "Βιωσιμότητα");

        // Every item passes "viability" as its last argument, the same id given to the category
        // above. An item added here under another id would sit in this category while naming a
        // different one, so keep the two in step.
        category.addItem(new OfferItem(
                "via1",
                "Έκπτωση Ανανεώσιμης Ενέργειας",
                "20% έκπτωση όταν αλλάζετε σε πράσινα ενεργειακά προγράμματα",
                "Εξοικονομήστε 20% στους λογαριασμούς ενέργειας όταν μεταβείτε σε πράσινα ενεργειακά προγράμματα. Η προσφορά περιλαμβάνει ηλιακή, αιολική και άλλες ανανεώσιμες πηγές ενέργειας. Επιπλέον, λάβετε δωρεάν ενεργειακή αξιολόγηση του σπιτιού σας και εξατομικευμένες συμβουλές εξοικονόμησης.",
                "31/12/2025",
                "20%",
                "demo_image_musa.png",
                "demo_musa.png",
                "viability"
        ));

        // Each item here is built across several lines, one argument per line, which makes it easy
        // to check the nine-argument order against the first item in getTopOffers.
        category.addItem(new OfferItem(
                "via2",
                "Φόρτιση Ηλεκτρικών Οχημάτων",
                "50% έκπτωση στη φόρτιση σε συνεργαζόμενους σταθμούς",
                "Φορτίστε το ηλεκτρικό σας όχημα με 50% έκπτωση σε όλους τους συνεργαζόμενους σταθμούς φόρτισης. Η προσφορά ισχύει για όλους τους τύπους ηλεκτρικών οχημάτων και περιλαμβάνει τόσο γρήγορη όσο και κανονική φόρτιση. Αποκτήστε πρόσβαση μέσω της εφαρμογής ή με την κάρτα μέλους.",
                "30/06/2026",
                "50%",
                "demo_image_musa.png",
                "demo_musa.png",
                "viability"
        ));

        // via3 carries "€10" as an amount off above a spend that is stated only in its texts.
        category.addItem(new OfferItem(
                "via3",
                "Οικολογικά Προϊόντα",
                "Αγοράστε βιώσιμα προϊόντα και κερδίστε €10 έκπτωση",
                "Στηρίξτε το περιβάλλον αγοράζοντας βιώσιμα προϊόντα και κερδίστε €10 έκπτωση σε αγορές άνω των €50. Η προσφορά ισχύει για προϊόντα με πιστοποίηση βιωσιμότητας, συμπεριλαμβανομένων οργανικών τροφίμων, οικολογικών καθαριστικών και ανακυκλώσιμων ειδών οικιακής χρήσης.",
                "31/12/2025",
                "€10",
                "demo_image_musa.png",
                "demo_musa.png",
                "viability"
        ));

        // via4 carries "€30", a monthly card price rather than a cut; here too, the label's
        // meaning comes from the texts.
        category.addItem(new OfferItem(
                "via4",
                "Κάρτα Μέσων Μαζικής Μεταφοράς",
                "Μηνιαία κάρτα σε μειωμένη τιμή €30",
                "Μετακινηθείτε οικολογικά με τη μηνιαία κάρτα μέσων μαζικής μεταφοράς σε μειωμένη τιμή €30. Η κάρτα παρέχει απεριόριστες διαδρομές με λεωφορεία, τραμ, μετρό και προαστιακό σιδηρόδρομο. Συμβάλλετε στη μείωση των εκπομπών άνθρακα και απολαύστε άνετες μετακινήσεις.",
                "31/12/2025",
                "€30",
                "demo_image_musa.png",
                "demo_musa.png",
                "viability"
        ));

        category.addItem(new OfferItem(
                "via5",
                "Ανταμοιβές Ανακύκλωσης",
                "Κερδίστε πόντους για ανακύκλωση που μετατρέπονται σε εκπτώσεις",
                "Ανακυκλώστε και ανταμειφθείτε! Κερδίστε πόντους για κάθε κιλό ανακυκλώσιμων υλικών που παραδίδετε στα συνεργαζόμενα σημεία. Οι πόντοι μετατρέπονται σε εκπτώσεις έως και 5% σε συνεργαζόμενα καταστήματα. Συμβάλλετε στην προστασία του περιβάλλοντος και εξοικονομήστε χρήματα.",
                "31/12/2025",
                "5%",
                "demo_image_musa.png",
                "demo_musa.png",
                "viability"
        ));

        // via6 carries "40%" off a yearly subscription. Percent labels give no hint of what amount
        // they are taken from.
        category.addItem(new OfferItem(
                "via6",
                "Συνδρομή Κοινόχρηστων Ποδηλάτων",
                "Ετήσια συνδρομή με 40% έκπτωση",
                "Μετακινηθείτε οικολογικά με την ετήσια συνδρομή κοινόχρηστων ποδηλάτων με 40% έκπτωση. Η συνδρομή παρέχει απεριόριστες διαδρομές 30 λεπτών σε όλο το δίκτυο της πόλης. Συμβάλλετε στη μείωση της κυκλοφοριακής συμφόρησης και των εκπομπών ρύπων, ενώ βελτιώνετε την υγεία σας.",
                "31/08/2025",
                "40%",
                "demo_image_musa.png",
                "demo_musa.png",
                "viability"
        ));

        // via7 carries "€50", which its texts describe as an amount returned per device; euro
        // amounts and percentages again share the one label field.
        category.addItem(new OfferItem(
                "via7",
                "Ενεργειακά Αποδοτικές Συσκευές",
                "€50 επιστροφή χρημάτων σε συσκευές με βαθμολογία A+++",
                "Αναβαθμίστε το σπίτι σας με ενεργειακά αποδοτικές συσκευές και λάβετε €50 επιστροφή χρημάτων για κάθε συσκευή με βαθμολογία A+++. Η προσφορά ισχύει για ψυγεία, πλυντήρια, κλιματιστικά και άλλες μεγάλες οικιακές συσκευές. Εξοικονομήστε ενέργεια και χρήματα μακροπρόθεσμα.",
                "31/07/2025",
                "€50",
                "demo_image_musa.png",
                "demo_musa.png",
                "viability"
        ));

        // Returns the seven-item category without caching it.
        return category;
    }

    /**
     * Builds the sample family offer category.
     */
    public static OfferCategory getFamily() {
        // The title "Family" is English, as is "Top Offers", while the other categories have Greek
        // titles. Titles are display text only and play no part in lookup, which uses the first
        // argument.
        OfferCategory c = new OfferCategory("family", "Family");
        // Each family item is one long statement. Image and thumbnail come from IMG_FAMILY and
        // THUMB_FAMILY rather than literals, and the category argument is the literal "family",
        // equal to CATEGORY_FAMILY.
        c.addItem(new OfferItem("fam1", "Οικογενειακό Πακέτο Κινητής", "Μοιραστείτε δεδομένα σε 4 γραμμές για €60/μήνα", "Συνδέστε όλη την οικογένεια με το οικογενειακό πακέτο κινητής για μόνο €60/μήνα. Το πακέτο περιλαμβάνει 4 γραμμές με κοινόχρηστα δεδομένα 100GB, απεριόριστες κλήσεις και μηνύματα. Προσθέστε επιπλέον γραμμές με €10/μήνα η καθεμία. Δωρεάν αναβάθμιση συσκευής κάθε 2 χρόνια για όλα τα μέλη.", "31/12/2025", "€60", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam2", "Εισιτήρια Οικογενειακού Πάρκου", "30% έκπτωση όταν αγοράζετε 4+ εισιτήρια", "Απολαύστε μια οικογενειακή μέρα στο πάρκο ψυχαγωγίας με 30% έκπτωση όταν αγοράζετε 4 ή περισσότερα εισιτήρια. Η προσφορά περιλαμβάνει απεριόριστη πρόσβαση σε όλα τα παιχνίδια και τις εκδηλώσεις του πάρκου. Δωρεάν στάθμευση και 10% έκπτωση στα καταστήματα φαγητού εντός του πάρκου.", "31/08/2025", "30%", IMG_FAMILY, THUMB_FAMILY, "family"));
        // fam3, a free-meal offer, carries "€0", as does fam8 further down, a free-stay offer.
        c.addItem(new OfferItem("fam3", "Παιδιά Τρώνε Δωρεάν", "Ένα δωρεάν παιδικό γεύμα με κάθε κυρίως πιάτο ενηλίκου", "Απολαύστε οικογενειακά γεύματα με την προσφορά «Παιδιά Τρώνε Δωρεάν». Λάβετε ένα δωρεάν παιδικό γεύμα με κάθε κυρίως πιάτο ενηλίκου που αγοράζετε. Η προσφορά ισχύει για παιδιά έως 12 ετών και περιλαμβάνει κυρίως πιάτο, επιδόρπιο και αναψυκτικό από το παιδικό μενού.", "31/07/2025", "€0", IMG_FAMILY, THUMB_FAMILY, "family"));
        // fam4 carries "€35", the total price for a bundle of four tickets with snacks.
        c.addItem(new OfferItem("fam4", "Οικογενειακό Πακέτο Σινεμά", "4 εισιτήρια + ποπκόρν + αναψυκτικά για €35", "Απολαύστε μια οικογενειακή έξοδο στον κινηματογράφο με το ειδικό πακέτο των €35. Περιλαμβάνει 4 εισιτήρια για οποιαδήποτε προβολή, 2 μεγάλα ποπκόρν και 4 αναψυκτικά. Ισχύει για όλες τις ημέρες της εβδομάδας, συμπεριλαμβανομένων των Σαββατοκύριακων και των αργιών.", "31/08/2025", "€35", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam5", "Οικογενειακή Συνδρομή Γυμναστηρίου", "50% έκπτωση για επιπλέον μέλη της οικογένειας", "Διατηρήστε την οικογένειά σας σε φόρμα με την οικογενειακή συνδρομή γυμναστηρίου. Το πρώτο μέλος πληρώνει κανονική τιμή και όλα τα επιπλέον μέλη λαμβάνουν 50% έκπτωση. Η συνδρομή περιλαμβάνει πλήρη πρόσβαση σε όλες τις εγκαταστάσεις και τα ομαδικά προγράμματα.", "31/12/2025", "50%", IMG_FAMILY, THUMB_FAMILY, "family"));
        // fam6 carries "€75", a price; fam1, fam4 and fam9 also carry prices rather than
        // discounts.
        c.addItem(new OfferItem("fam6", "Οικογενειακή Φωτογράφιση", "Επαγγελματική φωτογράφιση για €75", "Απαθανατίστε τις οικογενειακές σας στιγμές με επαγγελματική φωτογράφιση για μόνο €75. Η συνεδρία διαρκεί 1 ώρα και περιλαμβάνει απεριόριστες λήψεις, 10 επεξεργασμένες ψηφιακές φωτογραφίες και 5 εκτυπώσεις μεγέθους 20x30cm. Επιλέξτε μεταξύ στούντιο ή εξωτερικού χώρου.", "31/07/2025", "€75", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam7", "Οικογενειακό Πακέτο Ασφάλισης", "Εξοικονομήστε 25% συνδυάζοντας ασφάλεια σπιτιού και αυτοκινήτου", "Προστατέψτε την οικογένεια και την περιουσία σας εξοικονομώντας 25% στα ασφάλιστρα όταν συνδυάζετε ασφάλεια σπιτιού και αυτοκινήτου. Το πακέτο περιλαμβάνει πλήρη κάλυψη για το σπίτι σας, τα περιεχόμενά του και έως 2 οχήματα. Επιπλέον, λάβετε δωρεάν οδική βοήθεια.", "31/12/2025", "25%", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam8", "Οικογενειακό Πακέτο Διακοπών", "All-inclusive διαμονή με δωρεάν διαμονή για παιδιά", "Απολαύστε οικογενειακές διακοπές με το all-inclusive πακέτο που προσφέρει δωρεάν διαμονή για παιδιά έως 12 ετών. Το πακέτο περιλαμβάνει διαμονή, όλα τα γεύματα, ποτά, σνακ και πρόσβαση σε όλες τις εγκαταστάσεις του ξενοδοχείου. Επιπλέον, δωρεάν συμμετοχή στο παιδικό κλαμπ.", "30/09/2025", "€0", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam9", "Οικογενειακό Πακέτο Streaming", "Πολλαπλές υπηρεσίες streaming για €20/μήνα", "Αποκτήστε πρόσβαση σε πολλαπλές υπηρεσίες streaming για όλη την οικογένεια με μόνο €20/μήνα. Το πακέτο περιλαμβάνει 4 δημοφιλείς πλατφόρμες με ταινίες, σειρές, ντοκιμαντέρ και παιδικό περιεχόμενο. Δημιουργήστε έως 5 προφίλ και παρακολουθήστε ταυτόχρονα σε 4 συσκευές.", "31/12/2025", "€20", IMG_FAMILY, THUMB_FAMILY, "family"));
        // fam10 carries "40%", with a spending threshold stated only in its texts. Its id also
        // shows that ids run past one digit (fam10 to fam12), so ids are not fixed-width.
        c.addItem(new OfferItem("fam10", "Πακέτο Επιστροφής στο Σχολείο", "40% έκπτωση σε σχολικά είδη με αγορές άνω των €100", "Προετοιμαστείτε για τη νέα σχολική χρονιά με 40% έκπτωση σε σχολικά είδη όταν ξοδεύετε πάνω από €100. Η προσφορά περιλαμβάνει τσάντες, γραφική ύλη, τετράδια, βιβλία και ρούχα. Επιπλέον, λάβετε δωρεάν εξατομικευμένες ετικέτες για όλα τα σχολικά είδη του παιδιού σας.", "31/08/2025", "40%", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam11", "Οικογενειακό Οδοντιατρικό Πρόγραμμα", "Ετήσιοι έλεγχοι για όλη την οικογένεια με 30% έκπτωση", "Φροντίστε την οδοντική υγεία όλης της οικογένειας με το ειδικό πρόγραμμα που προσφέρει 30% έκπτωση σε ετήσιους ελέγχους. Το πρόγραμμα περιλαμβάνει καθαρισμό, ακτινογραφίες και συμβουλές στοματικής υγιεινής για όλα τα μέλη της οικογένειας. Επιπλέον 15% έκπτωση σε θεραπείες.", "31/12/2025", "30%", IMG_FAMILY, THUMB_FAMILY, "family"));
        // fam12 is a buy-two-get-one-free offer and carries "100%", the same label the
        // one-free-item offers use in other builders.
        c.addItem(new OfferItem("fam12", "Οικογενειακή Βραδιά Παιχνιδιών", "Αγοράστε 2 επιτραπέζια παιχνίδια και πάρτε 1 δωρεάν", "Διασκεδάστε με την οικογένειά σας με την προσφορά επιτραπέζιων παιχνιδιών. Αγοράστε 2 επιτραπέζια παιχνίδια και πάρτε 1 δωρεάν. Επιλέξτε από μεγάλη ποικιλία παιχνιδιών για όλες τις ηλικίες, από κλασικά παιχνίδια μέχρι τις τελευταίες κυκλοφορίες. Ιδανικό για οικογενειακές βραδιές.", "31/07/2025", "100%", IMG_FAMILY, THUMB_FAMILY, "family"));
        // Returns the twelve-item category. It is the only builder whose items read their file
        // names from the class constants.
        return c;
    }

    /**
     * Builds the sample food and coffee offer category, with its demo offer items,
     * for use as placeholder data.
     */
    public static OfferCategory getFoodAndCoffee() {
        // The id "food_coffee" equals CATEGORY_FOOD_COFFEE. It is repeated as the last argument of
        // every item, fc1 to fc24, and each item uses the same coffee image pair.
        OfferCategory category = new OfferCategory(
            "food_coffee",
            "Φαγητό και καφές"
        );

        // 24 sample food and coffee offers
        category.addItem(new OfferItem("fc1", "Συνδρομή Καφέ", "Καθημερινός καφές για €2 με μηνιαία συνδρομή", "Απολαύστε τον αγαπημένο σας καφέ κάθε μέρα με μόνο €2 με την ειδική μηνιαία συνδρομή. Η προσφορά περιλαμβάνει έναν καφέ της επιλογής σας (espresso, cappuccino, latte ή φίλτρου) ημερησίως σε οποιοδήποτε από τα συνεργαζόμενα καταστήματα. Η συνδρομή ανανεώνεται αυτόματα κάθε μήνα.", "31/12/2025", "€2", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        // fc2 carries "25%". Each item in this builder is a single addItem statement, so adding
        // one means copying a whole line and giving it the next free number, fc25.
        category.addItem(new OfferItem("fc2", "Προσφορά Μεσημεριανού", "25% έκπτωση στο μενού μεσημεριανού μεταξύ 12-3μμ", "Απολαύστε το μεσημεριανό σας γεύμα με 25% έκπτωση στο πλήρες μενού καθημερινά μεταξύ 12-3μμ. Η προσφορά ισχύει για όλα τα πιάτα, συμπεριλαμβανομένων των ημερήσιων προτάσεων του σεφ και των σπεσιαλιτέ του καταστήματος. Δεν συνδυάζεται με άλλες προσφορές ή εκπτώσεις.", "31/07/2025", "25%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        // fc3 carries "100%" for a free tenth pastry, following the free-item label used
        // elsewhere.
        category.addItem(new OfferItem("fc3", "Κάρτα Επιβράβευσης Φούρνου", "10ο γλυκό δωρεάν με την κάρτα επιβράβευσης", "Αποκτήστε την κάρτα επιβράβευσης του φούρνου μας και κερδίστε το 10ο γλυκό εντελώς δωρεάν. Με κάθε αγορά γλυκού, συλλέγετε μία σφραγίδα στην κάρτα σας. Συμπληρώστε 9 σφραγίδες και απολαύστε οποιοδήποτε γλυκό της επιλογής σας δωρεάν, ανεξαρτήτως τιμής.", "31/12/2025", "100%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc4", "Δείπνο για Δύο", "Γεύμα 3 πιάτων με κρασί για €60", "Απολαύστε ένα ρομαντικό δείπνο για δύο με μόνο €60. Το πακέτο περιλαμβάνει ορεκτικό, κυρίως πιάτο και επιδόρπιο για δύο άτομα, συνοδευόμενα από ένα μπουκάλι εκλεκτό κρασί. Επιλέξτε από το ειδικό μενού με πιάτα εμπνευσμένα από τη μεσογειακή και διεθνή κουζίνα.", "31/07/2025", "€60", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc5", "Παράδοση Φαγητού", "Δωρεάν παράδοση για παραγγελίες άνω των €20", "Απολαύστε το αγαπημένο σας φαγητό στο σπίτι ή το γραφείο με δωρεάν παράδοση για παραγγελίες άνω των €20. Η προσφορά ισχύει για όλο το μενού, συμπεριλαμβανομένων των ειδικών προσφορών και των νέων πιάτων. Ο μέσος χρόνος παράδοσης είναι 30-45 λεπτά, ανάλογα με την απόσταση.", "31/12/2025", "€0", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        // fc6 and fc13 are both coffee-bean offers with similar titles, but they differ in id,
        // value label and texts. Nothing here looks items up by title.
        category.addItem(new OfferItem("fc6", "Εκλεκτοί Κόκκοι Καφέ", "20% έκπτωση σε premium κόκκους καφέ", "Απολαύστε την πλούσια γεύση των premium κόκκων καφέ με 20% έκπτωση. Η προσφορά περιλαμβάνει μοναδικές ποικιλίες από όλο τον κόσμο, φρεσκοκομμένες ή ολόκληρες. Ιδανικοί για espresso, φίλτρου ή cold brew. Επωφεληθείτε της έκπτωσης για να ανακαλύψετε νέες γεύσεις και αρώματα.", "30/06/2025", "20%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc7", "Προσφορά Πρωινού", "Καφές και γλυκό για €5", "Ξεκινήστε τη μέρα σας με ενέργεια με την προσφορά πρωινού μας. Μόνο €5 για έναν καφέ της επιλογής σας (espresso, cappuccino, latte ή φίλτρου) και ένα γλυκό από την ημερήσια επιλογή μας. Η προσφορά ισχύει καθημερινά έως τις 11:00 π.μ. Ιδανικό για γρήγορο πρωινό στο δρόμο για τη δουλειά.", "31/12/2025", "€5", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc8", "Gourmet Burger Γεύμα", "Burger, πατάτες και αναψυκτικό για €12", "Απολαύστε ένα πλήρες gourmet burger γεύμα για μόνο €12. Το πακέτο περιλαμβάνει ένα χειροποίητο burger 200γρ με μοσχαρίσιο κιμά Black Angus, φρέσκιες τηγανητές πατάτες και αναψυκτικό της επιλογής σας. Επιλέξτε ανάμεσα σε 5 διαφορετικά είδη burger με μοναδικούς συνδυασμούς υλικών.", "31/12/2025", "€12", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        // fc9 carries "50%" off tasting sessions. Percent labels in this builder range from "15%"
        // to "100%".
        category.addItem(new OfferItem("fc9", "Γευσιγνωσία Κρασιού", "50% έκπτωση σε συνεδρίες γευσιγνωσίας κρασιού", "Ανακαλύψτε τον κόσμο του κρασιού με 50% έκπτωση σε συνεδρίες γευσιγνωσίας. Κάθε συνεδρία περιλαμβάνει δοκιμή 6 διαφορετικών κρασιών, συνοδευόμενα από πλατό τυριών και αλλαντικών. Ο έμπειρος οινολόγος μας θα σας μυήσει στα μυστικά της γευσιγνωσίας και θα απαντήσει σε όλες τις ερωτήσεις σας.", "31/12/2025", "50%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc10", "Πακέτο Παγωτού", "Αγοράστε 2 μπάλες και πάρτε 1 δωρεάν", "Δροσιστείτε με την προσφορά παγωτού μας! Αγοράστε 2 μπάλες παγωτού και πάρτε την 3η εντελώς δωρεάν. Επιλέξτε από 24 διαφορετικές γεύσεις, από κλασικές όπως βανίλια και σοκολάτα, μέχρι πιο εξωτικές όπως λεμόνι-βασιλικός και σοκολάτα-τσίλι. Όλα τα παγωτά μας είναι χειροποίητα με αγνά υλικά.", "31/08/2025", "100%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc11", "Εστιατόριο Sushi", "Φάτε όσο sushi θέλετε για €25", "Απολαύστε απεριόριστο sushi για μόνο €25 ανά άτομο. Η προσφορά περιλαμβάνει όλους τους τύπους sushi του μενού μας: maki, nigiri, sashimi, temaki και ειδικά rolls. Κάθε παραγγελία ετοιμάζεται τη στιγμή που τη ζητάτε από τους έμπειρους σεφ μας, εξασφαλίζοντας φρεσκάδα και ποιότητα.", "31/12/2025", "€25", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc12", "Χειροποίητο Ψωμί", "Αγοράστε ένα καρβέλι και πάρτε το δεύτερο στη μισή τιμή", "Απολαύστε το αρωματικό, χειροποίητο ψωμί μας με ειδική προσφορά: αγοράστε ένα καρβέλι και πάρτε το δεύτερο στη μισή τιμή. Το ψωμί μας παρασκευάζεται καθημερινά με παραδοσιακές μεθόδους και προζύμι, χωρίς πρόσθετα ή συντηρητικά. Επιλέξτε ανάμεσα σε διάφορες γεύσεις όπως χωριάτικο, ολικής άλεσης και πολύσπορο.", "31/08/2025", "50%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc13", "Κόκκοι Καφέ", "15% έκπτωση σε premium κόκκους μονής προέλευσης", "Ανακαλύψτε τον πλούτο των γεύσεων με 15% έκπτωση σε premium κόκκους καφέ μονής προέλευσης. Κάθε ποικιλία προέρχεται από συγκεκριμένη περιοχή και φάρμα, εξασφαλίζοντας μοναδικά χαρακτηριστικά και γευστικό προφίλ. Διαθέσιμες ποικιλίες από Αιθιοπία, Κολομβία, Γουατεμάλα, Κένυα και άλλες χώρες.", "30/08/2025", "15%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        // fc14 and fc8 both carry "€12". Equal labels on different items are accepted, and their
        // ids keep them apart.
        category.addItem(new OfferItem("fc14", "Βραδιά Πίτσας", "Οικογενειακή πίτσα με 2 υλικά για €12", "Απολαύστε μια γευστική βραδιά με την οικογένεια με την προσφορά μας: οικογενειακή πίτσα (40cm) με 2 υλικά της επιλογής σας για μόνο €12. Η πίτσα μας παρασκευάζεται με φρέσκια ζύμη που ωριμάζει για 24 ώρες, σάλτσα από ιταλικές τομάτες και 100% mozzarella. Προσθέστε επιπλέον υλικά με €1 το καθένα.", "31/12/2025", "€12", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc15", "Μπαρ με Smoothies", "Αγοράστε ένα smoothie και πάρτε το δεύτερο στη μισή τιμή", "Δροσιστείτε με τα φρέσκα και υγιεινά smoothies μας! Αγοράστε ένα smoothie και πάρτε το δεύτερο με 50% έκπτωση. Όλα τα smoothies μας παρασκευάζονται με φρέσκα φρούτα, χωρίς πρόσθετη ζάχαρη ή συντηρητικά. Επιλέξτε από 15 διαφορετικούς συνδυασμούς ή δημιουργήστε το δικό σας με τα αγαπημένα σας συστατικά.", "31/12/2025", "50%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc16", "Προσφορά Ζυμαρικών", "Όλα τα πιάτα ζυμαρικών €10 με δωρεάν ψωμί", "Απολαύστε τα αγαπημένα σας ζυμαρικά σε ειδική τιμή! Όλα τα πιάτα ζυμαρικών μόνο €10, συνοδευόμενα από δωρεάν φρεσκοψημένο ψωμί με σκορδοβούτυρο. Επιλέξτε ανάμεσα σε 12 διαφορετικές συνταγές, από κλασικά carbonara και bolognese μέχρι gourmet επιλογές με θαλασσινά και τρούφα.", "31/12/2025", "€10", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc17", "Πιατέλα Επιδορπίων", "Επιλογή από 5 επιδόρπια για μοίρασμα για €15", "Ικανοποιήστε τη γλυκιά σας επιθυμία με την πιατέλα επιδορπίων μας! Μόνο €15 για μια επιλογή 5 διαφορετικών επιδορπίων ιδανικά για μοίρασμα. Περιλαμβάνει μικρές μερίδες από σοκολατόπιτα, cheesecake, τιραμισού, παγωτό και φρέσκα φρούτα. Ιδανικό για παρέες 2-4 ατόμων.", "31/12/2025", "€15", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        // fc18 carries "€12.99", with a dot for the decimal and the euro sign first. The coupon
        // labels in getCoupons use a comma and put the sign last, as in "17,95€", so code that
        // turns labels into numbers must accept both layouts.
        category.addItem(new OfferItem("fc18", "Μπουφές Πρωινού", "Πρωινό όσο θέλετε για €12.99", "Ξεκινήστε τη μέρα σας με τον πλούσιο μπουφέ πρωινού μας για μόνο €12.99 ανά άτομο. Απολαύστε απεριόριστες επιλογές από φρέσκα αρτοσκευάσματα, αυγά μαγειρεμένα κατά παραγγελία, φρέσκα φρούτα, γιαούρτι, δημητριακά, κρύα κρεατικά και τυριά. Περιλαμβάνει απεριόριστο καφέ, τσάι και χυμούς.", "31/12/2025", "€12.99", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc19", "Εξειδικευμένα Τσάγια", "Αγοράστε οποιοδήποτε τσάι και πάρτε ένα γλυκό δωρεάν", "Ανακαλύψτε τον κόσμο των εξειδικευμένων τσαγιών και απολαύστε ένα δωρεάν γλυκό με κάθε παραγγελία. Επιλέξτε από περισσότερες από 30 ποικιλίες τσαγιού από όλο τον κόσμο, συμπεριλαμβανομένων βοτανικών, πράσινων, μαύρων και αρωματικών τσαγιών. Το δωρεάν γλυκό περιλαμβάνει επιλογές όπως μπισκότα, κέικ ή μάφιν.", "31/12/2025", "€0", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc20", "Χορτοφαγικό Μενού", "20% έκπτωση σε όλα τα χορτοφαγικά κυρίως πιάτα", "Απολαύστε υγιεινά και νόστιμα χορτοφαγικά πιάτα με 20% έκπτωση. Το μενού μας περιλαμβάνει μια ποικιλία από δημιουργικά πιάτα με φρέσκα, εποχιακά υλικά και μοναδικούς συνδυασμούς γεύσεων. Από πλούσιες σαλάτες και σούπες μέχρι κυρίως πιάτα εμπνευσμένα από διεθνείς κουζίνες. Κατάλληλο για χορτοφάγους και vegan.", "31/12/2025", "20%", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc21", "Γευσιγνωσία Μπύρας", "Δοκιμή 4 χειροποίητων μπυρών για €8", "Ανακαλύψτε τον κόσμο της χειροποίητης μπύρας με τη γευσιγνωσία μας για μόνο €8. Δοκιμάστε 4 διαφορετικές μπύρες από τοπικά ζυθοποιεία, συνοδευόμενες από ένα πιάτο με αλμυρά σνακ. Ο έμπειρος ζυθοποιός μας θα σας εξηγήσει τη διαδικασία παρασκευής και τα ιδιαίτερα χαρακτηριστικά κάθε μπύρας.", "31/12/2025", "€8", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc22", "Πιατέλα Θαλασσινών", "Πιατέλα θαλασσινών για δύο με κρασί €45", "Απολαύστε μια πλούσια πιατέλα θαλασσινών για δύο άτομα με ένα μπουκάλι λευκό κρασί για μόνο €45. Η πιατέλα περιλαμβάνει φρέσκα στρείδια, γαρίδες, μύδια, καλαμάρι και ψάρι ημέρας, όλα μαγειρεμένα με παραδοσιακές μεσογειακές συνταγές. Συνοδεύεται από φρέσκο ψωμί και σάλτσες.", "31/12/2025", "€45", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        category.addItem(new OfferItem("fc23", "Προσφορά Brunch", "Brunch με mimosa για €18", "Απολαύστε ένα πλούσιο brunch με ένα ποτήρι mimosa για μόνο €18. Το μενού περιλαμβάνει αυγά μαγειρεμένα κατά προτίμηση, φρέσκα αρτοσκευάσματα, φρούτα εποχής, γιαούρτι με μέλι και ξηρούς καρπούς, και μια επιλογή από τυριά και αλλαντικά. Διαθέσιμο κάθε Σαββατοκύριακο από τις 10:00 έως τις 15:00.", "31/12/2025", "€18", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));
        // fc24, labelled "€9.50", is the last item; the category is returned right after it.
        category.addItem(new OfferItem("fc24", "Gourmet Σάντουιτς", "Gourmet σάντουιτς με συνδυασμό σούπας €9.50", "Απολαύστε ένα χειροποίητο gourmet σάντουιτς με μια μικρή σούπα της ημέρας για μόνο €9.50. Επιλέξτε ανάμεσα σε 8 διαφορετικά σάντουιτς με premium υλικά όπως προσούτο, καπνιστό σολομό, ψητά λαχανικά και χειροποίητες σάλτσες. Όλα τα σάντουιτς σερβίρονται σε φρεσκοψημένο ψωμί από τον φούρνο μας.", "31/12/2025", "€9.50", "demo_image_coffee.png", "demo_coffee.png", "food_coffee"));

        return category;
    }

    /**
     * Builds the travelling offer category with its sample offer items.
     */
    public static OfferCategory getTravelling() {
        // The local is named travelling rather than category but plays the same role: a new
        // category whose id, "travelling", equals CATEGORY_TRAVELLING and is repeated by all nine
        // items.
        OfferCategory travelling = new OfferCategory("travelling", "Απόδραση");
        // tr1 to tr9 use the same image pair as getKids, so the pictures alone do not tell a
        // travel offer from a kids offer.
        travelling.addItem(new OfferItem("tr1",
                "Έκπτωση Αεροπορικών",
                "15% έκπτωση σε διεθνείς πτήσεις",
                "Εξοικονομήστε 15% σε διεθνείς πτήσεις με κορυφαίες αεροπορικές εταιρείες. Η προσφορά ισχύει για απευθείας κρατήσεις και περιλαμβάνει όλες τις κατηγορίες θέσεων. Δεν υπάρχουν περιορισμοί στους προορισμούς ή στις ημερομηνίες, εκτός από περιόδους αιχμής. Απαιτείται κράτηση τουλάχιστον 21 ημέρες πριν την αναχώρηση.",
                "31/08/2025",
                "15%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));


        // tr2 gives three nights for the price of two. Its label "33%" is the free night as a
        // share of the stay: one night out of three is 1/3, about 0.333, rounded to 33 percent.
        travelling.addItem(new OfferItem("tr2",
                "Διαμονή σε Ξενοδοχείο",
                "3 νύχτες στην τιμή των 2 σε συνεργαζόμενα ξενοδοχεία",
                "Απολαύστε μια επιπλέον νύχτα διαμονής εντελώς δωρεάν όταν κάνετε κράτηση για 2 νύχτες σε οποιοδήποτε από τα συνεργαζόμενα ξενοδοχεία μας. Η προσφορά ισχύει για όλους τους τύπους δωματίων και περιλαμβάνει πρωινό. Ιδανικό για μεγαλύτερες αποδράσεις Σαββατοκύριακου ή μίνι διακοπές.",
                "30/09/2025",
                "33%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        // tr3 carries "€25" off weekly rentals. The free-cancellation window in its long text has
        // no argument of its own.
        travelling.addItem(new OfferItem("tr3",
                "Ενοικίαση Αυτοκινήτου",
                "€25 έκπτωση σε εβδομαδιαίες ενοικιάσεις αυτοκινήτων",
                "Εξοικονομήστε €25 σε εβδομαδιαίες ενοικιάσεις αυτοκινήτων σε όλους τους προορισμούς. Η προσφορά ισχύει για όλες τις κατηγορίες οχημάτων, από οικονομικά μέχρι πολυτελή. Περιλαμβάνει απεριόριστα χιλιόμετρα και βασική ασφάλεια. Δωρεάν ακύρωση έως 48 ώρες πριν την παραλαβή.",
                "31/12/2025",
                "€25",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        travelling.addItem(new OfferItem("tr4",
                "Ταξιδιωτική Ασφάλεια",
                "20% έκπτωση σε ετήσια ταξιδιωτική ασφάλεια",
                "Ταξιδέψτε με ασφάλεια και εξοικονομήστε 20% σε ετήσια ταξιδιωτική ασφάλεια. Το πακέτο περιλαμβάνει ιατρική κάλυψη, ακύρωση ταξιδιού, απώλεια αποσκευών και προσωπικών αντικειμένων, καθυστέρηση πτήσης και 24ωρη βοήθεια. Ισχύει για απεριόριστο αριθμό ταξιδιών εντός ενός έτους.",
                "30/06/2025",
                "20%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        // tr5 is a buy-one-get-one ticket offer and carries "100%", the free-item label used
        // across the builders.
        travelling.addItem(new OfferItem("tr5",
                "Ξενάγηση Πόλης",
                "Αγοράστε ένα εισιτήριο και πάρτε ένα δωρεάν",
                "Ανακαλύψτε τα αξιοθέατα της πόλης με την προσφορά 1+1 σε ξεναγήσεις. Αγοράστε ένα εισιτήριο και φέρτε έναν φίλο δωρεάν. Οι ξεναγήσεις διαρκούν 2-3 ώρες και καλύπτουν τα σημαντικότερα αξιοθέατα με έμπειρους, πολύγλωσσους ξεναγούς. Διαθέσιμες καθημερινά σε διάφορες ώρες.",
                "31/07/2025",
                "100%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        // tr6 carries "€15", a price for lounge access rather than an amount off.
        travelling.addItem(new OfferItem("tr6",
                "Πρόσβαση σε Lounge Αεροδρομίου",
                "€15 για πρόσβαση σε lounge ανεξαρτήτως κατηγορίας εισιτηρίου",
                "Απολαύστε πολυτελή άνεση πριν την πτήση σας με πρόσβαση σε VIP lounge αεροδρομίου για μόνο €15, ανεξάρτητα από την κατηγορία του εισιτηρίου σας. Η προσφορά περιλαμβάνει απεριόριστα ποτά και σνακ, δωρεάν Wi-Fi, άνετους χώρους καθιστικού και ντους. Ιδανικό για επαγγελματίες και ταξιδιώτες αναψυχής.",
                "31/12/2025",
                "€15",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        // tr7 carries "30%" off selected cruise packages. The word "selected" appears only in the
        // text; nothing here marks which packages it covers.
        travelling.addItem(new OfferItem("tr7",
                "Έκπτωση Κρουαζιέρας",
                "30% έκπτωση σε επιλεγμένα πακέτα κρουαζιέρας",
                "Εξερευνήστε εξωτικούς προορισμούς με 30% έκπτωση σε επιλεγμένα πακέτα κρουαζιέρας. Η προσφορά περιλαμβάνει διαμονή σε καμπίνα της επιλογής σας, πλήρη διατροφή, ψυχαγωγία εν πλω και επισκέψεις σε πολλαπλούς προορισμούς. Ιδανικό για ζευγάρια, οικογένειες ή παρέες φίλων που αναζητούν μια αξέχαστη ταξιδιωτική εμπειρία.",
                "31/08/2025",
                "30%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        travelling.addItem(new OfferItem("tr8",
                "Αξεσουάρ Ταξιδιού",
                "Αγοράστε 2 και πάρτε 1 δωρεάν σε είδη ταξιδιού",
                "Εξοπλιστείτε για το επόμενο ταξίδι σας με την προσφορά 2+1 σε αξεσουάρ ταξιδιού. Αγοράστε 2 είδη και πάρτε ένα τρίτο εντελώς δωρεάν. Η προσφορά ισχύει για βαλίτσες, τσάντες, αντάπτορες, οργανωτές αποσκευών, μαξιλάρια αυχένα και άλλα χρήσιμα αξεσουάρ που θα κάνουν το ταξίδι σας πιο άνετο.",
                "30/09/2025",
                "100%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        travelling.addItem(new OfferItem("tr9",
                "Μεταφορά από/προς Αεροδρόμιο",
                "€10 έκπτωση σε ιδιωτικές μεταφορές από/προς αεροδρόμιο",
                "Ξεκινήστε και ολοκληρώστε το ταξίδι σας με άνεση εξοικονομώντας €10 σε ιδιωτικές μεταφορές από και προς το αεροδρόμιο. Η υπηρεσία περιλαμβάνει παρακολούθηση πτήσεων, αναμονή σε περίπτωση καθυστερήσεων και βοήθεια με τις αποσκευές. Διαθέσιμα οχήματα από οικονομικά αυτοκίνητα μέχρι πολυτελή minivan.",
                "31/12/2025",
                "€10",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        // Returns the nine-item category; this builder also leaves categoryCache untouched.
        return travelling;
    }

    /**
     * Builds the sample kids offer category with its demo offer items.
     */
    public static OfferCategory getKids() {
        // Like the other categories, the id is repeated as the last argument of every item below.
        OfferCategory category = new OfferCategory(CATEGORY_KIDS, "Παιδιά");

        // kid1 gives two hours of play for the price of one. Its label "50%" follows from that:
        // paying for one of two hours is half the usual cost.
        category.addItem(new OfferItem(
                "kid1",
                "Παιδότοπος",
                "2 ώρες παιχνίδι στην τιμή της 1 ώρας",
                "Χαρίστε στα παιδιά σας ατελείωτο παιχνίδι στον παιδότοπο: 2 ώρες παιχνιδιού στην τιμή της 1 ώρας. Η προσφορά ισχύει για παιδιά από 2 έως 10 ετών, όλες τις ημέρες της εβδομάδας, και περιλαμβάνει πρόσβαση σε όλα τα παιχνίδια του χώρου με την επίβλεψη έμπειρων animateurs.",
                "31/12/2025",
                "50%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "kids"
        ));

        // kid2 carries "20%". The weekly storytelling session in its long text is extra detail
        // that no argument holds separately.
        category.addItem(new OfferItem(
                "kid2",
                "Παιδικά Βιβλία",
                "20% έκπτωση σε όλα τα παιδικά βιβλία",
                "Ανακαλύψτε τον κόσμο της ανάγνωσης με 20% έκπτωση σε όλα τα παιδικά βιβλία. Η προσφορά περιλαμβάνει εικονογραφημένα παραμύθια, βιβλία δραστηριοτήτων, εκπαιδευτικά βιβλία και εφηβική λογοτεχνία. Κάθε Σάββατο πρωί, δωρεάν ώρα αφήγησης παραμυθιών στο βιβλιοπωλείο.",
                "31/10/2025",
                "20%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "kids"
        ));

        // kid3 carries "€0" for a free first month of lessons, while its texts tie that to a
        // longer enrolment; the label holds only the headline value.
        category.addItem(new OfferItem(
                "kid3",
                "Μαθήματα Κολύμβησης",
                "Ο πρώτος μήνας μαθημάτων δωρεάν",
                "Γράψτε το παιδί σας σε μαθήματα κολύμβησης και ο πρώτος μήνας είναι δωρεάν. Τα μαθήματα γίνονται σε θερμαινόμενη πισίνα, σε μικρά τμήματα ανά ηλικία και επίπεδο, με πιστοποιημένους προπονητές. Ισχύει για παιδιά από 4 έως 14 ετών με εγγραφή τουλάχιστον 3 μηνών.",
                "30/09/2025",
                "€0",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "kids"
        ));

        // kid4 carries "30%" off a new collection. The age range in its texts is not available as
        // separate data.
        category.addItem(new OfferItem(
                "kid4",
                "Παιδικά Ρούχα",
                "30% έκπτωση στη νέα συλλογή παιδικών ρούχων",
                "Ανανεώστε την γκαρνταρόμπα των παιδιών σας με 30% έκπτωση στη νέα συλλογή. Η προσφορά περιλαμβάνει ρούχα, παπούτσια και αξεσουάρ για βρέφη, νήπια και παιδιά έως 14 ετών. Ισχύει στα φυσικά καταστήματα και online, με δωρεάν αλλαγή μεγέθους εντός 30 ημερών.",
                "31/08/2025",
                "30%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "kids"
        ));

        // kid5 carries "€50" off party packages. Items kid1 to kid5 all pass the literal "kids" as
        // their category, which equals the CATEGORY_KIDS constant used above for the category
        // itself.
        category.addItem(new OfferItem(
                "kid5",
                "Παιδικό Πάρτι Γενεθλίων",
                "€50 έκπτωση σε πακέτα παιδικών πάρτι",
                "Οργανώστε το πιο όμορφο πάρτι γενεθλίων με €50 έκπτωση σε όλα τα πακέτα παιδικών πάρτι. Τα πακέτα περιλαμβάνουν αποκλειστική χρήση του χώρου για 3 ώρες, animateur, μπουφέ με φαγητό και αναψυκτικά για έως 20 παιδιά, καθώς και διακόσμηση με θέμα της επιλογής σας.",
                "31/12/2025",
                "€50",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "kids"
        ));

        // Returns the five-item kids category without caching it.
        return category;
    }

    /**
     * Builds the largest category: thirty-two items, "pur1" to "pur32", all sharing one image pair
     * and the literal category id "purchases", which equals CATEGORY_PURCHASES.
     */
    public static OfferCategory getPurchases() {
        OfferCategory category = new OfferCategory("purchases", "Αγορές");

        // pur1 carries "€50" as an amount off above a spending threshold. The threshold is given
        // only in the texts and is not part of the label.
        category.addItem(new OfferItem(
                "pur1",
                "Κατάστημα Ηλεκτρονικών",
                "€50 έκπτωση σε αγορές άνω των €300",
                "Εξοικονομήστε €50 σε αγορές ηλεκτρονικών συσκευών άνω των €300. Η προσφορά ισχύει για όλες τις κατηγορίες προϊόντων, συμπεριλαμβανομένων smartphones, tablets, laptops, τηλεοράσεων και οικιακών συσκευών. Επιπλέον, λάβετε δωρεάν παράδοση και εγγύηση 2 ετών σε όλα τα προϊόντα.",
                "30/06/2025",
                "€50",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur2 carries "40%" although its texts say up to that amount; the label gives the
        // ceiling, not a fixed cut.
        category.addItem(new OfferItem(
                "pur2",
                "Προσφορά Επίπλων",
                "Έως και 40% έκπτωση σε επιλεγμένα έπιπλα",
                "Ανανεώστε το χώρο σας με έως και 40% έκπτωση σε επιλεγμένα έπιπλα. Η προσφορά περιλαμβάνει καναπέδες, τραπέζια, καρέκλες, κρεβάτια και αποθηκευτικούς χώρους. Όλα τα έπιπλα είναι υψηλής ποιότητας και διαθέτουν εγγύηση 5 ετών. Δωρεάν μεταφορά και συναρμολόγηση για αγορές άνω των €500.",
                "30/09/2025",
                "40%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur3 mentions a promo code only inside its long text. OfferItem gets no separate code
        // argument, so nothing here exposes that code as a field.
        category.addItem(new OfferItem(
                "pur3",
                "Online Αγορές",
                "15% έκπτωση στην πρώτη σας αγορά με κωδικό",
                "Εξοικονομήστε 15% στην πρώτη σας online αγορά με τον κωδικό WELCOME15. Η προσφορά ισχύει για όλες τις κατηγορίες προϊόντων χωρίς ελάχιστη αξία παραγγελίας. Επιπλέον, απολαύστε δωρεάν παράδοση για παραγγελίες άνω των €50 και εύκολη διαδικασία επιστροφής εντός 30 ημερών.",
                "31/12/2025",
                "15%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur4 carries "€100" as extra trade-in value, and pur12 further down carries "€150" for
        // the same kind of trade-in; both are amounts, not prices.
        category.addItem(new OfferItem(
                "pur4",
                "Αναβάθμιση Smartphone",
                "Ανταλλάξτε το παλιό σας τηλέφωνο και πάρτε €100 επιπλέον αξία",
                "Αναβαθμίστε το smartphone σας και λάβετε επιπλέον €100 αξία όταν ανταλλάσσετε το παλιό σας τηλέφωνο. Η προσφορά ισχύει για όλα τα λειτουργικά smartphones, ανεξάρτητα από την κατάσταση ή το μοντέλο τους. Επιπλέον, λάβετε δωρεάν μεταφορά δεδομένων από την παλιά στη νέα συσκευή σας.",
                "31/07/2025",
                "€100",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur5",
                "Οικιακές Συσκευές",
                "Δωρεάν παράδοση και εγκατάσταση",
                "Αποκτήστε νέες οικιακές συσκευές με δωρεάν παράδοση και επαγγελματική εγκατάσταση. Η προσφορά ισχύει για μεγάλες συσκευές όπως ψυγεία, πλυντήρια, κουζίνες και πλυντήρια πιάτων. Περιλαμβάνει απόσυνδεση και απομάκρυνση της παλιάς συσκευής, καθώς και εκπαίδευση στη χρήση της νέας.",
                "31/12/2025",
                "€0",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur6 carries "30%". The free gait analysis mentioned in the long text is extra detail
        // with no field of its own.
        category.addItem(new OfferItem(
                "pur6",
                "Αθλητικά Ρούχα",
                "30% έκπτωση σε παπούτσια για τρέξιμο και ρούχα",
                "Ανανεώστε τον αθλητικό σας εξοπλισμό με 30% έκπτωση σε παπούτσια για τρέξιμο και αθλητικά ρούχα. Η προσφορά περιλαμβάνει κορυφαίες μάρκες και τα τελευταία μοντέλα με τεχνολογίες αιχμής. Ιδανικά για δρομείς όλων των επιπέδων, από αρχάριους μέχρι επαγγελματίες. Δωρεάν ανάλυση βηματισμού με κάθε αγορά παπουτσιών.",
                "31/08/2025",
                "30%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur7 is a buy-three-get-one-free offer and carries "100%"; pur17 and pur22 use the same
        // label for their own get-one-free offers.
        category.addItem(new OfferItem(
                "pur7",
                "Προϊόντα Ομορφιάς",
                "Αγοράστε 3 και πάρτε 1 δωρεάν στη σειρά περιποίησης δέρματος",
                "Φροντίστε την επιδερμίδα σας με την προσφορά 3+1 στη σειρά περιποίησης δέρματος. Αγοράστε 3 προϊόντα και πάρτε ένα τέταρτο εντελώς δωρεάν. Η σειρά περιλαμβάνει καθαριστικά, τονωτικές λοσιόν, ορούς, κρέμες ημέρας και νύχτας, και μάσκες. Όλα τα προϊόντα είναι δερματολογικά ελεγμένα και χωρίς parabens.",
                "30/09/2025",
                "100%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur8",
                "Συσκευές Κουζίνας",
                "25% έκπτωση σε συσκευές κουζίνας",
                "Αναβαθμίστε την κουζίνα σας με 25% έκπτωση σε όλες τις συσκευές. Η προσφορά περιλαμβάνει μίξερ, μπλέντερ, φούρνους μικροκυμάτων, τοστιέρες, φριτέζες αέρος και πολλά άλλα. Όλες οι συσκευές διαθέτουν εγγύηση 2 ετών και είναι από κορυφαίους κατασκευαστές. Δωρεάν παράδοση για αγορές άνω των €100.",
                "31/07/2025",
                "25%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur9 carries "50%" for an end-of-season clearance, while pur28 also carries "50%" but
        // for half price on a second item only.
        category.addItem(new OfferItem(
                "pur9",
                "Έπιπλα Κήπου",
                "Εκκαθάριση τέλους σεζόν - 50% έκπτωση",
                "Ανανεώστε τον εξωτερικό σας χώρο με 50% έκπτωση σε όλα τα έπιπλα κήπου. Η προσφορά περιλαμβάνει τραπέζια, καρέκλες, ξαπλώστρες, ομπρέλες και σετ καθιστικού. Όλα τα έπιπλα είναι ανθεκτικά στις καιρικές συνθήκες και διαθέτουν εγγύηση 3 ετών. Περιορισμένα αποθέματα, προλάβετε τώρα!",
                "30/09/2025",
                "50%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur10",
                "Αξεσουάρ Τεχνολογίας",
                "Αγοράστε 2 αξεσουάρ και εξοικονομήστε €10",
                "Εξοπλιστείτε με τα απαραίτητα αξεσουάρ τεχνολογίας και εξοικονομήστε €10 όταν αγοράζετε 2 ή περισσότερα. Η προσφορά περιλαμβάνει θήκες κινητών, προστατευτικά οθόνης, φορτιστές, καλώδια, ακουστικά, power banks και πολλά άλλα. Όλα τα αξεσουάρ είναι συμβατά με τις τελευταίες συσκευές και κορυφαίας ποιότητας.",
                "31/12/2025",
                "€10",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur11",
                "Γυαλιά Ηλίου Επώνυμων Οίκων",
                "30% έκπτωση σε γυαλιά ηλίου επώνυμων οίκων",
                "Αποκτήστε στυλ και προστασία με 30% έκπτωση σε γυαλιά ηλίου επώνυμων οίκων. Η προσφορά περιλαμβάνει τις τελευταίες συλλογές από κορυφαίους σχεδιαστές, με 100% προστασία UV και πιστοποιημένη ποιότητα. Επιλέξτε ανάμεσα σε κλασικά, σπορ ή μοντέρνα σχέδια για κάθε περίσταση.",
                "31/08/2025",
                "30%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur12",
                "Αναβάθμιση Laptop",
                "Ανταλλάξτε το παλιό σας laptop και πάρτε €150 έκπτωση",
                "Αναβαθμίστε τον εξοπλισμό σας και εξοικονομήστε €150 όταν ανταλλάσσετε το παλιό σας laptop. Η προσφορά ισχύει για όλα τα λειτουργικά laptops, ανεξάρτητα από την ηλικία ή την κατάστασή τους. Επιπλέον, λάβετε δωρεάν μεταφορά δεδομένων, εγκατάσταση λογισμικού και τσάντα μεταφοράς με κάθε νέα αγορά.",
                "31/08/2025",
                "€150",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur13 gives a second set at half price and carries "50%", which is the discount on that
        // second set only, not on the whole purchase.
        category.addItem(new OfferItem(
                "pur13",
                "Σετ Κλινοσκεπασμάτων",
                "Αγοράστε ένα σετ κλινοσκεπασμάτων και πάρτε το δεύτερο στη μισή τιμή",
                "Ανανεώστε την κρεβατοκάμαρά σας με την προσφορά 1+1 σε σετ κλινοσκεπασμάτων. Αγοράστε ένα σετ και πάρτε το δεύτερο με 50% έκπτωση. Κάθε σετ περιλαμβάνει σεντόνι, μαξιλαροθήκες και παπλωματοθήκη από 100% βαμβάκι υψηλής ποιότητας. Διαθέσιμα σε διάφορα χρώματα και σχέδια.",
                "31/07/2025",
                "50%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur14",
                "Συσκευές Έξυπνου Σπιτιού",
                "20% έκπτωση σε όλα τα προϊόντα έξυπνου σπιτιού",
                "Μετατρέψτε το σπίτι σας σε έξυπνο σπίτι με 20% έκπτωση σε όλα τα σχετικά προϊόντα. Η προσφορά περιλαμβάνει έξυπνους θερμοστάτες, συστήματα ασφαλείας, φωτισμό, ηχεία, πρίζες και άλλες συσκευές που ελέγχονται μέσω εφαρμογής. Όλα τα προϊόντα είναι συμβατά με τους κορυφαίους ψηφιακούς βοηθούς.",
                "30/06/2025",
                "20%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur15, like pur2, says up to 40 percent in its texts and carries "40%", the upper end.
        category.addItem(new OfferItem(
                "pur15",
                "Έπιπλα Εξωτερικού Χώρου",
                "Έως και 40% έκπτωση σε σετ επίπλων εξωτερικού χώρου",
                "Μεταμορφώστε τον εξωτερικό σας χώρο με έως και 40% έκπτωση σε πλήρη σετ επίπλων. Η προσφορά περιλαμβάνει τραπεζαρίες, καθιστικά, ξαπλώστρες και ομπρέλες από ανθεκτικά υλικά όπως ρατάν, αλουμίνιο και ξύλο teak. Όλα τα έπιπλα διαθέτουν αδιάβροχα μαξιλάρια και εγγύηση 3 ετών.",
                "31/08/2025",
                "40%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur16",
                "Ρολόγια Επώνυμων Οίκων",
                "15% έκπτωση σε πολυτελή ρολόγια",
                "Αποκτήστε ένα κομψό ρολόι με 15% έκπτωση από τις συλλογές κορυφαίων οίκων. Η προσφορά περιλαμβάνει αναλογικά, ψηφιακά και smartwatches από επώνυμους κατασκευαστές. Όλα τα ρολόγια συνοδεύονται από πιστοποιητικό γνησιότητας και διεθνή εγγύηση 2 ετών. Δωρεάν αλλαγή μπαταρίας για 5 χρόνια.",
                "30/07/2025",
                "15%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur17 has the same title as pur8; both are kitchen appliance offers. Their ids differ,
        // and nothing in this class relies on titles being unique, so both stay in the category as
        // separate items.
        category.addItem(new OfferItem(
                "pur17",
                "Συσκευές Κουζίνας",
                "Αγοράστε 2 μικρές συσκευές και πάρτε 1 δωρεάν",
                "Εξοπλίστε την κουζίνα σας με την προσφορά 2+1 σε μικρές συσκευές. Αγοράστε 2 συσκευές και πάρτε μια τρίτη εντελώς δωρεάν. Η προσφορά ισχύει για καφετιέρες, τοστιέρες, βραστήρες, μίξερ χειρός, πολυκόπτες και άλλες μικρές συσκευές. Η δωρεάν συσκευή πρέπει να είναι ίσης ή χαμηλότερης αξίας.",
                "31/07/2025",
                "100%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur18",
                "Εξοπλισμός Γυμναστικής",
                "25% έκπτωση σε εξοπλισμό γυμναστικής για το σπίτι",
                "Δημιουργήστε το δικό σας γυμναστήριο στο σπίτι με 25% έκπτωση σε όλο τον εξοπλισμό. Η προσφορά περιλαμβάνει βάρη, μηχανήματα καρδιαγγειακής άσκησης, πολυόργανα, στρώματα γιόγκα και αξεσουάρ προπόνησης. Επιπλέον, λάβετε δωρεάν συμβουλές από επαγγελματία γυμναστή για τη σωστή χρήση του εξοπλισμού.",
                "31/08/2025",
                "25%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur19",
                "Πολυτελή Κλινοσκεπάσματα",
                "Σεντόνια από αιγυπτιακό βαμβάκι με 30% έκπτωση",
                "Απολαύστε πολυτελή ύπνο με 30% έκπτωση σε σεντόνια από αιγυπτιακό βαμβάκι. Κατασκευασμένα από 100% αιγυπτιακό βαμβάκι μακρών ινών με ύφανση 400 νημάτων, προσφέρουν εξαιρετική απαλότητα και ανθεκτικότητα. Διαθέσιμα σε διάφορα χρώματα και μεγέθη, από μονά έως υπέρδιπλα.",
                "31/12/2025",
                "30%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur20",
                "Τσάντες Επώνυμων Οίκων",
                "Έως και 25% έκπτωση σε επιλεγμένες επώνυμες τσάντες",
                "Αναβαθμίστε το στυλ σας με έως και 25% έκπτωση σε επιλεγμένες επώνυμες τσάντες. Η προσφορά περιλαμβάνει τσάντες ώμου, χειρός, backpacks και clutches από κορυφαίους σχεδιαστές. Όλες οι τσάντες είναι αυθεντικές, με πιστοποιητικό γνησιότητας και συνοδεύονται από θήκη προστασίας.",
                "31/07/2025",
                "25%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur21 writes the inch mark as \" inside its strings. It is the only item here whose
        // strings need escaped double quotes.
        category.addItem(new OfferItem(
                "pur21",
                "Έξυπνες Τηλεοράσεις",
                "€100 έκπτωση σε τηλεοράσεις 55\" και μεγαλύτερες",
                "Αναβαθμίστε την εμπειρία θέασης με €100 έκπτωση σε έξυπνες τηλεοράσεις 55\" και μεγαλύτερες. Η προσφορά περιλαμβάνει μοντέλα 4K και 8K με τεχνολογίες OLED, QLED και LED από κορυφαίους κατασκευαστές. Όλες οι τηλεοράσεις διαθέτουν έξυπνες λειτουργίες, πρόσβαση σε εφαρμογές streaming και φωνητικό έλεγχο.",
                "31/08/2025",
                "€100",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur22",
                "Χειμερινά Ρούχα",
                "Αγοράστε 3 χειμερινά είδη και πάρτε 1 δωρεάν",
                "Προετοιμαστείτε για το χειμώνα με την προσφορά 3+1 σε χειμερινά ρούχα. Αγοράστε 3 είδη και πάρτε ένα τέταρτο εντελώς δωρεάν. Η προσφορά περιλαμβάνει πουλόβερ, μπουφάν, παλτό, κασκόλ, γάντια και σκούφους. Το δωρεάν είδος πρέπει να είναι ίσης ή χαμηλότερης αξίας από το φθηνότερο από τα τρία.",
                "31/12/2025",
                "100%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur23 carries "40%", the same label as pur2, pur15 and pur30; the percent labels follow
        // no ordering rule.
        category.addItem(new OfferItem(
                "pur23",
                "Σετ Μαγειρικών Σκευών",
                "Επαγγελματικά σετ μαγειρικών σκευών με 40% έκπτωση",
                "Αναβαθμίστε την κουζίνα σας με 40% έκπτωση σε επαγγελματικά σετ μαγειρικών σκευών. Κάθε σετ περιλαμβάνει κατσαρόλες, τηγάνια και εργαλεία κουζίνας από υψηλής ποιότητας υλικά όπως ανοξείδωτο ατσάλι, χυτοσίδηρο ή αντικολλητικά με επίστρωση τιτανίου. Όλα τα σκεύη είναι κατάλληλα για όλες τις εστίες, συμπεριλαμβανομένων των επαγωγικών.",
                "31/12/2025",
                "40%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur24",
                "Ασύρματα Ακουστικά",
                "Premium ασύρματα ακουστικά με €30 έκπτωση",
                "Απολαύστε κορυφαία ποιότητα ήχου με €30 έκπτωση σε premium ασύρματα ακουστικά. Η προσφορά περιλαμβάνει μοντέλα με ενεργή ακύρωση θορύβου, μεγάλη διάρκεια μπαταρίας και εργονομικό σχεδιασμό. Διαθέσιμα σε διάφορα στυλ, από in-ear έως over-ear, για να καλύψουν όλες τις προτιμήσεις και ανάγκες.",
                "31/07/2025",
                "€30",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur25",
                "Πολυτελή Αρώματα",
                "25% έκπτωση σε αρώματα επώνυμων οίκων",
                "Ανακαλύψτε το ιδανικό άρωμα με 25% έκπτωση σε πολυτελή αρώματα επώνυμων οίκων. Η προσφορά περιλαμβάνει κλασικές και νέες κυκλοφορίες για άνδρες και γυναίκες. Όλα τα αρώματα είναι αυθεντικά, με πλήρη συσκευασία και συνοδεύονται από δείγμα δώρο για να δοκιμάσετε και άλλες αρωματικές επιλογές.",
                "31/08/2025",
                "25%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur26 carries "€60", which its texts give as the cap on the free game's value rather
        // than as a discount.
        category.addItem(new OfferItem(
                "pur26",
                "Κονσόλες Παιχνιδιών",
                "Δωρεάν παιχνίδι με την αγορά κονσόλας",
                "Αποκτήστε την αγαπημένη σας κονσόλα παιχνιδιών και λάβετε ένα δωρεάν παιχνίδι αξίας έως €60. Η προσφορά ισχύει για όλες τις κονσόλες τελευταίας γενιάς και περιλαμβάνει τα πιο δημοφιλή παιχνίδια. Επιπλέον, λάβετε δωρεάν συνδρομή 3 μηνών στην online υπηρεσία της κονσόλας για πολλαπλό παιχνίδι.",
                "31/12/2025",
                "€60",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur27",
                "Είδη Μπάνιου",
                "30% έκπτωση σε είδη ανακαίνισης μπάνιου",
                "Ανανεώστε το μπάνιο σας με 30% έκπτωση σε όλα τα είδη ανακαίνισης. Η προσφορά περιλαμβάνει νιπτήρες, βρύσες, ντουζιέρες, μπανιέρες, έπιπλα μπάνιου και αξεσουάρ. Όλα τα προϊόντα είναι από κορυφαίους κατασκευαστές και συνοδεύονται από εγγύηση 5 ετών. Δωρεάν σχεδιασμός μπάνιου για αγορές άνω των €500.",
                "31/12/2025",
                "30%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur28",
                "Εξοπλισμός Κάμπινγκ",
                "Αγοράστε σκηνή και πάρτε υπνόσακο στη μισή τιμή",
                "Προετοιμαστείτε για την επόμενη περιπέτειά σας στη φύση με την ειδική προσφορά: αγοράστε οποιαδήποτε σκηνή και πάρτε έναν υπνόσακο με 50% έκπτωση. Η προσφορά περιλαμβάνει σκηνές όλων των μεγεθών, από ατομικές έως οικογενειακές, και υπνόσακους για όλες τις καιρικές συνθήκες.",
                "31/08/2025",
                "50%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        category.addItem(new OfferItem(
                "pur29",
                "Έπιπλα Γραφείου",
                "Εργονομικές καρέκλες γραφείου με 20% έκπτωση",
                "Βελτιώστε την εργονομία του γραφείου σας με 20% έκπτωση σε επαγγελματικές καρέκλες γραφείου. Η προσφορά περιλαμβάνει μοντέλα με ρυθμιζόμενο ύψος, στήριξη μέσης, προσκέφαλο και βραχίονες. Όλες οι καρέκλες είναι σχεδιασμένες για πολύωρη χρήση και διαθέτουν εγγύηση 5 ετών.",
                "31/12/2025",
                "20%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur30 mentions a silver fineness mark in its text; the degree sign is a plain character
        // in the Java string and needs no escape.
        category.addItem(new OfferItem(
                "pur30",
                "Προσφορά Κοσμημάτων",
                "40% έκπτωση σε συλλογή ασημένιων κοσμημάτων",
                "Αποκτήστε κομψά ασημένια κοσμήματα με 40% έκπτωση. Η προσφορά περιλαμβάνει τη νέα συλλογή με δαχτυλίδια, κολιέ, βραχιόλια και σκουλαρίκια από ασήμι 925°. Όλα τα κοσμήματα συνοδεύονται από πιστοποιητικό γνησιότητας και κομψή συσκευασία δώρου. Ιδανικά για προσωπική χρήση ή δώρο.",
                "31/07/2025",
                "40%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur31 and pur1 both carry "€50": one is an amount off smartwatches, the other an amount
        // off above a spend.
        category.addItem(new OfferItem(
                "pur31",
                "Έξυπνα Ρολόγια",
                "Τελευταία μοντέλα έξυπνων ρολογιών με €50 έκπτωση",
                "Αποκτήστε τα τελευταία μοντέλα έξυπνων ρολογιών με €50 έκπτωση. Η προσφορά περιλαμβάνει κορυφαία μοντέλα με λειτουργίες παρακολούθησης υγείας, GPS, αδιάβροχη προστασία και συνδεσιμότητα με το smartphone σας. Ιδανικά για αθλητικές δραστηριότητες, καθημερινή χρήση και παρακολούθηση της φυσικής κατάστασης.",
                "31/07/2025",
                "€50",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // pur32, labelled "35%", closes the sequence, so a new item here would take the id pur33.
        category.addItem(new OfferItem(
                "pur32",
                "Σετ Αποσκευών",
                "Premium σετ αποσκευών με 35% έκπτωση",
                "Ταξιδέψτε με στυλ και άνεση με 35% έκπτωση σε premium σετ αποσκευών. Κάθε σετ περιλαμβάνει βαλίτσες διαφόρων μεγεθών, κατασκευασμένες από ανθεκτικά υλικά με τροχούς 360° και κλειδαριά ασφαλείας. Διαθέσιμα σε διάφορα χρώματα και σχέδια, με εγγύηση 5 ετών για απόλυτη ανθεκτικότητα.",
                "31/08/2025",
                "35%",
                "demo_image_migato.png",
                "demo_migato.png",
                "purchases"
        ));

        // Returns the thirty-two-item category without caching it.
        return category;
    }

    /**
     * Builds the sample "profile suggestions" offer category, with its offer items, and returns it.
     */
    public static OfferCategory getProfileSuggestions() {
        // Five items, "ps1" to "ps5", each with the literal category id "profile_suggestions",
        // which equals CATEGORY_PROFILE_SUGGESTIONS.
        OfferCategory category = new OfferCategory("profile_suggestions", "Προτάσεις για εσένα");

        // Unlike every other builder, each item here passes the same file name for image and
        // thumbnail. Each item also has its own file, demo_profile_offer1.png to
        // demo_profile_offer5.png, so in this category the pictures do tell the items apart.
        category.addItem(new OfferItem(
                "ps1",
                "Έκπτωση 30% σε Online Αγορές",
                "Αποκλειστική έκπτωση για αγορές από το e-shop μας",
                "Απολαύστε έκπτωση 30% σε όλες τις online αγορές σας από το e-shop μας. Η προσφορά ισχύει για όλες τις κατηγορίες προϊόντων, συμπεριλαμβανομένων ηλεκτρονικών συσκευών, ρούχων, αξεσουάρ και ειδών σπιτιού. Δωρεάν παράδοση για παραγγελίες άνω των €50 και εύκολη διαδικασία επιστροφής εντός 30 ημερών.",
                "31/08/2025",
                "30%",
                "demo_profile_offer1.png",
                "demo_profile_offer1.png",
                "profile_suggestions"
        ));

        // ps2 carries "€0" for free shipping above a spending threshold that appears only in the
        // texts.
        category.addItem(new OfferItem(
                "ps2",
                "Δωρεάν Μεταφορικά στο Online Φαρμακείο",
                "Για αγορές άνω των €30 σε προϊόντα υγείας και ομορφιάς",
                "Κάντε τις αγορές σας από το online φαρμακείο μας και απολαύστε δωρεάν μεταφορικά για παραγγελίες άνω των €30. Η προσφορά ισχύει για όλα τα προϊόντα υγείας, ομορφιάς, προσωπικής φροντίδας και συμπληρώματα διατροφής. Παράδοση την επόμενη εργάσιμη ημέρα για παραγγελίες έως τις 2μμ.",
                "30/09/2025",
                "€0",
                "demo_profile_offer2.png",
                "demo_profile_offer2.png",
                "profile_suggestions"
        ));

        // ps3 carries "15%" for a first order only; the first-order limit lives in the short text.
        category.addItem(new OfferItem(
                "ps3",
                "Online Αγορές Σούπερ Μάρκετ",
                "15% έκπτωση στην πρώτη σας online παραγγελία",
                "Ανακαλύψτε την ευκολία των online αγορών σούπερ μάρκετ με 15% έκπτωση στην πρώτη σας παραγγελία. Επιλέξτε από χιλιάδες προϊόντα, από φρέσκα τρόφιμα μέχρι είδη καθαρισμού και προσωπικής φροντίδας. Παράδοση την ίδια μέρα για παραγγελίες έως τις 12μμ ή επιλέξτε την ημέρα και ώρα που σας εξυπηρετεί.",
                "31/12/2025",
                "15%",
                "demo_profile_offer3.png",
                "demo_profile_offer3.png",
                "profile_suggestions"
        ));

        // ps4 carries "25%" while its texts say up to that much, so, as in purchases, the label
        // gives the top value.
        category.addItem(new OfferItem(
                "ps4",
                "Ηλεκτρονικά Είδη με Έκπτωση",
                "Έως 25% έκπτωση σε επιλεγμένα ηλεκτρονικά είδη online",
                "Αναβαθμίστε τις συσκευές σας με έως 25% έκπτωση σε επιλεγμένα ηλεκτρονικά είδη από το online κατάστημά μας. Η προσφορά περιλαμβάνει smartphones, tablets, laptops, τηλεοράσεις και αξεσουάρ από κορυφαίες μάρκες. Δωρεάν τεχνική υποστήριξη για 1 χρόνο και εγγύηση 2 ετών σε όλα τα προϊόντα.",
                "31/07/2025",
                "25%",
                "demo_profile_offer4.png",
                "demo_profile_offer4.png",
                "profile_suggestions"
        ));

        // ps5 is a buy-two-get-the-third-free offer and carries "100%", the same free-item label
        // used in the other builders.
        category.addItem(new OfferItem(
                "ps5",
                "Online Αγορές Ρούχων",
                "Αγοράστε 2 είδη και πάρτε το 3ο δωρεάν",
                "Ανανεώστε τη γκαρνταρόμπα σας με την προσφορά 2+1 στο online κατάστημα ρούχων μας. Αγοράστε 2 είδη και πάρτε το 3ο εντελώς δωρεάν. Η προσφορά ισχύει για όλες τις κατηγορίες ρούχων και αξεσουάρ, συμπεριλαμβανομένων των νέων συλλογών. Το είδος με τη χαμηλότερη τιμή προσφέρεται δωρεάν.",
                "31/08/2025",
                "100%",
                "demo_profile_offer5.png",
                "demo_profile_offer5.png",
                "profile_suggestions"
        ));

        // Returns a new five-item category on each call; only getCategoryById caches it.
        return category;
    }

    /**
     * Builds the coupon list once and keeps it. Worked case: the first call finds couponCache
     * null, creates five coupons, stores the list and returns it. The second call returns that
     * same list from the first line without building anything.
     */
    public static List<CouponItem> getCoupons() {
        // The cached list is returned directly, not copied. A caller that adds, removes or
        // reorders entries changes what every later call returns.
        if (couponCache != null) return couponCache;

        // This new list is reached only while couponCache is still null: on the first call, or
        // after an earlier call failed before the assignment at the end.
        List<CouponItem> coupons = new ArrayList<>();



        // CouponItem takes ten arguments: the same nine as OfferItem, in the same order and with
        // the literal "my_coupons" as category, plus a trailing status string, here "active". Its
        // value label "17,95€" uses a comma and a trailing euro sign, unlike the offer labels.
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

        // c2 is also "active". Across the five coupons, the status strings are "active" twice,
        // "favorite" twice and "redeemed" once, and nothing here restricts the status to those
        // three values.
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

        // c3 has status "favorite" and the percent label "20%", so coupon labels, like offer
        // labels, mix percent and euro forms.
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

        // c4 is the only coupon with status "redeemed". It uses, as literals, the same image pair
        // the family category takes from IMG_FAMILY and THUMB_FAMILY.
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

        // c5, the fifth and last coupon, has status "favorite". Ids are chosen by hand, so any
        // coupon added later must take the next free id, c6.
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


        // couponCache is set only after all five adds have run. If any constructor throws, the
        // field stays null and the next call starts the build again instead of returning a
        // half-filled list.
        couponCache = coupons;
        // Returns the list just stored, the same object later calls get from the first line.
        return coupons;
    }
}
