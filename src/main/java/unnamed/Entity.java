package unnamed;

/**
 * Base type of the app's record beans. id is the row's Id in its table of the app database.
 */
public class Entity {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
