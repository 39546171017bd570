package unnamed;

import com.hh.healthhub.bpmonitor.model.ConditionModel;

/**
 * Receives the physical condition picked before a blood pressure measurement.
 */
public interface OnConditionPickedListener {
    void onPhysicalConditionSelected(ConditionModel condition);

    default void onConditionPicked(ConditionModel condition) {
        onPhysicalConditionSelected(condition);
    }
}
