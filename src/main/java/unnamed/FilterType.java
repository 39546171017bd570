package unnamed;

import java.util.ArrayList;

/**
 * A filter type of the doctor listing (speciality, availability, gender...): its id (-1 when
 * none), the key the listing request names it by, its name and its values.
 */
public class FilterType {

    public int id = -1;
    public String key = "";
    public String name = "";
    public ArrayList<FilterOption> options = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public ArrayList<FilterOption> getOptions() {
        return options;
    }
}
