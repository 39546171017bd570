/*
 * Stored record that keeps its value only in encrypted form. setValue encrypts through
 * ImageCryptoUtil with StringBytesProvider.getInstance(), and getValue decrypts the same way. Both
 * catch any exception and log its message. The numeric code maps to a ProviderInfo, and createdAt
 * is read as epoch milliseconds, with values of 0 or less treated as unset.
 */
package unnamed;

import java.util.Date;

@SuppressWarnings("UnusedDeclaration")
public class ValueRecord extends Entity {

    public String encryptedValue;

    public String label;

    /**
     * The numeric fields start at 0 rather than null, though their setters accept null.
     */
    public Integer code = 0;

    public Integer count = 0;

    public Long createdAt = 0L;

    public Long updatedAt = 0L;

    public Long syncedAt = 0L;

    public Integer getCode() {
        return code;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getLabel() {
        return label;
    }

    public Integer getCount() {
        return count;
    }

    public String getEncryptedValue() {
        return encryptedValue;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEncryptedValue(String encryptedValue) {
        this.encryptedValue = encryptedValue;
    }



    public String getValue() {
        try {
            return ImageCryptoUtil.decryptString(getEncryptedValue(), StringBytesProvider.getInstance());
        } catch (Exception e) {
            Logger3.log(e.getMessage());
            // When decryption fails, the stored encrypted string is returned unchanged.
            return getEncryptedValue();
        }
    }

    public Date getCreatedDate() {
        // A createdAt of 0 or less yields null. A null createdAt throws NullPointerException when
        // it is unboxed for this comparison, which happens outside the try.
        if(this.createdAt > 0) {
            try {
                return new Date(this.createdAt);
            } catch (Exception e) {
                Logger3.log(e.getMessage());
                return null;
            }
        }
        return null;
    }

    public void setValue(String value) {
        try {
            this.setEncryptedValue(ImageCryptoUtil.encryptString(value, StringBytesProvider.getInstance()));
        } catch (Exception e) {
            // When encryption fails, encryptedValue keeps its previous content.
            Logger3.log(e.getMessage());
        }
    }

    public ProviderInfo getCodeType() {
        // Passes code, 0 unless set, to ProviderInfo.fromCode.
        return ProviderInfo.fromCode(code);
    }

    public Long getSyncedAt() {
        return syncedAt;
    }

    public void setSyncedAt(Long syncedAt) {
        this.syncedAt = syncedAt;
    }
}
