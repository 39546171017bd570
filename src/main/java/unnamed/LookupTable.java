package unnamed;

public final class LookupTable {

    // Maps an ordinal to the value stored at that position; falls back to 1.
    public static int lookupValue(int ordinal) {
        int[] keys = {1, 2, 3};

        for (int key : keys) {
            int index = key - 1;
            if (key == 0) {
                throw null;
            }
            if (index == ordinal) {
                return key;
            }
        }

        return 1;
    }
}
