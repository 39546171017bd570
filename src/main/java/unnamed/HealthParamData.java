package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One day's readings of a health parameter: the day, the ids of the records that fall on it and
 * their summed value.
 */
public class HealthParamData {
    private Date date;
    private Double value;
    private final List<Integer> ids = new ArrayList<>();

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Double getValue() {
        return value;
    }

    public List<Integer> getIds() {
        return ids;
    }

    /** Adds a record of the day: its id joins the list and its value is added to the total. */
    public void addItem(AttachmentItem item) {
        if (item == null) {
            return;
        }
        ids.add(item.getId());
        if (item.getValue() != null) {
            value = value == null ? item.getValue() : value + item.getValue();
        }
    }
}
