package unnamed;

/**
 * Receives a time picked in the 12-hour picker.
 */
public interface OnTime12PickedListener {
    void onTime12PickedListener(Time12 time);

    default void onTime12Picked(Time12 time) {
        onTime12PickedListener(time);
    }
}
