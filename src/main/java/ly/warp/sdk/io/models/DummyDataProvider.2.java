package ly.warp.sdk.io.models;

/**
 * Static source of fixed sample offers; it reads no input and has no state shared between calls.
 */
public class DummyDataProvider {

    /**
     * Builds a new category on every call, so callers never share one instance and changes made by
     * one caller are not seen by another.
     */
    public static OfferCategory getFavorites(){
        OfferCategory cat = new OfferCategory("favorites", "Αγαπημένα");

        // The last argument repeats the category id "favorites", so each item points back to the
        // category it is added to; keep the two in step if the id changes.
        cat.addItem(new OfferItem("fav1","Αγαπημένο Καφέ", "15% έκπτωση στον αγαπημένο σας καφέ κάθε μέρα",
                "Απολαύστε τον αγαπημένο σας καφέ με 15% έκπτωση κάθε μέρα. Η προσφορά ισχύει για όλα τα είδη καφέ, ζεστά και κρύα ροφήματα. Μπορείτε να χρησιμοποιήσετε την έκπτωση απεριόριστες φορές μέσα στην ημέρα. Απλά δείξτε την εφαρμογή στο ταμείο.",
                "31/12/2025", "15%", "demo_image_avis.png", "demo_avis.png", "favorites"));

        cat.addItem(new OfferItem("fav2","Εβδομαδιαία Έκπτωση Σούπερ Μάρκετ", "10% έκπτωση στα εβδομαδιαία ψώνια σας",
                "Εξοικονομήστε 10% στα εβδομαδιαία ψώνια σας στο σούπερ μάρκετ. Η προσφορά ισχύει για αγορές άνω των €50 και μπορεί να χρησιμοποιηθεί μία φορά την εβδομάδα. Περιλαμβάνει όλες τις κατηγορίες προϊόντων εκτός από αλκοολούχα ποτά και προϊόντα καπνού.",
                "31/12/2025", "10%", "demo_image_avis.png", "demo_avis.png", "favorites"));

        // The value field is free text, not a number: a free dessert is shown as "€0", next to
        // percentages and a euro amount.
        cat.addItem(new OfferItem("fav3","Αγαπημένο Εστιατόριο", "Δωρεάν επιδόρπιο με κάθε κυρίως πιάτο",
                "Απολαύστε ένα δωρεάν επιδόρπιο της επιλογής σας με κάθε κυρίως πιάτο στο αγαπημένο σας εστιατόριο. Η προσφορά ισχύει για όλα τα επιδόρπια του μενού, συμπεριλαμβανομένων των ειδικών επιλογών του σεφ. Ισχύει για γεύμα ή δείπνο, όλες τις ημέρες της εβδομάδας.",
                "31/12/2025", "€0", "demo_image_avis.png", "demo_avis.png", "favorites"));

        cat.addItem(new OfferItem("fav4","Συνδρομή Βιβλιοπωλείου", "20% έκπτωση σε όλες τις αγορές με την κάρτα μέλους",
                "Αποκτήστε την κάρτα μέλους του βιβλιοπωλείου και απολαύστε 20% έκπτωση σε όλες σας τις αγορές. Η έκπτωση ισχύει για βιβλία, χαρτικά, είδη γραφείου και δώρα. Επιπλέον, ως μέλος θα έχετε πρόσβαση σε αποκλειστικές εκδηλώσεις και προσφορές καθ' όλη τη διάρκεια του έτους.",
                "31/12/2025", "20%", "demo_image_avis.png", "demo_avis.png", "favorites"));

        cat.addItem(new OfferItem("fav5","Συνδρομή Γυμναστηρίου", "€45 μηνιαίως για απεριόριστη πρόσβαση",
                "Αποκτήστε απεριόριστη πρόσβαση στο γυμναστήριο για μόνο €45 το μήνα. Η συνδρομή περιλαμβάνει χρήση όλων των οργάνων, συμμετοχή σε ομαδικά προγράμματα και πρόσβαση στις εγκαταστάσεις σάουνας και χαμάμ. Δεν απαιτείται μακροχρόνια δέσμευση, ακυρώστε οποιαδήποτε στιγμή.",
                "31/12/2025", "€45", "demo_image_avis.png", "demo_avis.png", "favorites"));

        // Always returns exactly five items.
        return cat;
    }
}
