/*
 * Search contract for city listings: searchCities returns one page of ImageListItem results for a
 * city name and a set of filters, and countCities takes the same filters without paging and
 * returns a count.
 */
package unnamed;

import java.util.List;

public interface CitySearchApi {

    /**
     * page and pageSize select the slice, and the remaining arguments match countCities one for
     * one. The price bounds are boxed Long, so they can be null.
     */
    List<ImageListItem> searchCities(
            int page, int pageSize, String city,
            List<Integer> specialisation,
            List<Long> meetingTypes,
            List<Integer> categories,
            List<Integer> areas,
            List<Integer> states,
            Long minPrice, Long maxPrice,
            List<Integer> languages,
            List<Integer> gender,
            List<Integer> sortBy,
            boolean recentlyOnline, boolean nextAvailable);

    int countCities(
            String city,
            List<Integer> specialisation,
            List<Long> meetingTypes,
            List<Integer> categories,
            List<Integer> areas,
            List<Integer> states,
            Long minPrice, Long maxPrice,
            List<Integer> languages,
            List<Integer> gender,
            List<Integer> sortBy,
            boolean recentlyOnline, boolean nextAvailable);

}
