package unnamed;

import java.io.Serializable;

/** One value of the user's data offered as a filter on the expert-opinion record search. */
public class UserDataItem implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
