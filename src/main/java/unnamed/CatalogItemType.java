/*
 * Fixed set of catalog item kinds. Each kind carries a plural and a singular display label, the
 * name of its id key and a position.
 */
package unnamed;

public enum CatalogItemType {
    TESTS("Tests", "Test(s)", "lab_test_id", 0),
    PACKAGES("Packages", "Package(s)", "package_id", 1),
    CONDITIONS("Conditions", "Condition(s)", "condition_id", 2),
    ;

    CatalogItemType(String displayName, String displayNameSingular, String idColumn, int position) {
        this.displayName = displayName;
        this.displayNameSingular = displayNameSingular;
        this.idColumn = idColumn;
        this.position = position;
    }

    public final String displayName;

    public final String displayNameSingular;

    /** Key of the id field for this catalog item type. */
    public final String idColumn;

    /**
     * Each constant's position equals its ordinal (0, 1, 2), so this field and getTypeIndex agree
     * only while the declaration order is kept.
     */
    public final int position;

    public int getTypeIndex() {
        return ordinal();
    }
}
