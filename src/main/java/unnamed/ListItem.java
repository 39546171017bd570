package unnamed;

/**
 * A row of the search result lists; getType tells rows apart ("RBO" for a record, "FOOTER" for
 * the loading row).
 */
public interface ListItem {
    String getType();
}
