package unnamed;

/**
 * A shared folder (row of FOLDERS): reference id (level), name, unique id (description), owner id
 * (status), created/updated times (timestamp/expiresAt), folder type (total) and row id.
 */
public class VersionedRecord {
    public Integer level;
    public String name;
    public String description;
    public Integer status;
    public Long timestamp;
    public Long expiresAt;
    public Integer total;
    public Long id;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** A shared folder the signed-in user owns (shared by me): hasStatusFlag. */
    public boolean isSharedByMe() {
        return hasStatusFlag();
    }

    /** True when the folder's owner is the signed-in user. */
    public boolean hasStatusFlag() {
        return status != null && String.valueOf(status).equals(UserSession.userId);
    }

    /** Whether the other party accepted the folder's invitation (server status code). */
    public Integer acceptStatus;
    /** The id of the inbox the folder's records arrive in. */
    public Integer inboxId;

    /** The folder's server id (its reference id). */
    public Integer getFolderId() {
        return level;
    }

    public Integer getAcceptStatus() {
        return acceptStatus;
    }

    public void setAcceptStatus(Integer acceptStatus) {
        this.acceptStatus = acceptStatus;
    }

    public Integer getInboxId() {
        return inboxId;
    }

    public void setInboxId(Integer inboxId) {
        this.inboxId = inboxId;
    }

    /** How the folder was shared (2 = through an app channel); null when the server sent none. */
    public Integer shareMode;
    /** The app channel a mode-2 folder was shared through; null when none. */
    public Integer channelId;
    /** The key the folder's details are looked up by; null when none. */
    public String folderKey;

    public Integer getShareMode() {
        return shareMode;
    }

    public void setShareMode(Integer shareMode) {
        this.shareMode = shareMode;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getFolderKey() {
        return folderKey;
    }

    public void setFolderKey(String folderKey) {
        this.folderKey = folderKey;
    }
}
