/*
 * A plain Serializable bean carrying one folder or record through the My Reports screens. Several
 * accessor pairs are second names for one field: type has three, description, thumbnail and
 * reportCount have two each, and parentFolderId has a read-only alias. Writing through any name
 * therefore changes what all its aliases return. isPending and isUploading are the only derived
 * values, computed from uploadStatus and progress on every call. Every field is a primitive,
 * String or Date, so the default serialization covers the whole item.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the My Reports lists: a folder (type 1) or a record (type 2, see ItemType), with what
 * the grid, list, move and search screens show of it and its upload state (3 = queued).
 */
public class FolderItem implements Serializable {

    private int id;
    private int folderId;
    private int parentFolderId;
    /**
     * Shared by the Type, ItemType and ViewType accessors, so the last setter wins. For example,
     * setItemType(1) and then setViewType(2) leaves getType() at 2.
     */
    private int type;
    private String name;
    private String title;
    /**
     * Shared with the Subtitle accessors.
     */
    private String description;
    private String category;
    private int categoryId;
    private String provider;
    private String providerName;
    private String creatorName;
    private String icon;
    private String imageUrl;
    /**
     * Shared with the ThumbnailUrl accessors.
     */
    private String thumbnail;
    private int mediaType;
    private int count;
    /**
     * Shared with the LockedCount accessors. For example, setLockedCount(4) makes getReportCount()
     * return 4.
     */
    private int reportCount;
    /**
     * The four dates are independent fields. Their getters return the stored Date itself, so a
     * caller that mutates it changes the item.
     */
    private Date date;
    private Date dateTime;
    private Date createdDate;
    private Date modifiedDate;
    private int reminderOffset;
    /**
     * Read only by isUploading, which needs it strictly between 0 and 100. A value of 50 counts as
     * uploading, but 0 and 100 do not, even with status 3.
     */
    private int progress;
    /**
     * Compared with 3 by isPending and isUploading. Status 3 with progress 0 is pending but not
     * uploading.
     */
    private int uploadStatus;
    private boolean bookmarked;
    private boolean bookmarkable;
    /**
     * The field is named isNew, but its accessors are isNew and setNew.
     */
    private boolean isNew;
    private boolean locked;
    private boolean selected;
    private String sharedBy;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getFolderId() { return folderId; }
    public void setFolderId(int folderId) { this.folderId = folderId; }
    public int getParentFolderId() { return parentFolderId; }
    public void setParentFolderId(int parentFolderId) { this.parentFolderId = parentFolderId; }
    /** The parent folder, as the list screens name it. */
    public int getParentId() { return parentFolderId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    /** The type (1 folder, 2 record) under the names the grid cells and the move list read it. */
    public int getItemType() { return type; }
    /**
     * Writes the same field as setType and setViewType.
     */
    public void setItemType(int itemType) { this.type = itemType; }
    public int getViewType() { return type; }
    /**
     * Writes the same field as setType and setItemType, so the view type and the item type cannot
     * differ.
     */
    public void setViewType(int viewType) { this.type = viewType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /** The description, as the list rows read it. */
    public String getSubtitle() { return description; }
    /**
     * Writes description, so setDescription and setSubtitle overwrite each other.
     */
    public void setSubtitle(String subtitle) { this.description = subtitle; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public String getProviderName() { return providerName; }
    public void setProviderName(String providerName) { this.providerName = providerName; }
    public String getCreatorName() { return creatorName; }
    public void setCreatorName(String creatorName) { this.creatorName = creatorName; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getThumbnailUrl() { return thumbnail; }
    /**
     * Writes thumbnail, so getThumbnail returns what this sets.
     */
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnail = thumbnailUrl; }
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getReportCount() { return reportCount; }
    public void setReportCount(int reportCount) { this.reportCount = reportCount; }
    /** The report count, as the list rows read it. */
    public int getLockedCount() { return reportCount; }
    /**
     * Writes reportCount, so the locked count and the report count are always equal.
     */
    public void setLockedCount(int lockedCount) { this.reportCount = lockedCount; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public Date getDateTime() { return dateTime; }
    public void setDateTime(Date dateTime) { this.dateTime = dateTime; }
    public Date getCreatedDate() { return createdDate; }
    public void setCreatedDate(Date createdDate) { this.createdDate = createdDate; }
    public Date getModifiedDate() { return modifiedDate; }
    public void setModifiedDate(Date modifiedDate) { this.modifiedDate = modifiedDate; }
    public int getReminderOffset() { return reminderOffset; }
    public void setReminderOffset(int reminderOffset) { this.reminderOffset = reminderOffset; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    /**
     * isPending and isUploading read this same value, so changing the status updates both.
     */
    public int getUploadStatus() { return uploadStatus; }
    public void setUploadStatus(int uploadStatus) { this.uploadStatus = uploadStatus; }
    /** The upload status, as the grid names it. */
    public int getUploadState() { return uploadStatus; }
    /** Queued for upload (status 3). */
    public boolean isPending() { return uploadStatus == 3; }
    /** Being uploaded: queued with some progress and not finished. */
    public boolean isUploading() { return uploadStatus == 3 && progress > 0 && progress < 100; }
    public boolean isBookmarked() { return bookmarked; }
    public void setBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; }
    public boolean isBookmarkable() { return bookmarkable; }
    public void setBookmarkable(boolean bookmarkable) { this.bookmarkable = bookmarkable; }
    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public boolean isSelected() { return selected; }
    /**
     * A plain flag kept with the item. No other accessor here reads or changes it.
     */
    public void setSelected(boolean selected) { this.selected = selected; }
    /** Who shared the record with the user; null for the user's own records. */
    public String getSharedBy() { return sharedBy; }
    public void setSharedBy(String sharedBy) { this.sharedBy = sharedBy; }
}
