package unnamed;

/**
 * One value of a doctor listing filter (a speciality, a language, a gender...): its id, the id of
 * the filter type it belongs to (filterTransactedId), its name, and whether it is checked.
 */
public class FilterContent {

    public int id;
    public int filterTransactedId;
    public String name = "";
    public boolean selected;

    public int getId() {
        return id;
    }

    public int getFilterTransactedId() {
        return filterTransactedId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
