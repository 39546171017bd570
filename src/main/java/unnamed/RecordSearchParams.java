/*
 * Mutable set of record search options: page index, keyword, a RecordField used as the sort field,
 * and selected ids. Values are set and read through plain accessors, except selectedIds, which has
 * a setter but is read only through its public field.
 */
package unnamed;

import java.util.List;

public class RecordSearchParams {

    /**
     * As a plain int the page index starts at 0, while keyword, sortField and selectedIds start as
     * null until set.
     */
    public int pageIndex;

    public String keyword;

    public RecordField sortField;

    public List<Integer> selectedIds;

    /**
     * Constants that can be assigned to sortField; their declaration order fixes ordinal().
     */
    public enum RecordField {
        RECORD_CATEGORY,
        RECORD_SOURCE,
        RECORD_USER,
        RECORD_DURATION,
        RECORD_SHARED_WITH_ME,
        RECORD_SHARED_BY_ME,
        RECORD_PARTNER,
        MY_RECORDS,
        MARK_RECORDS,
        PATIENT_NAME,
        FOLDER_TYPE
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public RecordField getSortField() {
        return this.sortField;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are visible here.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSortField(RecordField sortField) {
        this.sortField = sortField;
    }
}
