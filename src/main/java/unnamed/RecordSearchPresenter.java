package unnamed;

import java.util.List;

/** Runs the health-record search of the offers search screen with the text and filters chosen. */
public interface RecordSearchPresenter {

    void searchRecords(String query, List<Integer> patientNameTypes, List<Long> recordIds, List<Integer> accountTypes,
                       List<Integer> categoryTypes, List<Integer> userTypes, Long startDate, Long endDate,
                       List<Integer> partnerTypes, List<Integer> sharedWithMeTypes, List<Integer> sharedByMeTypes,
                       boolean myRecords, boolean markRecords);

    /**
     * Loads the next 20 records for the same filters; clearList starts again from the first
     * record and clears the shown results.
     */
    void fetchFilteredRecords(boolean clearList, String query, List<Integer> patientNameTypes, List<Long> recordIds,
                              List<Integer> accountTypes, List<Integer> categoryTypes, List<Integer> userTypes,
                              Long startDate, Long endDate, List<Integer> partnerTypes,
                              List<Integer> sharedWithMeTypes, List<Integer> sharedByMeTypes,
                              boolean myRecords, boolean markRecords);
}
