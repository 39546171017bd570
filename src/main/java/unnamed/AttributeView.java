package unnamed;

/**
 * A country as the country pickers show it, read from its COUNTRY_DATA row (Attribute). The
 * screens read the same three values under several names: the name, the calling code (text,
 * without "+") and the two-letter ISO code.
 */
public class AttributeView {

    private Attribute attribute;

    public AttributeView() {
    }

    public AttributeView(Attribute attribute) {
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public String getCountryName() {
        return attribute.countryName;
    }

    public String getName() {
        return getCountryName();
    }

    /** The calling code, e.g. "91". */
    public String getCountryPhoneCode() {
        return attribute.countryCodeString != null ? attribute.countryCodeString : String.valueOf(attribute.countryCode);
    }

    public String getCountryCode() {
        return getCountryPhoneCode();
    }

    public String getCallingCode() {
        return getCountryPhoneCode();
    }

    public String getDialCode() {
        return getCountryPhoneCode();
    }

    /** The two-letter ISO code, e.g. "IN". */
    public String getIsoCode() {
        return attribute.countryIso;
    }

    public String getCode() {
        return getIsoCode();
    }

    public String getNumber() {
        return getIsoCode();
    }
}
