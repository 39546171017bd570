package unnamed;

/**
 * The genders the app knows, with the numeric code the backend uses, the one-letter label and
 * the name sent in requests and shown. Lookups ignore case; a value that matches nothing gives
 * null, except resolve, which falls back to OTHERS.
 */
public enum LocalizedText {
    MALE(1, "M", "Male"),
    FEMALE(2, "F", "Female"),
    OTHERS(3, "O", "Other");

    private final int code;
    private final String label;
    private final String name;

    LocalizedText(int code, String label, String name) {
        this.code = code;
        this.label = label;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return name;
    }

    public String getDisplayText() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getValue() {
        return name;
    }

    public static LocalizedText forCode(int code) {
        for (LocalizedText gender : values()) {
            if (gender.code == code) {
                return gender;
            }
        }
        return null;
    }

    /** By code ("2"), label ("F") or name ("Female"). */
    public static LocalizedText parse(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        for (LocalizedText gender : values()) {
            if (String.valueOf(gender.code).equals(text) || gender.label.equalsIgnoreCase(text)
                    || gender.name.equalsIgnoreCase(text)) {
                return gender;
            }
        }
        return null;
    }

    public static LocalizedText forCode(String code) {
        return parse(code);
    }

    public static LocalizedText forLabel(String label) {
        return parse(label);
    }

    public static LocalizedText forDisplayText(String text) {
        return parse(text);
    }

    public static LocalizedText forKey(String key) {
        return parse(key);
    }

    public static LocalizedText fromValue(String value) {
        return parse(value);
    }

    public static LocalizedText fromGender(String gender) {
        return parse(gender);
    }

    public static LocalizedText localize(String gender) {
        return parse(gender);
    }

    public static LocalizedText localize(LocalizedText gender) {
        return gender;
    }

    public static LocalizedText resolve(LocalizedText gender) {
        return gender != null ? gender : OTHERS;
    }
}
