/*
 * Holds one pending PDF upload as plain mutable fields, each boxed so it can stay null until set.
 * Every field is public and each accessor only reads or writes it, so direct field access and
 * accessors are interchangeable. Three values have two names: progressCount is read by
 * getProgressCount and getProgress and written by both setters, createdAt is also read as
 * getUploadedOn, and uploadedFrom as getUploadType. As a ListItem it always reports the fixed type
 * PBO.
 */
package unnamed;

/**
 * A row of the PDFUPLOADSTATUS table: one file being uploaded to the health records, with its
 * progress (percent), category, folder, file path, texts, where it was uploaded from (its upload
 * type) and when it was created.
 */
public class PdfUploadStatus implements ListItem {
    /**
     * Backs both progress getters and both progress setters, so a write through either name shows
     * up in both reads.
     */
    public Integer progressCount;
    public Integer categoryId;
    public String filePath;
    public Integer userId;
    public Integer statusId;
    /**
     * The upload time has no field of its own; getUploadedOn returns this value.
     */
    public Long createdAt;
    public Long updatedAt;
    public String title;
    public String description;
    /**
     * Also returned by getUploadType; there is no separate upload-type field to keep in sync.
     */
    public Integer uploadedFrom;
    public Integer folderId;
    public Long id;

    public Integer getProgressCount() {
        return progressCount;
    }

    public Integer getProgress() {
        return progressCount;
    }

    public void setProgressCount(Integer progressCount) {
        this.progressCount = progressCount;
    }

    /**
     * Same write as setProgressCount; passing null clears the progress for both getters.
     */
    public void setProgress(Integer progressCount) {
        this.progressCount = progressCount;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    /**
     * Alias of getCreatedAt, so the upload time is the moment the row was created, not the last
     * update.
     */
    public Long getUploadedOn() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getUploadedFrom() {
        return uploadedFrom;
    }

    public Integer getUploadType() {
        return uploadedFrom;
    }

    public void setUploadedFrom(Integer uploadedFrom) {
        this.uploadedFrom = uploadedFrom;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** A pending PDF upload is a "PBO" row of the record grid. */
    @Override
    public String getType() {
        return "PBO";
    }
}
