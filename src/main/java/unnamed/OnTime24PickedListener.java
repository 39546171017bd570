package unnamed;

/**
 * Receives a time picked in the 24-hour picker.
 */
public interface OnTime24PickedListener {
    void onTimePicked(Time24 time);

    default void onTime24Picked(Time24 time) {
        onTimePicked(time);
    }
}
