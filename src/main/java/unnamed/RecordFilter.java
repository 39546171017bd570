/*
 * Holds one search filter as a process-wide current instance. create builds it with its fixed
 * record-id list and stores it, the static setters write into whichever filter create made last,
 * and the instance getters read it back. create and the setters share the class lock, so a create
 * and a setter on different threads don't interleave. The getters take no lock.
 */
package unnamed;

import java.util.List;

/**
 * The filter of the health-record search. create() starts a new filter, which becomes the one the
 * static setters fill; the filter is then handed to the repository's query. Unset lists and dates
 * (null) don't restrict the search.
 */
public class RecordFilter {
    /**
     * Null until create first runs, so a setter called before that throws a NullPointerException.
     * Each create replaces it; filters made earlier keep their values, but no setter reaches them
     * again.
     */
    private static RecordFilter current;

    /**
     * Fixed at create, and the only field the setters can't change.
     */
    private final List<Long> recordIds;
    private List<Integer> accountTypes;
    private List<Integer> categoryTypes;
    private List<Integer> userTypes;
    private List<Integer> partnerTypes;
    private List<Integer> sharedWithMeTypes;
    private List<Integer> sharedByMeTypes;
    private List<Integer> patientNameTypes;
    /**
     * Start and end are separate, so a search can be bounded on one side only.
     */
    private Long startDate;
    private Long endDate;
    /**
     * Plain booleans default to false, so a new filter asks for neither restriction until the
     * setters turn them on.
     */
    private boolean myRecords;
    private boolean markRecords;

    private RecordFilter(List<Long> recordIds) {
        this.recordIds = recordIds;
    }

    /** A new filter limited to the given record ids (any record when null). */
    public static synchronized RecordFilter create(List<Long> recordIds) {
        // Setters called after this fill the new filter. A later create, for example from another
        // screen, swaps it out from under the first caller's remaining setters.
        current = new RecordFilter(recordIds);
        return current;
    }

    public List<Long> getRecordIds() {
        return recordIds;
    }

    public static synchronized void setAccountTypes(List<Integer> accountTypes) {
        current.accountTypes = accountTypes;
    }

    public List<Integer> getAccountTypes() {
        return accountTypes;
    }

    public static synchronized void setCategoryTypes(List<Integer> categoryTypes) {
        current.categoryTypes = categoryTypes;
    }

    public List<Integer> getCategoryTypes() {
        return categoryTypes;
    }

    public static synchronized void setUserTypes(List<Integer> userTypes) {
        current.userTypes = userTypes;
    }

    public List<Integer> getUserTypes() {
        return userTypes;
    }

    public static synchronized void setPartnerTypes(List<Integer> partnerTypes) {
        current.partnerTypes = partnerTypes;
    }

    public List<Integer> getPartnerTypes() {
        return partnerTypes;
    }

    public static synchronized void setSharedWithMeTypes(List<Integer> sharedWithMeTypes) {
        current.sharedWithMeTypes = sharedWithMeTypes;
    }

    public List<Integer> getSharedWithMeTypes() {
        return sharedWithMeTypes;
    }

    public static synchronized void setSharedByMeTypes(List<Integer> sharedByMeTypes) {
        current.sharedByMeTypes = sharedByMeTypes;
    }

    public List<Integer> getSharedByMeTypes() {
        return sharedByMeTypes;
    }

    public static synchronized void setPatientNameTypes(List<Integer> patientNameTypes) {
        current.patientNameTypes = patientNameTypes;
    }

    public List<Integer> getPatientNameTypes() {
        return patientNameTypes;
    }

    public static synchronized void setStartDate(Long startDate) {
        current.startDate = startDate;
    }

    public Long getStartDate() {
        return startDate;
    }

    public static synchronized void setEndDate(Long endDate) {
        current.endDate = endDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    /** Only the user's own records. */
    public static synchronized void setMyRecords(boolean myRecords) {
        current.myRecords = myRecords;
    }

    public boolean isMyRecords() {
        return myRecords;
    }

    /** Only records the user has marked. */
    public static synchronized void setMarkRecords(boolean markRecords) {
        current.markRecords = markRecords;
    }

    public boolean isMarkRecords() {
        return markRecords;
    }
}
