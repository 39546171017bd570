package unnamed;

import com.hh.integration.domain.patri.Conditions;

import java.util.List;

/**
 * The health conditions listed for a user (health patri "add conditions").
 */
public final class ListedConditions {
    private final List<Conditions> conditions;

    public ListedConditions(List<Conditions> conditions) {
        this.conditions = conditions;
    }

    public List<Conditions> getConditions() {
        return conditions;
    }
}
