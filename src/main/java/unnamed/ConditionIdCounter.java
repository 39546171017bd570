package unnamed;

/** The last id given to a condition the user typed; those ids count down from -1. */
public final class ConditionIdCounter {

    public static int lastCustomId = 0;

    private ConditionIdCounter() {
    }
}
