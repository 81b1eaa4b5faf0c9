package ly.warp.sdk.io.models;

/**
 * Holds fixed sample offers that are built in code rather than loaded from anywhere. Changing an
 * entry here changes what every caller sees, since nothing overrides it.
 */
public class DummyDataProvider {
    /**
     * Every family item uses this one name, so swapping the file changes all twelve cards at once.
     * A resource with this exact name must exist where OfferItem's image name is resolved.
     */
    private static final String IMG_FAMILY = "demo_image_ranch.png";
    /**
     * This is shared by every family item in the same way as IMG_FAMILY.
     */
    private static final String THUMB_FAMILY = "demo_ranch.png";

    /**
     * Builds the sample family offer category.
     */
    public static OfferCategory getFamily() {
        // A fresh category is created on every call, so callers never share one list and can add
        // to or change theirs without affecting later calls. The "family" id is repeated as the
        // last argument of each item below. If this id is renamed, those arguments must change
        // too, or the items will name a category that no longer matches this one.
        OfferCategory c = new OfferCategory("family", "Family");
        // Each id from "fam1" to "fam12" is unique within this category. Keep new ids unique as
        // well, because anything that looks items up by id would otherwise hit the wrong entry.
        // The date and value arguments are plain strings and are not parsed or checked here, so
        // their format is up to the caller.
        c.addItem(new OfferItem("fam1", "Οικογενειακό Πακέτο Κινητής", "Μοιραστείτε δεδομένα σε 4 γραμμές για €60/μήνα", "Συνδέστε όλη την οικογένεια με το οικογενειακό πακέτο κινητής για μόνο €60/μήνα. Το πακέτο περιλαμβάνει 4 γραμμές με κοινόχρηστα δεδομένα 100GB, απεριόριστες κλήσεις και μηνύματα. Προσθέστε επιπλέον γραμμές με €10/μήνα η καθεμία. Δωρεάν αναβάθμιση συσκευής κάθε 2 χρόνια για όλα τα μέλη.", "31/12/2025", "€60", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam2", "Εισιτήρια Οικογενειακού Πάρκου", "30% έκπτωση όταν αγοράζετε 4+ εισιτήρια", "Απολαύστε μια οικογενειακή μέρα στο πάρκο ψυχαγωγίας με 30% έκπτωση όταν αγοράζετε 4 ή περισσότερα εισιτήρια. Η προσφορά περιλαμβάνει απεριόριστη πρόσβαση σε όλα τα παιχνίδια και τις εκδηλώσεις του πάρκου. Δωρεάν στάθμευση και 10% έκπτωση στα καταστήματα φαγητού εντός του πάρκου.", "31/08/2025", "30%", IMG_FAMILY, THUMB_FAMILY, "family"));
        // The value argument is display text, not a number. "€0" here and "100%" on the last item
        // are passed through unchanged, so nothing computes a price or a discount from them.
        c.addItem(new OfferItem("fam3", "Παιδιά Τρώνε Δωρεάν", "Ένα δωρεάν παιδικό γεύμα με κάθε κυρίως πιάτο ενηλίκου", "Απολαύστε οικογενειακά γεύματα με την προσφορά «Παιδιά Τρώνε Δωρεάν». Λάβετε ένα δωρεάν παιδικό γεύμα με κάθε κυρίως πιάτο ενηλίκου που αγοράζετε. Η προσφορά ισχύει για παιδιά έως 12 ετών και περιλαμβάνει κυρίως πιάτο, επιδόρπιο και αναψυκτικό από το παιδικό μενού.", "31/07/2025", "€0", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam4", "Οικογενειακό Πακέτο Σινεμά", "4 εισιτήρια + ποπκόρν + αναψυκτικά για €35", "Απολαύστε μια οικογενειακή έξοδο στον κινηματογράφο με το ειδικό πακέτο των €35. Περιλαμβάνει 4 εισιτήρια για οποιαδήποτε προβολή, 2 μεγάλα ποπκόρν και 4 αναψυκτικά. Ισχύει για όλες τις ημέρες της εβδομάδας, συμπεριλαμβανομένων των Σαββατοκύριακων και των αργιών.", "31/08/2025", "€35", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam5", "Οικογενειακή Συνδρομή Γυμναστηρίου", "50% έκπτωση για επιπλέον μέλη της οικογένειας", "Διατηρήστε την οικογένειά σας σε φόρμα με την οικογενειακή συνδρομή γυμναστηρίου. Το πρώτο μέλος πληρώνει κανονική τιμή και όλα τα επιπλέον μέλη λαμβάνουν 50% έκπτωση. Η συνδρομή περιλαμβάνει πλήρη πρόσβαση σε όλες τις εγκαταστάσεις και τα ομαδικά προγράμματα.", "31/12/2025", "50%", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam6", "Οικογενειακή Φωτογράφιση", "Επαγγελματική φωτογράφιση για €75", "Απαθανατίστε τις οικογενειακές σας στιγμές με επαγγελματική φωτογράφιση για μόνο €75. Η συνεδρία διαρκεί 1 ώρα και περιλαμβάνει απεριόριστες λήψεις, 10 επεξεργασμένες ψηφιακές φωτογραφίες και 5 εκτυπώσεις μεγέθους 20x30cm. Επιλέξτε μεταξύ στούντιο ή εξωτερικού χώρου.", "31/07/2025", "€75", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam7", "Οικογενειακό Πακέτο Ασφάλισης", "Εξοικονομήστε 25% συνδυάζοντας ασφάλεια σπιτιού και αυτοκινήτου", "Προστατέψτε την οικογένεια και την περιουσία σας εξοικονομώντας 25% στα ασφάλιστρα όταν συνδυάζετε ασφάλεια σπιτιού και αυτοκινήτου. Το πακέτο περιλαμβάνει πλήρη κάλυψη για το σπίτι σας, τα περιεχόμενά του και έως 2 οχήματα. Επιπλέον, λάβετε δωρεάν οδική βοήθεια.", "31/12/2025", "25%", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam8", "Οικογενειακό Πακέτο Διακοπών", "All-inclusive διαμονή με δωρεάν διαμονή για παιδιά", "Απολαύστε οικογενειακές διακοπές με το all-inclusive πακέτο που προσφέρει δωρεάν διαμονή για παιδιά έως 12 ετών. Το πακέτο περιλαμβάνει διαμονή, όλα τα γεύματα, ποτά, σνακ και πρόσβαση σε όλες τις εγκαταστάσεις του ξενοδοχείου. Επιπλέον, δωρεάν συμμετοχή στο παιδικό κλαμπ.", "30/09/2025", "€0", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam9", "Οικογενειακό Πακέτο Streaming", "Πολλαπλές υπηρεσίες streaming για €20/μήνα", "Αποκτήστε πρόσβαση σε πολλαπλές υπηρεσίες streaming για όλη την οικογένεια με μόνο €20/μήνα. Το πακέτο περιλαμβάνει 4 δημοφιλείς πλατφόρμες με ταινίες, σειρές, ντοκιμαντέρ και παιδικό περιεχόμενο. Δημιουργήστε έως 5 προφίλ και παρακολουθήστε ταυτόχρονα σε 4 συσκευές.", "31/12/2025", "€20", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam10", "Πακέτο Επιστροφής στο Σχολείο", "40% έκπτωση σε σχολικά είδη με αγορές άνω των €100", "Προετοιμαστείτε για τη νέα σχολική χρονιά με 40% έκπτωση σε σχολικά είδη όταν ξοδεύετε πάνω από €100. Η προσφορά περιλαμβάνει τσάντες, γραφική ύλη, τετράδια, βιβλία και ρούχα. Επιπλέον, λάβετε δωρεάν εξατομικευμένες ετικέτες για όλα τα σχολικά είδη του παιδιού σας.", "31/08/2025", "40%", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam11", "Οικογενειακό Οδοντιατρικό Πρόγραμμα", "Ετήσιοι έλεγχοι για όλη την οικογένεια με 30% έκπτωση", "Φροντίστε την οδοντική υγεία όλης της οικογένειας με το ειδικό πρόγραμμα που προσφέρει 30% έκπτωση σε ετήσιους ελέγχους. Το πρόγραμμα περιλαμβάνει καθαρισμό, ακτινογραφίες και συμβουλές στοματικής υγιεινής για όλα τα μέλη της οικογένειας. Επιπλέον 15% έκπτωση σε θεραπείες.", "31/12/2025", "30%", IMG_FAMILY, THUMB_FAMILY, "family"));
        c.addItem(new OfferItem("fam12", "Οικογενειακή Βραδιά Παιχνιδιών", "Αγοράστε 2 επιτραπέζια παιχνίδια και πάρτε 1 δωρεάν", "Διασκεδάστε με την οικογένειά σας με την προσφορά επιτραπέζιων παιχνιδιών. Αγοράστε 2 επιτραπέζια παιχνίδια και πάρτε 1 δωρεάν. Επιλέξτε από μεγάλη ποικιλία παιχνιδιών για όλες τις ηλικίες, από κλασικά παιχνίδια μέχρι τις τελευταίες κυκλοφορίες. Ιδανικό για οικογενειακές βραδιές.", "31/07/2025", "100%", IMG_FAMILY, THUMB_FAMILY, "family"));
        // Items are added in order, so the category lists them from fam1 to fam12 unless its own
        // code sorts them.
        return c;
    }

}
