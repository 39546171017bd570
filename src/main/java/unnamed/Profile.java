/*
 * A plain row holder whose fields are public and also wrapped by getters and setters, so code may
 * read or write them either way; no accessor checks, converts or copies, and every field starts
 * null.
 */
package unnamed;

/**
 * A probable patient account of the user (row of PROBABLE_PATIENT_ACCOUNT): reference id, user and patient ids, masked patient id, patient name, synced account id, verification status, hash code, update time and row id.
 */
public class Profile {
    /**
     * ProfileDao looks rows up, counts them and updates verification status by this reference id,
     * passing it as an int.
     */
    public Integer probableAccountReferenceId;
    public String userId;
    public String patientId;
    /**
     * ProfileDao.updateDetails sets this together with userId, patientId, patientName,
     * verification status and hash code in one call.
     */
    public String maskPatientId;
    public String patientName;
    /**
     * ProfileDao takes the sync account id as an int, so a null here must not reach those
     * parameters or unboxing throws NullPointerException.
     */
    public Integer syncAccountId;
    public Integer verificationStatus;
    /**
     * Just a stored Integer: the class overrides neither hashCode nor equals, so two rows with
     * equal fields still compare unequal.
     */
    public Integer hashCode;
    public Long updatedAt;
    public Long id;

    public Integer getProbableAccountReferenceId() {
        return probableAccountReferenceId;
    }

    public void setProbableAccountReferenceId(Integer probableAccountReferenceId) {
        this.probableAccountReferenceId = probableAccountReferenceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getMaskPatientId() {
        return maskPatientId;
    }

    public void setMaskPatientId(String maskPatientId) {
        this.maskPatientId = maskPatientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public Integer getSyncAccountId() {
        return syncAccountId;
    }

    public void setSyncAccountId(Integer syncAccountId) {
        this.syncAccountId = syncAccountId;
    }

    public Integer getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(Integer verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public Integer getHashCode() {
        return hashCode;
    }

    public void setHashCode(Integer hashCode) {
        this.hashCode = hashCode;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
