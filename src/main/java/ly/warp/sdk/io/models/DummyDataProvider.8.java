package ly.warp.sdk.io.models;

/**
 * Static source of fixed sample offers; each call builds a fresh category, so callers may mutate
 * the result without affecting later calls.
 */
public class DummyDataProvider {

    /**
     * Builds the sample "profile suggestions" offer category, with its offer items, and returns it.
     */
    public static OfferCategory getProfileSuggestions() {
        // The category id "profile_suggestions" must match the last constructor argument of every
        // item below, which repeats it as the owning category.
        OfferCategory category = new OfferCategory("profile_suggestions", "Προτάσεις για εσένα");

        // Items are added in display order ps1 to ps5; ids are unique within this category, and
        // duplicating one would give two items sharing an id.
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

        // The value "€0" stands for free shipping, not a price cut, so the value field is a
        // display string rather than a number to compute with.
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

        // "100%" describes the free third item in a buy 2 get 1 deal, not a discount on the whole
        // order.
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

        return category;
    }
}
