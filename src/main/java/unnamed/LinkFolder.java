/*
 * Holds one shared-folder link record in mutable boxed fields, with one getter and one setter per
 * field and no logic or checks. LinkFolderDao.findByLinkId returns instances looked up by linkId.
 * Every getter returns null until its setter has run.
 */
package unnamed;

/** A row of LINK_FOLDERS: a folder shared as a link, with its views, pass code, validity and the partner it went to. */
public class LinkFolder {
    /**
     * The lookup key for LinkFolderDao.findByLinkId, which takes a primitive int. Unboxing this
     * field while it is still null throws NullPointerException.
     */
    private Integer linkId;
    private String link;
    private Integer noOfViews;
    private String passCode;
    private String iconUrl;
    private String appName;
    /**
     * Kept as a boxed Long, so an unset validity reads as null rather than 0.
     */
    private Long validTill;
    /**
     * Stored as an Integer, not a boolean, so callers compare its value themselves. It is null
     * when the field is absent.
     */
    private Integer isPartnerShare;
    private String partnerId;
    private String partnerName;
    private String partnerMobileNo;
    /**
     * The row's own id, separate from linkId. The two are never kept in sync here.
     */
    private Long id;

    public Integer getLinkId() {
        return linkId;
    }

    /**
     * Setters store the argument as given, null included, without validation.
     */
    public void setLinkId(Integer linkId) {
        this.linkId = linkId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getNoOfViews() {
        return noOfViews;
    }

    public void setNoOfViews(Integer noOfViews) {
        this.noOfViews = noOfViews;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Long getValidTill() {
        return validTill;
    }

    public void setValidTill(Long validTill) {
        this.validTill = validTill;
    }

    public Integer getIsPartnerShare() {
        return isPartnerShare;
    }

    public void setIsPartnerShare(Integer isPartnerShare) {
        this.isPartnerShare = isPartnerShare;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPartnerMobileNo() {
        return partnerMobileNo;
    }

    public void setPartnerMobileNo(String partnerMobileNo) {
        this.partnerMobileNo = partnerMobileNo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
