package unnamed;

import java.io.Serializable;

/**
 * A health-offer category of the session: the offer carousels keep one offer per known category
 * (matched by id) and drop the rest.
 */
public class OfferCategory implements Serializable {
    private Integer categoryId;
    private String name;

    public OfferCategory() {
    }

    public OfferCategory(Integer categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    /** The category id as text, the form DashboardModuleItem ids take. */
    public String getId() {
        return categoryId == null ? null : String.valueOf(categoryId);
    }

    public String getName() {
        return name;
    }
}
