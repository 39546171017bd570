/*
 * Serializable model of a lab partner: name, logo, description, accreditations and payment
 * options, also stored by PartnerDaoImpl as a PARTNERS row. One int field backs the id accessors:
 * getId, getReferenceId and getPartnerId all return it, and both setId overloads and
 * setReferenceId write it. So the table's Id and REFERENCE_ID columns get the same number, and the
 * last setter called wins. The logo URL also answers getImageUrl and getIconUrl, the description
 * getAbout, and the accreditations getCertifications.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A lab partner: name, logo, description, accreditations and the payment ways it accepts with
 * their button texts.
 */
public class Partner implements Serializable {
    public int id;
    public String name;
    public String logoUrl;
    public String aboutPartner;
    public List<String> accreditations;
    public boolean payOnline;
    public boolean payCash;
    public String payOnlineButtonText;
    public String payCashButtonText;

    /**
     * The only private field; besides name and the id it is the one value a PARTNERS row stores.
     */
    private String adBannerPath;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** PartnerDaoImpl keys the partner's PARTNERS row (Id) by the partner's own id, as REFERENCE_ID. */
    public void setId(Long id) {
        // A null Long becomes 0; intValue keeps only the low 32 bits, so 4294967297 becomes 1.
        this.id = id == null ? 0 : id.intValue();
    }

    public Integer getReferenceId() {
        return id;
    }

    public void setReferenceId(Integer referenceId) {
        // Null becomes 0 instead of failing when unboxed.
        this.id = referenceId == null ? 0 : referenceId;
    }

    public String getAdBannerPath() {
        return adBannerPath;
    }

    public void setAdBannerPath(String adBannerPath) {
        this.adBannerPath = adBannerPath;
    }

    public int getPartnerId() {
        return id;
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

    public String getImageUrl() {
        return logoUrl;
    }

    public String getIconUrl() {
        return logoUrl;
    }

    public String getAboutPartner() {
        return aboutPartner;
    }

    public String getAbout() {
        return aboutPartner;
    }

    public void setAboutPartner(String aboutPartner) {
        this.aboutPartner = aboutPartner;
    }

    public List<String> getAccreditations() {
        return accreditations;
    }

    public List<String> getCertifications() {
        return accreditations;
    }

    public void setAccreditations(List<String> accreditations) {
        this.accreditations = accreditations;
    }

    public boolean isPayOnline() {
        return payOnline;
    }

    public void setPayOnline(boolean payOnline) {
        this.payOnline = payOnline;
    }

    public boolean isPayCash() {
        return payCash;
    }

    public void setPayCash(boolean payCash) {
        this.payCash = payCash;
    }

    public String getPayOnlineButtonText() {
        return payOnlineButtonText;
    }

    public void setPayOnlineButtonText(String payOnlineButtonText) {
        this.payOnlineButtonText = payOnlineButtonText;
    }

    public String getPayCashButtonText() {
        return payCashButtonText;
    }

    public void setPayCashButtonText(String payCashButtonText) {
        this.payCashButtonText = payCashButtonText;
    }
}
