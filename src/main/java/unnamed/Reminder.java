package unnamed;

import java.util.Date;

/**
 * A share reminder kept for a shared folder: the person it is for (name, phone number, details).
 * ContactListView turns the first reminder of a folder into a suggested contact when the folder's
 * user is unknown. It is a row of FOLDER_INVITATIONS (FolderInvitationDao): the folder, the user
 * invited, the invitation's status and when it was made and last changed.
 */
public class Reminder {
    private String name;
    private String phoneNumber;
    private String details;

    public Reminder() {
    }

    public Reminder(String name, String phoneNumber, String details) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDetails() {
        return details;
    }

    public void setName(String name) {
        this.name = name;
    }

    private Integer referenceId;
    private Integer userId;
    private Integer folderId;
    private Integer statusId;
    private String mobile;
    private String countryCode;
    private Date createdAt;
    private Date updatedAt;
    private Long id;

    public Integer getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
