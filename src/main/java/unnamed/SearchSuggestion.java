package unnamed;

/**
 * A suggestion of the doctor listing search (a doctor, speciality...): a SuggestionItem with the
 * key of its type, which the listing request filters by.
 */
public class SearchSuggestion extends SuggestionItem {

    public String typeKey = "";

    public String getTypeKey() {
        return typeKey;
    }
}
