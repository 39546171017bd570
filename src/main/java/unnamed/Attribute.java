package unnamed;

/**
 * One row of the COUNTRY_DATA table: a country's name, calling code and two-letter ISO code, and
 * the list it belongs to (PRIORITY_LIST_TYPE). The countries are stored twice, once per list type:
 * TYPE_COUNTRY in alphabetical order and TYPE_COUNTRY_INDIA_FIRST with India on top.
 */
public class Attribute {

    public static final int TYPE_COUNTRY = 1;

    public static final int TYPE_COUNTRY_INDIA_FIRST = 2;

    public static final int DEFAULT_TYPE = TYPE_COUNTRY;

    public String countryIso;

    public String countryName;

    public int countryCode;

    /** The calling code as text, e.g. "91". */
    public String countryCodeString;

    public int priorityListType;

    /** Row id; null until the row is stored. */
    private Long id;

    public Attribute() {
    }

    public Attribute(String countryName, int countryCode, String countryIso, int priorityListType) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.countryCodeString = String.valueOf(countryCode);
        this.countryIso = countryIso;
        this.priorityListType = priorityListType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
