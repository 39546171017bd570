package unnamed;

import java.util.List;

/**
 * The My Reports search screen as its result list (MyReportSearchFilterFragment) drives it: the
 * results, the filter selection the fragment shows as tags and passes on to the filter screen, and
 * opening a result.
 */
public interface FilterController {

    List<FolderItem> getSearchResults();

    /** Opens a folder result. */
    void openReport(FolderItem folder);

    /** Opens a record result by its id. */
    void openReportById(int recordId);

    void setSearchActive(boolean active);

    boolean hasActiveFilters();

    void removeFilter(RecordSearchParams filter);

    List<Integer> getSelectedPartners();

    void addPartnerTags(List<Integer> partnerIds);

    List<Integer> getSelectedUsers();

    void addUserTags(List<Integer> userIds);

    List<Integer> getSelectedPatientNames();

    void addPatientNameTags(List<Integer> patientIds);

    List<Integer> getSelectedAccountIds();

    List<Integer> getSelectedCategoryIds();

    List<Integer> getSharedByMeIds();

    List<Integer> getSharedWithMeIds();

    boolean isMyRecordsSelected();

    boolean isMarkedRecordsSelected();

    boolean isFolderSelected();

    /** The chosen duration's label, "" when none; its bounds in milliseconds. */
    String getDurationLabel();

    Long getDurationStart();

    Long getDurationEnd();
}
