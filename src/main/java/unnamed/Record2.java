package unnamed;

/**
 * One health record (a row of the RECORDS table): its files, title, category, owner, partner and
 * status ids, and its timestamps. A record with a CREATED_SHARED_TIME was shared with the user.
 */
public class Record2 {
    private Long id;
    private Integer referenceId;
    private String localImagePath;
    private String imagePath;
    private String title;
    private String description = ""; // none given: "", as the first commit's record parser reads it
    private String thumbnailPath;
    private String originalPath;
    private Integer categoryId;
    private Integer userId;
    private Integer partnerId;
    private Integer statusId;
    private Integer viewStatusId;
    private Integer associatedAccountId;
    private Integer carePartnerId;
    private Integer fileTypeId;
    private Long createdAt;
    private Long updatedAt;
    private Long uploadedOn;
    private Long createdSharedTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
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

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    /** A record with status 4 is gone from the user's records: the grids show it disabled and skip it. */
    public boolean isDeleted() {
        return statusId != null && statusId == 4;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getViewStatusId() {
        return viewStatusId;
    }

    public void setViewStatusId(Integer viewStatusId) {
        this.viewStatusId = viewStatusId;
    }

    public Integer getAssociatedAccountId() {
        return associatedAccountId;
    }

    public void setAssociatedAccountId(Integer associatedAccountId) {
        this.associatedAccountId = associatedAccountId;
    }

    public Integer getCarePartnerId() {
        return carePartnerId;
    }

    public void setCarePartnerId(Integer carePartnerId) {
        this.carePartnerId = carePartnerId;
    }

    public Integer getFileTypeId() {
        return fileTypeId;
    }

    public void setFileTypeId(Integer fileTypeId) {
        this.fileTypeId = fileTypeId;
    }

    public Long getCreatedAt() {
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

    public Long getUploadedOn() {
        return uploadedOn;
    }

    public void setUploadedOn(Long uploadedOn) {
        this.uploadedOn = uploadedOn;
    }

    public Long getCreatedSharedTime() {
        return createdSharedTime;
    }

    public void setCreatedSharedTime(Long createdSharedTime) {
        this.createdSharedTime = createdSharedTime;
    }

    /** The name of the original file, for records without a title. */
    public String getFileName() {
        if (originalPath == null) {
            return "";
        }
        int slash = originalPath.lastIndexOf('/');
        return slash >= 0 ? originalPath.substring(slash + 1) : originalPath;
    }

    /** The file type id; 0 when unknown. */
    public int getFileType() {
        return fileTypeId == null ? 0 : fileTypeId;
    }

    /** Whether the record was shared with the user rather than filed in one of their folders. */
    public boolean isShared() {
        return createdSharedTime != null && createdSharedTime > 0;
    }

    public boolean isFolder() {
        return isShared();
    }

    /** Whether the file is an image (file type 1, TagDao.FileTypeFilter.FILE_TYPE_IMAGE). */
    public boolean isImage() {
        return getFileType() == TagDao.FileTypeFilter.FILE_TYPE_IMAGE.ordinal();
    }

    /** The record's id (the RECORDS row id). */
    public Long getRecordId() {
        return id;
    }

    /** The server path of the record's thumbnail. */
    public String getThumbnailUrl() {
        return thumbnailPath;
    }

    /** The upload time the record list groups by; -1 when it is unknown. */
    public long getProcessedDate() {
        return uploadedOn == null ? -1L : uploadedOn;
    }

    /** Whether the record is the user's own, not one shared with them. */
    public boolean isOwnRecord() {
        return !isShared();
    }

    private Integer sourceType;

    /** Where the record came from: 0 the user's upload, above 0 a partner's (4: a partner's image). */
    public int getSourceType() {
        return sourceType == null ? 0 : sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /** The title, else the original file's name. */
    public String getDisplayName() {
        return title != null && !title.trim().isEmpty() ? title : getFileName();
    }

    /** The name the record rows show (same as getDisplayName). */
    public String getDocumentName() {
        return getDisplayName();
    }

    /** The name of the original file the record came from. */
    public String getSourceName() {
        return getFileName();
    }

    /** When the record was shared with the user (ms); 0 when it was not. */
    public long getSharedAt() {
        return createdSharedTime == null ? 0L : createdSharedTime;
    }

    public java.util.Date getSharedDate() {
        return new java.util.Date(getSharedAt());
    }

    /**
     * The record's own date (uploaded_on, which the edit forms send; else when it was created); the
     * epoch when unknown.
     */
    public java.util.Date getRecordDate() {
        return new java.util.Date(uploadedOn != null ? uploadedOn : createdAt == null ? 0L : createdAt);
    }

    /** When the record was uploaded (ms); 0 when unknown. */
    public long getUploadedAt() {
        return uploadedOn == null ? 0L : uploadedOn;
    }

    public java.util.Date getUploadedDate() {
        return new java.util.Date(getUploadedAt());
    }

    /** The time the record lists group by (same as getProcessedDate; -1 when unknown). */
    public long getDateTaken() {
        return getProcessedDate();
    }

    /** Whether the record belongs to the signed-in user. */
    public boolean isMine() {
        return userId != null && String.valueOf(userId).equals(UserSession.userId);
    }

    public boolean isSelfRecord() {
        return isMine();
    }

    /** 1 when the record was shared with the user, else 0. */
    public int getShareStatus() {
        return isShared() ? 1 : 0;
    }

    // --- what a notification about the record names: the record's own id (its key in
    // AccountRepository), the partner that added it, the account it was retrieved from, and how
    // many records the notification counts (null when it counts none)

    private Integer count;

    public Integer getDocumentId() {
        return id == null ? null : id.intValue();
    }

    public Long getRefId() {
        return id;
    }

    public Integer getObjectId() {
        return partnerId;
    }

    public Integer getLinkedId() {
        return associatedAccountId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /** The localized title of the record's category; "" when it has no known category. */
    public String getTypeName() {
        String titleKey = categoryId == null ? null : CategoryManager.DownloadRegistry.fromId(categoryId).getTitleKey();
        return titleKey == null ? "" : LocalizedStrings.getInstance().getString(titleKey);
    }

    private int getCategoryIdValue() {
        return categoryId == null ? 0 : categoryId;
    }
}
