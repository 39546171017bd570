package unnamed;

/**
 * The medical-history categories of the profile (food, drug and environmental allergies, family
 * history, known conditions, genetic disorders): the English name (AppUtils2.localizeCategoryName
 * turns it into the screen's language), the key of the category's "~"-joined entries in the saved
 * medical-history JSON (drug_allergies, as HealthHubResponseParser reads it, and its siblings), and
 * the code the saved entries are stored under. The tree holds no predefined item list for any
 * category, so the selection dialog offers the user's own entries only.
 */
public enum AllergyCategory {
    FOOD_ALLERGIES("Food Allergies", "food_allergies"),
    DRUG_ALLERGIES("Drug Allergies", "drug_allergies"),
    ENVIRONMENTAL_ALLERGIES("Environmental Allergies", "environmental_allergies"),
    FAMILY_HISTORY("Family History", "family_history"),
    KNOWN_CONDITIONS("Known Conditions", "known_conditions"),
    GENETIC_DISORDERS("Genetic Disorders", "genetic_disorders");

    private final String name;
    private final String key;
    private final String[] itemNames = new String[0];

    AllergyCategory(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getKey() {
        return key;
    }

    /** The code the category's saved entries are stored under: its position, from 1. */
    public int getCode() {
        return ordinal() + 1;
    }

    public int getCategoryId() {
        return getCode();
    }

    /** The predefined entries offered for selection (none in the tree). */
    public String[] getItemNames() {
        return itemNames.clone();
    }

    /** The details text of a predefined entry; entries without details give "". */
    public String getDetails(String itemName) {
        return "";
    }

    /** Whether the entry is one of the category's critical ones (none predefined). */
    public boolean isCritical(String itemName) {
        return false;
    }

    /** Whether the value is one of the category's predefined entries, ignoring case. */
    public boolean matchesValue(String value) {
        for (String item : itemNames) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
