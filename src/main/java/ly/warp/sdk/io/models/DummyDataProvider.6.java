package ly.warp.sdk.io.models;

/**
 * Static source of hard-coded sample offer data; holds no state, and every call builds fresh
 * objects, so callers can modify what they get back without affecting later calls.
 */
public class DummyDataProvider {

    /**
     * Builds the travelling offer category with its sample offer items.
     */
    public static OfferCategory getTravelling() {
        // The key "travelling" must match the last constructor argument of every item below, which
        // repeats the category key on each offer.
        OfferCategory travelling = new OfferCategory("travelling", "Απόδραση");
        // Arguments run: id, title, short description, full description, expiry date as a
        // dd/MM/yyyy string, discount label, image name, logo name, category key. The discount
        // label is free text, so percentages and euro amounts are mixed.
        travelling.addItem(new OfferItem("tr1",
                "Έκπτωση Αεροπορικών",
                "15% έκπτωση σε διεθνείς πτήσεις",
                "Εξοικονομήστε 15% σε διεθνείς πτήσεις με κορυφαίες αεροπορικές εταιρείες. Η προσφορά ισχύει για απευθείας κρατήσεις και περιλαμβάνει όλες τις κατηγορίες θέσεων. Δεν υπάρχουν περιορισμοί στους προορισμούς ή στις ημερομηνίες, εκτός από περιόδους αιχμής. Απαιτείται κράτηση τουλάχιστον 21 ημέρες πριν την αναχώρηση.",
                "31/08/2025",
                "15%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));


        // Items are added in the order they should appear; ids follow the "tr" prefix plus a
        // running number and must stay unique within the category.
        travelling.addItem(new OfferItem("tr2",
                "Διαμονή σε Ξενοδοχείο",
                "3 νύχτες στην τιμή των 2 σε συνεργαζόμενα ξενοδοχεία",
                "Απολαύστε μια επιπλέον νύχτα διαμονής εντελώς δωρεάν όταν κάνετε κράτηση για 2 νύχτες σε οποιοδήποτε από τα συνεργαζόμενα ξενοδοχεία μας. Η προσφορά ισχύει για όλους τους τύπους δωματίων και περιλαμβάνει πρωινό. Ιδανικό για μεγαλύτερες αποδράσεις Σαββατοκύριακου ή μίνι διακοπές.",
                "30/09/2025",
                "33%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        // Fixed-amount offers put the euro sign in the discount label instead of a percent, so any
        // code reading this field has to handle both forms.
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

        // Buy-one-get-one offers carry "100%" as their discount label, so the label reflects the
        // free item rather than the saving on the whole purchase.
        travelling.addItem(new OfferItem("tr5",
                "Ξενάγηση Πόλης",
                "Αγοράστε ένα εισιτήριο και πάρτε ένα δωρεάν",
                "Ανακαλύψτε τα αξιοθέατα της πόλης με την προσφορά 1+1 σε ξεναγήσεις. Αγοράστε ένα εισιτήριο και φέρτε έναν φίλο δωρεάν. Οι ξεναγήσεις διαρκούν 2-3 ώρες και καλύπτουν τα σημαντικότερα αξιοθέατα με έμπειρους, πολύγλωσσους ξεναγούς. Διαθέσιμες καθημερινά σε διάφορες ώρες.",
                "31/07/2025",
                "100%",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

        // All items share the same two image names, so both files must exist as resources for any
        // item to show its pictures.
        travelling.addItem(new OfferItem("tr6",
                "Πρόσβαση σε Lounge Αεροδρομίου",
                "€15 για πρόσβαση σε lounge ανεξαρτήτως κατηγορίας εισιτηρίου",
                "Απολαύστε πολυτελή άνεση πριν την πτήση σας με πρόσβαση σε VIP lounge αεροδρομίου για μόνο €15, ανεξάρτητα από την κατηγορία του εισιτηρίου σας. Η προσφορά περιλαμβάνει απεριόριστα ποτά και σνακ, δωρεάν Wi-Fi, άνετους χώρους καθιστικού και ντους. Ιδανικό για επαγγελματίες και ταξιδιώτες αναψυχής.",
                "31/12/2025",
                "€15",
                "demo_image_ninemia.png",
                "demo_ninemia.png",
                "travelling"));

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

        // Returns the category with nine items; the method never returns null.
        return travelling;
    }
}
