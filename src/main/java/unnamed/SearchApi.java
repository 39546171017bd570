package unnamed;

import java.util.List;

/**
 * Searches the user's records with the records-filter criteria: the number of matches, or one
 * page of them. Implemented by {@link SearchApiImpl}.
 */
public interface SearchApi {
    int getCount(String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName);

    List<ImageListItem> getItems(int start, int end, String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName);
}
