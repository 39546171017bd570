package unnamed;

import java.util.Set;

/** The value list of the consultation filter screen, as the screen drives it. */
public interface MyConsultFilterValueListener {
    /** A chip of the strip was removed: its value is unpicked in the list. */
    void onFilterBeanSelected(RemovableChip filterBean);

    /** Shows the values of filter, with the ids in selectedIds picked. */
    void applyFilter(ServiceFilter filter, Set<Integer> selectedIds);

    /** Whether filterId is the id of the filter the list shows. */
    boolean isAllFilterId(int filterId);

    /** The id of the filter the list shows. */
    int getAllFilterId();

    void clearSelection();

    Set<Integer> getSelectedIds();
}
