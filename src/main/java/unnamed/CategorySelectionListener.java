package unnamed;

/**
 * Told the record category picked.
 */
public interface CategorySelectionListener {

    void onCategorySelected(String category);

}
