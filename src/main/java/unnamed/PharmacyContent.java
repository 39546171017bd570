package unnamed;

import java.util.List;

/**
 * The pharmacy screen's content (list or map) as the screen drives it: pharmacies to show or
 * clear, the city, loading and paging state, and the search text.
 */
public interface PharmacyContent {
    void showPharmacies(List<ServiceListItem> pharmacies);

    void clearPharmacies();

    void clearList();

    void setCity(City2 city);

    void reset();

    void setLoading(boolean loading);

    void refreshPagination();

    void search(String query);

    void refresh();

    void onContentResult(int requestCode);
}
