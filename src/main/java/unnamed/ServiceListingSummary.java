package unnamed;

import java.io.Serializable;

/**
 * A search suggestion of the service list: the id and name of one listed service.
 */
public class ServiceListingSummary implements Serializable {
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
