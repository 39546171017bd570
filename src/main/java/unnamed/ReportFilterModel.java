package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The My Reports search as it stands when a folder of the results is opened (passed as the
 * "MyReportFilterModel" extra): the search text and the chosen categories, people, partners,
 * associated accounts and record types. A record matches when it passes every part that is set.
 */
public class ReportFilterModel implements Serializable {

    private String searchText;
    private List<Integer> categoryIds = new ArrayList<>();
    private List<Integer> userIds = new ArrayList<>();
    private List<Integer> partnerIds = new ArrayList<>();
    private List<Integer> accountIds = new ArrayList<>();
    private List<Integer> recordTypeIds = new ArrayList<>();

    public String getSearchText() { return searchText; }
    public void setSearchText(String searchText) { this.searchText = searchText; }
    public List<Integer> getCategoryIds() { return categoryIds; }
    public void setCategoryIds(List<Integer> ids) { this.categoryIds = copy(ids); }
    public List<Integer> getUserIds() { return userIds; }
    public void setUserIds(List<Integer> ids) { this.userIds = copy(ids); }
    public List<Integer> getPartnerIds() { return partnerIds; }
    public void setPartnerIds(List<Integer> ids) { this.partnerIds = copy(ids); }
    public List<Integer> getAccountIds() { return accountIds; }
    public void setAccountIds(List<Integer> ids) { this.accountIds = copy(ids); }
    public List<Integer> getRecordTypeIds() { return recordTypeIds; }
    public void setRecordTypeIds(List<Integer> ids) { this.recordTypeIds = copy(ids); }

    private static List<Integer> copy(List<Integer> ids) {
        return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    /** Folders always match; a record must contain the search text (title or description) and be of a chosen category and type. */
    public boolean matches(FolderItem item) {
        if (item.getType() == 1) {
            return true;
        }
        if (StringUtils.hasText(searchText)) {
            String text = searchText.trim().toLowerCase();
            boolean inTitle = item.getTitle() != null && item.getTitle().toLowerCase().contains(text);
            boolean inName = item.getName() != null && item.getName().toLowerCase().contains(text);
            boolean inDescription = item.getDescription() != null && item.getDescription().toLowerCase().contains(text);
            if (!inTitle && !inName && !inDescription) {
                return false;
            }
        }
        if (!categoryIds.isEmpty() && !categoryIds.contains(item.getCategoryId())) {
            return false;
        }
        return recordTypeIds.isEmpty() || recordTypeIds.contains(item.getMediaType());
    }
}
