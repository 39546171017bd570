package unnamed;

/** A chip of the My Reports category filter: a record category (id 10 is "All"), selected or not. */
public class CategoryItem {

    private int id;
    private String name;
    private boolean selected;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
