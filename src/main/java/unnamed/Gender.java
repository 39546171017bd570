package unnamed;

/**
 * The genders of the report-interpretation form: the picker's key (R.array.gender_array), the
 * localized name shown, the value sent to the server and the numeric code of the user's profile
 * (UserSession.gender: 1 male, 2 female, 3 other).
 */
public enum Gender {
    MALE("Male", "MALE", "M", 1),
    FEMALE("Female", "FEMALE", "F", 2),
    OTHER("Other", "OTHER", "O", 3);

    private final String key;
    private final String labelKey;
    private final String value;
    private final int code;

    Gender(String key, String labelKey, String value, int code) {
        this.key = key;
        this.labelKey = labelKey;
        this.value = value;
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return LocalizedStrings.getInstance().getString(labelKey);
    }

    public int code() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /** The picker key; an unknown key gives MALE (the picker's first entry). */
    public static Gender fromKey(String key) {
        for (Gender gender : values()) {
            if (gender.key.equalsIgnoreCase(key)) {
                return gender;
            }
        }
        return MALE;
    }

    /** The gender whose shown name is that text; an unknown text gives MALE. */
    public static Gender fromDisplayName(String displayName) {
        for (Gender gender : values()) {
            if (gender.getDisplayName().equalsIgnoreCase(displayName) || gender.key.equalsIgnoreCase(displayName)) {
                return gender;
            }
        }
        return MALE;
    }

    /** The profile's gender code as a number; 0 when it is not one. */
    public static int getCode(String code) {
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The gender of a profile code; an unknown code gives FEMALE, as the form's default. */
    public static Gender fromCode(int code) {
        for (Gender gender : values()) {
            if (gender.code == code) {
                return gender;
            }
        }
        return FEMALE;
    }
}
