/*
 * A mutable holder with no logic: every field is a boxed number or a String, so each starts null
 * and a getter returns null for anything never set; no setter checks or converts its value.
 */
package unnamed;

/** A row of PROBABLE_ACCOUNTS: a partner account that may hold the user's records, with its unlock message and tip. */
public class ProbableAccount {
    /**
     * Being Integer, an unset id reads as null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer probableAccountId;
    private String name;
    private String logoUrl;
    /**
     * createdAt and updatedAt are stored exactly as given; the class assigns them no unit and no
     * default.
     */
    private Long createdAt;
    private Long updatedAt;
    private String unlockAccountMsg;
    private String unlockAccountTip;
    private String partnerUrl;
    /**
     * A separate Long from probableAccountId; nothing in this class links the two.
     */
    private Long id;

    public Integer getProbableAccountId() {
        return probableAccountId;
    }

    public void setProbableAccountId(Integer probableAccountId) {
        this.probableAccountId = probableAccountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    public String getUnlockAccountMsg() {
        return unlockAccountMsg;
    }

    public void setUnlockAccountMsg(String unlockAccountMsg) {
        this.unlockAccountMsg = unlockAccountMsg;
    }

    public String getUnlockAccountTip() {
        return unlockAccountTip;
    }

    public void setUnlockAccountTip(String unlockAccountTip) {
        this.unlockAccountTip = unlockAccountTip;
    }

    public String getPartnerUrl() {
        return partnerUrl;
    }

    public void setPartnerUrl(String partnerUrl) {
        this.partnerUrl = partnerUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
