package unnamed;

/**
 * What the pharmacy list is filtered by: here, the search text the user entered.
 */
public class FilterSelection {
    public String searchText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
