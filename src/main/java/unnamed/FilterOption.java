package unnamed;

/** One value of a doctor listing filter type (an availability, a gender...): id, name and whether it is chosen. */
public class FilterOption {

    public int id;
    public String name = "";
    public boolean selected;

    public int getId() {
        return id;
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
