/*
 * Holds one health tip's id, type, priority and display window, on top of what Entity provides.
 */
package unnamed;

import java.util.Date;

public class HealthTipInfo extends Entity {

    public Date startDate;
    public Date endDate;
    /**
     * The three Integer fields start at 0 rather than null; the two dates start null and have no
     * setters here.
     */
    public Integer tipId = 0;
    public Integer tipType = 0;
    public Integer tipPriority = 0;

    public Date getStartDate() {
        return startDate;
    }


    public Integer getTipType() {
        return tipType;
    }

    public Integer getTipId() {
        return tipId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Integer getTipPriority() {
        return tipPriority;
    }

    public void setTipPriority(Integer tipPriority) {
        this.tipPriority = tipPriority;
    }

    public void setTipType(Integer tipType) {
        this.tipType = tipType;
    }
}
