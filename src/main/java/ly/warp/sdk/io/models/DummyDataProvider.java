package ly.warp.sdk.io.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static provider of fixed sample offer categories and items. All state is static and
 * unsynchronized, so callers share one cache across the process.
 */
public class DummyDataProvider {
    // Απλά ονόματα για κατηγορίες
    public static final String CATEGORY_TOP_OFFERS = "top_offers";
    /**
     * Each id below is a switch label in getCategoryById, so the values must stay distinct
     * compile-time constants.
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
     * This id is resolvable through getCategoryById but is left out of getAllCategories, so it
     * never appears in the full category list.
     */
    public static final String CATEGORY_MY_COUPONS = "my_coupons";
    
    // Cache για μεγαλύτερη απόδοση
    private static Map<String, OfferCategory> categoryCache = new HashMap<>();
    /**
     * Declared but never read or assigned in the code shown here.
     */
    private static List<CouponItem> couponCache = null;
    
    // Λίστα όλων των κατηγοριών
    public static List<OfferCategory> getAllCategories() {
        // Every call builds fresh category objects instead of reading categoryCache, so the list
        // returned here is a separate set of instances from those handed out by getCategoryById.
        List<OfferCategory> categories = new ArrayList<>();
        // The order of these adds is the order callers receive; top offers always come first and
        // profile suggestions last.
        categories.add(getTopOffers());
        categories.add(getFavorites());
        categories.add(getViability());
        categories.add(getFamily());
        categories.add(getFoodAndCoffee());
        categories.add(getTravelling());
        categories.add(getKids());
        categories.add(getPurchases());
        categories.add(getProfileSuggestions());
        return categories;
    }
    
    // Βοηθητικές μέθοδοι για όλες τις κατηγορίες
    public static OfferCategory getCategoryById(String categoryId) {
        // Once a category is cached, the same instance is returned on every later call, so a
        // caller that changes it changes it for all later callers too.
        if (categoryCache.containsKey(categoryId)) {
            return categoryCache.get(categoryId);
        }
        
        OfferCategory category = null;
        // A switch on a String throws NullPointerException for a null id. The containsKey check
        // above does not guard this, because HashMap accepts a null key.
        switch (categoryId) {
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
            // This is the only case built inline, and it is created with no items added.
            case CATEGORY_MY_COUPONS:
                category = new OfferCategory(CATEGORY_MY_COUPONS, "Τα κουπόνια μου");
                break;
        }
        
        // Αποθήκευση στο cache για επόμενες χρήσεις
        if (category != null) {
            categoryCache.put(categoryId, category);
        }
        
        return category;
    }

    public static OfferCategory getTopOffers() {
        // A new category and ten new items are built on every call. Only getCategoryById keeps the
        // result, and only after its first lookup.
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
        // Items are added in order, so display order follows the numbering in the comments, from
        // "to1" to "to10".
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
        
        return category;
    }

}
