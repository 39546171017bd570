package unnamed;

/**
 * One health tip: a row of the health_tips table (health_tip_id, health_tip, tags), read through
 * TaggedRecord's fields (timestamp holds the tip id, label the tip text, tags the tags).
 */
public class HealthTipData extends TaggedRecord {

    public String getTipText() {
        return label;
    }
}
