package unnamed;

/**
 * A record document a notification points at: its document id, the category (folder) it is in and the user it belongs to.
 */
public class DocumentItem {
    public Integer documentId;
    public int categoryId;
    public Integer userId;

    public Integer getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
