package ly.warp.sdk.io.models;

/**
 * Builds fixed demo content in code, with no network or storage access. Each call returns a new
 * category, so callers may change the result without affecting later calls.
 */
public class DummyDataProvider {

    /**
     * Builds the sample "viability" offer category and fills it with its demo offer items.
     */
    public static OfferCategory getViability() {
        // The first argument is the id that every item below repeats; the second is the Greek
        // display name. Changing the id means changing all seven items too.
        OfferCategory category = new OfferCategory("viability", "Βιωσιμότητα");

        // Every item passes "viability" as its last argument, the same id given to the category on
        // line 10. An item added here under another id would sit in this category while naming a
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

        // Item ids follow "via" plus a running number and are distinct within this category. A new
        // entry should take the next free number rather than reuse one.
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

        // Dates are plain strings in day/month/year order with zero-padded fields, as in
        // "31/08/2025". Any code that parses them must expect that form, not ISO order.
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

        // The value strings mix percentages and euro amounts ("20%", "€50") as display text, so
        // they cannot be summed or compared as numbers without parsing.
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

        // Items are returned in the order they were added, via1 through via7.
        return category;
    }
}
