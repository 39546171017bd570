package unnamed;

/** What the user typed into a service-listing search; its title is sent as the query. */
public class SearchQuery {
    private final String title;

    public SearchQuery(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
