package unnamed;

/** Picking a period in the managed-health sheet's duration list (DurationAdapter). */
public interface DurationSelector {

    interface Callback {
        void onDurationSelected(String duration, int position);
    }
}
