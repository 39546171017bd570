package unnamed;

import java.util.List;

/**
 * Presenter of the filtered records list: starts a search with the chosen filters and loads the
 * next page of matching items. Implemented by {@link ProfileListPresenter}.
 */
public interface ItemListPresenter {
    void requestItems(String rc, List<Integer> statusList, List<Long> ids, List<Integer> sectionIds,
                      List<Integer> severityTypeIds, List<Integer> injuryTypes, Long latitude, Long longitude,
                      List<Integer> imageCaptureTypes, List<Integer> impactTypeOne, List<Integer> impactTypeTwo,
                      boolean suspectedInjuries, boolean unsafeEvent);

    void loadItems(boolean clearList, String rc, List<Integer> statusList, List<Long> ids, List<Integer> sectionIds,
                   List<Integer> severityTypeIds, List<Integer> injuryTypes, Long latitude, Long longitude,
                   List<Integer> imageCaptureTypes, List<Integer> impactTypeOne, List<Integer> impactTypeTwo,
                   boolean suspectedInjuries, boolean unsafeEvent);
}
