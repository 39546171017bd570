package unnamed;

import java.util.List;

/**
 * The symptoms a user reported on one date (health patri symptoms summary); the date is the row's
 * header.
 */
public class SymptomEntry {
    private final String header;
    private final List<String> symptoms;

    public SymptomEntry(String header, List<String> symptoms) {
        this.header = header;
        this.symptoms = symptoms;
    }

    public String getHeader() {
        return header;
    }

    public List<String> getSymptoms() {
        return symptoms;
    }
}
