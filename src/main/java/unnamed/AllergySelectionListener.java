package unnamed;

/**
 * Told when the allergy selection dialog has saved the entries of a category.
 */
public interface AllergySelectionListener {
    void onAllergiesSelected(String category);
}
