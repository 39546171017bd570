package unnamed;

/** The app's string arrays (R.array) under the name the meter's home page reads. */
public final class ArrayResources {
    private ArrayResources() {
    }
    public static final int start_self_test_array = R.array.start_self_test_array;
}
