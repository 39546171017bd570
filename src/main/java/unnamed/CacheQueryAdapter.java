/*
 * Turns search and count requests into a RecordFilter and runs them against the current
 * AccountRepository. Both searchCities and countCities pass their criteria through buildFilter, so
 * a page of results and its total are built from the same rules. searchCities then fetches one
 * page of Record2 rows and binds each row to an ImageListItem. Most criteria go through static
 * RecordFilter setters rather than the returned instance, so they live in shared state that later
 * calls replace only for the lists they supply.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CacheQueryAdapter implements CitySearchApi {
    @Override
    public List<ImageListItem> searchCities(int page, int perPage, String name, List<Integer> statuses,
                                            List<Long> ids, List<Integer> types, List<Integer> groups,
                                            List<Integer> kinds, Long startDate, Long endDate,
                                            List<Integer> labels, List<Integer> labelIds,
                                            List<Integer> flags, boolean sortByDate, boolean sortByName) {
        RecordFilter filter = buildFilter(name, statuses, ids, types, groups, kinds, startDate, endDate,
                labels, labelIds, flags, sortByDate, sortByName);
        List<Record2> records = fetchRows(filter, page, perPage);
        List<ImageListItem> result = new ArrayList<>();
        for (Record2 record : records) {
            // A null row in the page is dropped, so the result can hold fewer items than perPage.
            if (record == null) continue;
            ImageListItem item = new ImageListItem();
            item.bindItem(record);
            result.add(item);
        }
        return result;
    }

    @Override
    public int countCities(String name, List<Integer> statuses,
                           List<Long> ids, List<Integer> types, List<Integer> groups,
                           List<Integer> kinds, Long startDate, Long endDate,
                           List<Integer> labels, List<Integer> labelIds,
                           List<Integer> flags, boolean sortByDate, boolean sortByName) {
        RecordFilter filter = buildFilter(name, statuses, ids, types, groups, kinds, startDate, endDate,
                labels, labelIds, flags, sortByDate, sortByName);
        // Paging is not needed here, so the total covers every row that matches the same criteria
        // used by searchCities.
        return countOf(filter);
    }

    public final RecordFilter buildFilter(String name, List<Integer> statuses,
                                          List<Long> ids, List<Integer> types, List<Integer> groups,
                                          List<Integer> kinds, Long startDate, Long endDate,
                                          List<Integer> labels, List<Integer> labelIds,
                                          List<Integer> flags, boolean sortByDate, boolean sortByName) {
        // A filter instance is only created for an id query or when no name is given.
        RecordFilter filter = null;
        // A non-empty id list wins over the name. When a name is given without ids, filter stays
        // null, and that null is what fetchRows and countOf pass to the repository.
        if (ids != null && !ids.isEmpty()) {
            filter = RecordFilter.create(ids);
        } else if (StringUtils.isEmptyOrNull(name)) {
            filter = RecordFilter.create(null);
        }
        // Each list is applied only when non-null and non-empty, so an empty list leaves any
        // earlier static value in place.
        if (types != null && !types.isEmpty()) {
            RecordFilter.setAccountTypes(types);
        }
        if (groups != null && !groups.isEmpty()) {
            RecordFilter.setCategoryTypes(groups);
        }
        if (kinds != null && !kinds.isEmpty()) {
            RecordFilter.setUserTypes(kinds);
        }
        if (labels != null && !labels.isEmpty()) {
            RecordFilter.setPartnerTypes(labels);
        }
        if (labelIds != null && !labelIds.isEmpty()) {
            RecordFilter.setSharedWithMeTypes(labelIds);
        }
        if (flags != null && !flags.isEmpty()) {
            RecordFilter.setSharedByMeTypes(flags);
        }
        if (statuses != null && !statuses.isEmpty()) {
            RecordFilter.setPatientNameTypes(statuses);
        }
        // Both boxed dates are unboxed here, so callers must pass non-null values. The range
        // applies only when both are positive: startDate 0 with endDate 500 sets no dates.
        if (startDate > 0 && endDate > 0) {
            RecordFilter.setStartDate(startDate);
            RecordFilter.setEndDate(endDate);
        }
        // Unlike the lists, both flags are written on every call, so each build resets them.
        RecordFilter.setMyRecords(sortByDate);
        RecordFilter.setMarkRecords(sortByName);
        return filter;
    }

    public final List<Record2> fetchRows(RecordFilter filter, int page, int perPage) {
        AccountRepository repository = AccountRepository.getCurrentInstance();
        // With no current repository this returns null instead of a page.
        return repository != null ? repository.getFilteredRecordsPage(filter, page, perPage) : null;
    }

    public final int countOf(RecordFilter filter) {
        AccountRepository repository = AccountRepository.getCurrentInstance();
        // With no current repository the count is 0.
        return repository != null ? repository.countFilteredRecords(filter) : 0;
    }
}
