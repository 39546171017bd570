/*
 * Forwards each call to the CitySearchApi source with its arguments in the same order, adding
 * nothing of its own.
 */
package unnamed;

import java.util.List;

/**
 * Runs the record searches on the local records store through a {@link CitySearchApi}
 * (CacheQueryAdapter); {@code start}/{@code end} are the page and page size.
 */
public class SearchApiImpl implements SearchApi {
    /**
     * The only state, set once in the constructor.
     */
    private final CitySearchApi source;

    public SearchApiImpl(CitySearchApi source) {
        this.source = source;
    }

    @Override
    public int getCount(String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName) {
        // countCities gets every criterion that searchCities gets, only without start and end.
        return source.countCities(query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName);
    }

    @Override
    public List<ImageListItem> getItems(int start, int end, String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName) {
        // start and end go first, followed by the criteria exactly as getCount passes them.
        return source.searchCities(start, end, query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName);
    }
}
