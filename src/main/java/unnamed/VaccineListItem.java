package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A profile the user may book a vaccination for, as the vaccination dashboard lists it; the
 * list is shown in sortKey order.
 */
public class VaccineListItem {
    @SerializedName("name")
    private String name;
    @SerializedName("sort_key")
    private String sortKey;

    public String getName() {
        return name;
    }

    public String getSortKey() {
        return sortKey;
    }
}
